/*
 * Plain data holder for a request, mapped by XStream to a Request element whose children take the
 * field names as written, such as SerialNo or EncryptedKey. All eight fields are strings with
 * getters and setters and no checks, so any of them may be null.
 */
package com.solrinix.sdk.apphost;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Request")
public class Request {
	private String SerialNo;
	private String Target;
	private String Encoder;
	private String LicenceId;
	private String Action;
	private String Body;
	private String AppVersionCode;
	private String EncryptedKey;



	public String getSerialNo() {
		return SerialNo;
	}

	public void setSerialNo(String serialNo) {
		SerialNo = serialNo;
	}

	public String getTarget() {
		return Target;
	}

	public void setTarget(String target) {
		Target = target;
	}

	public String getEncoder() {
		return Encoder;
	}

	public void setEncoder(String encoder) {
		Encoder = encoder;
	}

	public String getLicenceId() {
		return LicenceId;
	}

	public void setLicenceId(String licenceId) {
		LicenceId = licenceId;
	}

	public String getAction() {
		return Action;
	}

	public void setAction(String action) {
		Action = action;
	}

	public String getBody() {
		return Body;
	}

	public void setBody(String body) {
		Body = body;
	}

	public String getAppVersionCode() {
		return AppVersionCode;
	}

	public void setAppVersionCode(String appVersionCode) {
		AppVersionCode = appVersionCode;
	}

	public String getEncryptedKey() {
		return EncryptedKey;
	}

	public void setEncryptedKey(String encryptedKey) {
		EncryptedKey = encryptedKey;
	}

	/**
	 * Lists every field, including Body and EncryptedKey, so the result holds the full payload
	 * text.
	 */
	@Override
	public String toString() {
		return "Request [SerialNo=" + SerialNo + ", Target=" + Target
				+ ", Encoder=" + Encoder + ", LicenceId=" + LicenceId
				+ ", Action=" + Action + ", Body=" + Body + ", AppVersionCode="
				+ AppVersionCode + ", EncryptedKey=" + EncryptedKey + "]";
	}

}
