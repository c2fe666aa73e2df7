/*
 * One address entry: id, uname, phone, distr_addr, addr, postcode and is_def, all strings. It is
 * Serializable, so a chosen entry can be serialized whole.
 */
package com.sellelia.mrjapp.bean.respond.user;

import java.io.Serializable;

public class BeanResp4ReceiveAddress implements Serializable {
	private String id;
	private String uname;
	private String phone;
	private String distr_addr;
	private String addr;
	private String postcode;
	/**
	 * Held as text rather than boolean, so compare it as a string. Null means it was never set.
	 */
	private String is_def;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDistr_addr() {
		return distr_addr;
	}

	public void setDistr_addr(String distr_addr) {
		this.distr_addr = distr_addr;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getIs_def() {
		return is_def;
	}

	public void setIs_def(String is_def) {
		this.is_def = is_def;
	}
}
