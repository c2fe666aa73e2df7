/*
 * Holds one project the user owns: myPid, pid, pname, plogo, sname, price and canAppoint, all as
 * text. Because every field is a String, the whole object can be written with Java serialization.
 */
package com.sellelia.mrjapp.bean.respond.mine;

import java.io.Serializable;

public class BeanResp4MyProject implements Serializable {
	private String myPid;
	private String pid;
	private String pname;
	private String plogo;
	private String sname;
	private String price;
	/**
	 * A String, not a boolean; a missing value reads null, so a check must handle null as well as
	 * the text values.
	 */
	private String canAppoint;

	public String getMyPid() {
		return myPid;
	}

	public void setMyPid(String myPid) {
		this.myPid = myPid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getPlogo() {
		return plogo;
	}

	public void setPlogo(String plogo) {
		this.plogo = plogo;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCanAppoint() {
		return canAppoint;
	}

	public void setCanAppoint(String canAppoint) {
		this.canAppoint = canAppoint;
	}
}
