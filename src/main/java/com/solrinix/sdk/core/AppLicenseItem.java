/*
 * Plain data holder that XStream maps to and from an AppLicense XML element, one child element per
 * field, so AppLicenseReader.loadLicenseKey can turn decoded license XML into these four strings
 * before it splits the key fields.
 */
package com.solrinix.sdk.core;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 
 * 应用许可数据项定义，由于需要转换为XML传输，因此需要定义一个辅助数据结构
 * @see AppLicenseReader
 */
@XStreamAlias("AppLicense")
public class AppLicenseItem {
    
    @XStreamAlias("AppVersionCode")
	private String AppVersionCode; //应用版本号 
    @XStreamAlias("LicenceId")
	private String LicenceId;
    /**
     * Both key fields are read by AppLicenseReader as two Base64 parts joined by '|', with the
     * exponent first and the modulus second.
     */
    @XStreamAlias("EncryptKey")
	private String EncryptKey;
    @XStreamAlias("DecryptKey")
	private String DecryptKey;

	public String getAppVersionCode() {
		return AppVersionCode;
	}
	public void setAppVersionCode(String appVersionCode) {
		AppVersionCode = appVersionCode;
	}
	public String getLicenceId() {
		return LicenceId;
	}
	public void setLicenceId(String LicenceId) {
		this.LicenceId = LicenceId;
	}
	public String getEncryptKey() {
		return EncryptKey;
	}
	public void setEncryptKey(String encryptKey) {
		EncryptKey = encryptKey;
	}
	public String getDecryptKey() {
		return DecryptKey;
	}
	public void setDecryptKey(String decryptKey) {
		DecryptKey = decryptKey;
	}
	
	@Override
	public String toString() {
		return "AppLicenseItem [AppVersionCode=" + AppVersionCode + ", LicenceId=" + LicenceId + ", EncryptKey=" + EncryptKey + ", DecryptKey=" + DecryptKey + "]";
	}
	
}
