/*
 * Reply to a login: uid, uname and type as strings, plus a red-package id and amount. redpkg_id is
 * an int, so it reads as 0 when unset, while redpkg_amount is text and stays null.
 */
package com.sellelia.mrjapp.bean.respond.user;

public class BeanResp4Login {
	private String uid;
	private String uname;
	private String type;
	private int redpkg_id;
	private String redpkg_amount;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getRedpkg_id() {
		return redpkg_id;
	}

	public void setRedpkg_id(int redpkg_id) {
		this.redpkg_id = redpkg_id;
	}

	public String getRedpkg_amount() {
		return redpkg_amount;
	}

	public void setRedpkg_amount(String redpkg_amount) {
		this.redpkg_amount = redpkg_amount;
	}
}
