/*
 * Profile reply: uname, logo, blcAmount, fznAmount, noPayCount and noExpCount, all strings. These
 * are the same fields UserInfo keeps apart from uid and type, so its values can be copied over
 * field by field.
 */
package com.sellelia.mrjapp.bean.respond.user;

public class BeanResp4User {
	private String uname;
	private String logo;
	private String blcAmount;
	private String fznAmount;
	private String noPayCount;
	private String noExpCount;

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getBlcAmount() {
		return blcAmount;
	}

	public void setBlcAmount(String blcAmount) {
		this.blcAmount = blcAmount;
	}

	public String getFznAmount() {
		return fznAmount;
	}

	public void setFznAmount(String fznAmount) {
		this.fznAmount = fznAmount;
	}

	public String getNoPayCount() {
		return noPayCount;
	}

	public void setNoPayCount(String noPayCount) {
		this.noPayCount = noPayCount;
	}

	public String getNoExpCount() {
		return noExpCount;
	}

	public void setNoExpCount(String noExpCount) {
		this.noExpCount = noExpCount;
	}
}
