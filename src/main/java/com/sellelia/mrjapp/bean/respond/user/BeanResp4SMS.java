/*
 * Holds a code from an SMS reply, as a string.
 */
package com.sellelia.mrjapp.bean.respond.user;

public class BeanResp4SMS {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
