/*
 * Holds one appointment entry: id, uname, uphone, cname, sname, date and status, all as Strings.
 * It overlaps BeanResp4MyAppoint but carries uname and uphone instead of mypid, sid, sphone and
 * addr, and it does not implement Serializable.
 */
package com.sellelia.mrjapp.bean.respond.mine;

public class BeanResp4RecivedAppoint {
	private String id;
	private String uname;
	private String uphone;
	private String cname;
	private String sname;
	private String date;
	private String status;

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

	public String getUphone() {
		return uphone;
	}

	public void setUphone(String uphone) {
		this.uphone = uphone;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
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
