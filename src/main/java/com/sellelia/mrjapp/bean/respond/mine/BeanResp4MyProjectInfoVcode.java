/*
 * Pairs a code with its status, both as text stored and returned unchanged.
 */
package com.sellelia.mrjapp.bean.respond.mine;

public class BeanResp4MyProjectInfoVcode {
	private String code;
	private String status;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
