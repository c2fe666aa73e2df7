/*
 * Holds one appointment: its id, mypid, sid, sname, sphone, addr, cname, the time and a status.
 * Every field is a String, so the class can be written with Java serialization as its Serializable
 * marker allows, and status must be compared as text.
 */
package com.sellelia.mrjapp.bean.respond.mine;

import java.io.Serializable;

public class BeanResp4MyAppoint implements Serializable {
	private String id;
	private String mypid;
	private String sid;
	private String sname;
	private String sphone;
	private String addr;
	private String cname;
	/**
	 * A String, not a parsed time, so sorting or comparing appointments by time needs parsing
	 * first; null stays null.
	 */
	private String date;
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMypid() {
		return mypid;
	}

	public void setMypid(String mypid) {
		this.mypid = mypid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getSphone() {
		return sphone;
	}

	public void setSphone(String sphone) {
		this.sphone = sphone;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
