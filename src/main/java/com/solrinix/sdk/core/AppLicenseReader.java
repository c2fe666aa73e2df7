/*
 * Loads license.properties from the classpath once, when the class loads, and serves its entries
 * through static getters. It also turns a Base64-encoded license string into key material.
 * loadLicenseKey decodes that string to XML and maps it onto an AppLicenseItem. It then splits
 * each key field on '|' and Base64-decodes the parts into byte arrays, which it stores in a new
 * reader. The no-argument loadLicenseKey takes its license from the appKey property, so that
 * property must be present in the loaded file.
 */
package com.solrinix.sdk.core;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.solrinix.sdk.core.tools.Base64;

import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

/**
 * 
 * 应用许可信息读取
 */
public class AppLicenseReader {
    
	/**
	 * <K,V> eg:<appKey,AppLicense>
	 */
	static Properties ps;
    static {
    	// ps is created before load runs, so if load throws IOException the trace is printed, ps
    	// stays empty and every getter below returns null.
    	try {
			ps = new Properties();
			ps.load(AppLicenseReader.class.getClassLoader().getResourceAsStream("license.properties"));
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
	
    /**
     * 应用版本号 <br/>
     */
	private String AppVersionCode;  
	
	/**
	 * 应用唯一标识<br/>
	 */
	private String LicenceId;  
	private byte[] EncryptExponent;
	private byte[] EncryptModulus;
	private byte[] DecryptD;
	private byte[] DecryptModulus;
	
	public AppLicenseReader() {

	}
	
	public AppLicenseReader(String AppVersionCode, String LicenceId, byte[] EncryptExponent, byte[] EncryptModulus, byte[] DecryptD, byte[] DecryptModulus) {
		this.AppVersionCode = AppVersionCode;
		this.LicenceId = LicenceId;
		this.EncryptExponent = EncryptExponent;
		this.EncryptModulus = EncryptModulus;
		this.DecryptD = DecryptD;
		this.DecryptModulus = DecryptModulus;
	}
	
	
	public String getAppVersionCode() {
		return AppVersionCode;
	}
	public void setAppVersionCode(String appVersionCode) {
		AppVersionCode = appVersionCode;
	}
	public String getLicenceId() {
		return LicenceId;
	}
	public void setLicenceId(String AppId) {
		this.LicenceId = AppId;
	}
	public byte[] getEncryptExponent() {
		return EncryptExponent;
	}
	public void setEncryptExponent(byte[] EncryptExponent) {
		this.EncryptExponent = EncryptExponent;
	}
	public byte[] getEncryptModulus() {
		return EncryptModulus;
	}
	public void setEncryptModulus(byte[] EncryptModulus) {
		this.EncryptModulus = EncryptModulus;
	}
	public byte[] getDecryptD() {
		return DecryptD;
	}
	public void setDecryptD(byte[] DecryptD) {
		this.DecryptD = DecryptD;
	}
	public byte[] getDecryptModulus() {
		return DecryptModulus;
	}
	public void setDecryptModulus(byte[] DecryptModulus) {
		this.DecryptModulus = DecryptModulus;
	}
	
	
	public static AppLicenseReader loadLicenseKey() {
		return loadLicenseKey(get("appKey"));
	}
	
	/**
	 * Exceptions from decoding, from the XML mapping or from the split below are not caught here
	 * and reach the caller.
	 */
	public static AppLicenseReader loadLicenseKey(String licenseKey) {
		Class<AppLicenseItem> c = AppLicenseItem.class;
		String xml = new String(Base64.decode(licenseKey));
		AppLicenseItem appLicenseItem = SerializerUtility.read(c, xml);
		
		// Each key field must look like "X|Y": split gives ["X", "Y"], and index 0 becomes the
		// exponent and index 1 the modulus. A field without '|' throws
		// ArrayIndexOutOfBoundsException at index 1. The pipe is escaped because split takes a
		// regex, where a bare '|' would match the empty string.
		String[] encryptKeys = appLicenseItem.getEncryptKey().split("\\|");
		String[] decryptKeys = appLicenseItem.getDecryptKey().split("\\|");
		
		byte[] encryptExponent = Base64.decode(encryptKeys[0]);
		byte[] encryptModulus = Base64.decode(encryptKeys[1]);
		byte[] decryptExponent = Base64.decode(decryptKeys[0]);
		byte[] decryptModulus = Base64.decode(decryptKeys[1]);
		
		// The decrypt exponent ends up in the DecryptD field, and the pair from EncryptKey goes
		// into EncryptExponent and EncryptModulus.
		AppLicenseReader appLicenseReader = new AppLicenseReader(appLicenseItem.getAppVersionCode(), appLicenseItem.getLicenceId(), encryptExponent, encryptModulus, decryptExponent, decryptModulus);
		return appLicenseReader;
	}
	
	public static String get(String key) {
		return ps.getProperty(key);
	}
	
	public static String getAppCode() {
		return ps.getProperty("appCode");
	}
	
	public static String getAppKey() {
		return ps.getProperty("appKey");
	}
	
	public static String getSignInUrl() {
		return ps.getProperty("signInUrl");
	}
	
	public static String getSignOutUrl() {
		return ps.getProperty("signOutUrl");
	}
	
	public static String getESBHost() {
		return ps.getProperty("ESBHost");
	}
	
	/**
	 * Throws NumberFormatException when soapRequestTimeout is missing or is not a decimal integer,
	 * because parseInt then receives null or the raw text.
	 */
	public static int getSoapRequestTimeout() {
		return Integer.parseInt(ps.getProperty("soapRequestTimeout"));
	}
	
	public static String getNotifyUrl4ALiPay() {
		return ps.getProperty("NotifyUrl4ALiPay");
	}
	
	public static String getUploadUrl() {
		return ps.getProperty("UploadUrl");
	}
	
	/**
	 * A client license is stored with the client's app code as its property key, and get performs
	 * the same lookup.
	 */
	public static String getClientAppLicense(String clientAppCode) {
		return get(clientAppCode);
	}
	
	@Override
	public String toString() {
		return "AppLicenseReader [AppVersionCode=" + AppVersionCode + ", LicenceId=" + LicenceId + ", EncryptExponent=" + Arrays.toString(EncryptExponent) + ", EncryptModulus="
				+ Arrays.toString(EncryptModulus) + ", DecryptD=" + Arrays.toString(DecryptD) + ", DecryptModulus=" + Arrays.toString(DecryptModulus) + "]";
	}
	
	/**
	 * Prints the license parsed from the appKey property, with each key array shown as a decimal
	 * byte list by Arrays.toString.
	 */
	public static void main(String[] args) {

		AppLicenseReader appLicenseReader = loadLicenseKey();
		System.out.println(appLicenseReader);
	}
	
}
