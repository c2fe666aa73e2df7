/*
 * Holds the recipient name, phone and address text of an order; it has three of the fields of
 * BeanReq4AddAddress, with addr as one string.
 */
package com.sellelia.mrjapp.bean.respond.mine;

public class BeanResp4OrderDetail4Address {
	private String uname;
	private String phone;
	private String addr;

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

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}
}
