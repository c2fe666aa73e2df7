/*
 * Response counterpart of Request: the same eight string fields mapped under a Response element,
 * plus ErrorCode, ErrorMessage and a boolean IsError. The accessors are plain except for the error
 * flag, which is worked out from ErrorCode.
 */
package com.solrinix.sdk.apphost;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Response")
public class Response {
	private String SerialNo;
	private String Target;
	private String Encoder;
	private String LicenceId;
	private String Action;
	private String Body;
	private String AppVersionCode;
	private String EncryptedKey;


	/**
	 * A null or empty code means success; any other text marks the response as an error.
	 */
	private String ErrorCode;
	private String ErrorMessage;
	/**
	 * This field has no setter and the shown code never assigns it, so it stays false unless
	 * XStream fills it from an IsError element.
	 */
	private boolean IsError;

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

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	/**
	 * Ignores the IsError field and tests ErrorCode instead: "E01" gives true, while null or ""
	 * gives false.
	 */
	public boolean isIsError() {
		return ErrorCode != null && ErrorCode.length() != 0;
	}

	/**
	 * Prints the stored IsError field, not the result of isIsError.
	 */
	@Override
	public String toString() {
		return "Response [SerialNo=" + SerialNo + ", Target=" + Target
				+ ", Encoder=" + Encoder + ", LicenceId=" + LicenceId
				+ ", Action=" + Action + ", Body=" + Body + ", AppVersionCode="
				+ AppVersionCode + ", EncryptedKey=" + EncryptedKey
				+ ", ErrorCode=" + ErrorCode + ", ErrorMessage=" + ErrorMessage
				+ ", IsError=" + IsError + "]";
	}

}
