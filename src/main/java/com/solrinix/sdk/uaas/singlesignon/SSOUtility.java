/*
 * Builds single sign-on request URLs and checks the responses that come back. buildSignInRequest
 * stores a fresh random request key in the shared RequestKeyCache and puts it in the URL.
 * resolveSignInResponse decrypts the returned token according to its version and turns it into a
 * SignInResponse. It accepts that response only while its key is still cached, and removes the key
 * as it does. Building must therefore happen in the same process before resolving, and each key
 * resolves once.
 */
package com.solrinix.sdk.uaas.singlesignon;

import com.solrinix.sdk.core.AppLicenseReader;
import com.solrinix.sdk.core.AsymmetricCryptor;
import com.solrinix.sdk.core.SymmetricCryptor;
import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.solrinix.sdk.core.ssousedsecuremethods.SecureUtility;
import com.solrinix.sdk.core.tools.Base64;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;

/**
 * @TypeName com.solrinix.sdk.uaas.singlesignon.SSOUtility
 */
public class SSOUtility{
	
	public static String SSOVersion1 = "1";
	
	public static String SSOVersion2 = "2";
	
	public static String SSOVersion3 = "3";

	public static String SSOVersion4 = "4";

	/**
	 * Request keys issued by buildSignInRequest and not yet consumed; every access locks on the
	 * list itself.
	 */
	public static ArrayList<String> RequestKeyCache = new ArrayList<String>();
	
	/**
	 * Shortest form: no order id, username or password, no remember flag, version 4.
	 */
	public static String buildSignInRequest(String returnUrl,String ssoSignInUrl, String appCode) throws Exception	{
		return buildSignInRequest(returnUrl, ssoSignInUrl, appCode, null, null, null, null,false,SSOVersion4);
	}

	public static String buildSignInRequest(String returnUrl,String ssoSignInUrl, String appCode, String requestVersion) throws Exception	{
		return buildSignInRequest(returnUrl, ssoSignInUrl, appCode, null, null, null, null,false,requestVersion);
	}
	
	public static String buildSignInRequest(String returnUrl,String ssoSignInUrl, String appCode, String orderId, String username,boolean remember) throws Exception	{
		return buildSignInRequest(returnUrl, ssoSignInUrl, appCode, orderId, username, null, null,remember,SSOVersion4);
	}
	
	/**
	 * Here the fourth argument is the username, and no order id is sent.
	 */
	public static String buildSignInRequest(String returnUrl,String ssoSignInUrl, String appCode, String username, String password, String symmetricKey,boolean remember) throws Exception	{
		return buildSignInRequest(returnUrl, ssoSignInUrl, appCode, null, username, password, symmetricKey,remember,SSOVersion4);
	}
	
	public static String buildSignInRequest(String returnUrl,String ssoSignInUrl, String appCode, String orderId, String username, String password, String symmetricKey,boolean remember) throws Exception	{
		return buildSignInRequest(returnUrl, ssoSignInUrl, appCode, orderId, username, password, symmetricKey,remember,SSOVersion4);
	}
	
	public static String buildSignInRequest(String returnUrl,String ssoSignInUrl, String appCode, String orderId, String username, String password, String symmetricKey,boolean remember,String requestVersion) throws Exception	{
		
		// Any version other than the four constants is rejected before a key is cached.
		if (!SSOVersion1.equals(requestVersion)&&!SSOVersion2.equals(requestVersion)&&!SSOVersion3.equals(requestVersion)&&!SSOVersion4.equals(requestVersion)) {		
			throw new Exception("不支持的单点登录版本。");
		}
		
		// The key is cached before the URL is built so the response carrying it back can be
		// matched.
		String key = UUID.randomUUID().toString();
		synchronized (RequestKeyCache) {
			RequestKeyCache.add(key);
		}
		
		// Joins with '&' when the URL already has a query: "login?x=1" becomes "login?x=1&r=...",
		// while "login" becomes "login?r=...". r, a, k and v are always sent, UTF-8 URL-encoded.
		String request = ssoSignInUrl + (ssoSignInUrl.indexOf("?") >= 0 ? "&" : "?") + "r=" + URLEncoder.encode(returnUrl, "UTF-8") + "&a=" + URLEncoder.encode(appCode, "UTF-8") + "&k=" + URLEncoder.encode(key, "UTF-8")+ "&v=" + URLEncoder.encode(requestVersion, "UTF-8");			
						
		if (orderId != null && !"".equals(orderId)) {
			request += "&o=" + URLEncoder.encode(orderId, "UTF-8");
		}
		
		if (username != null && !"".equals(username)) {
			request += "&u=" + URLEncoder.encode(username, "UTF-8");
		}
		
		// The password is sent only with a symmetric key, and its plaintext is the request key, a
		// carriage return, then the password, which ties the ciphertext to this request.
		if (password != null && !"".equals(password) && symmetricKey != null && !"".equals(symmetricKey)) {				
			request += "&p=" + URLEncoder.encode(new SymmetricCryptor(symmetricKey).encrypt(key + "\r" + password), "UTF-8");
		}
		
		if(remember){
			request += "&s=1";
		}
		
		return request;
	}
	
	public static String buildSignOutRequest(String ssoSignOutUrl, String returnUrl) throws Exception	{
		return ssoSignOutUrl + "?ReturnUrl=" + URLEncoder.encode(returnUrl, "UTF-8");
	}
	
	public static SignInResponse resolveSignInResponse(String token, String version, String appCode, String appPrivateKey) throws Exception	{
		
		if (version == null || version.length() == 0) {
			version = SSOVersion1;
		}
		
		String content = "";
		if (version.equals(SSOVersion1)) {
			try	{
				// Version 1 tokens are only Base64-encoded UTF-8 text, with no encryption.
				content = new String(Base64.decode(token), "UTF-8");
			}
			catch (Exception ex) {
				throw new Exception("登录失败，登录服务器给定的凭据无效。Token格式错误。");
			}
		}
		else if (version.equals(SSOVersion2)) {
			try	{
				// Version 2 uses one symmetric key fixed in this code rather than one per
				// application.
				SymmetricCryptor cryptor = new SymmetricCryptor("SSO_V2_KEY_PLACEHOLDER");
				content = cryptor.decrypt(token);
			}
			catch (Exception ex) {
				throw new Exception("登录失败，登录服务器给定的凭据无效。Token格式错误。");
			}			
		}
		else if (version.equals(SSOVersion3)||version.equals(SSOVersion4)) {
			try	{
				// Versions 3 and 4 expect "ciphertext|wrappedKey", with the pipe escaped because
				// split takes a regex. A token without a pipe fails on list[1] and gives the same
				// format error.
				String[] list = token.split("\\|");

				//解密临时密钥
				AppLicenseReader license = AppLicenseReader.loadLicenseKey(appPrivateKey);
				// The temporary key is unwrapped with the modulus and D values of the license
				// loaded from appPrivateKey.
				byte[] tempKey = AsymmetricCryptor.decrypt(Base64.decode(list[1]), license.getDecryptModulus(), license.getDecryptD());
				
				//使用临时密钥，解密凭据信息
				SymmetricCryptor cryptor = new SymmetricCryptor(tempKey);
				byte[] pass = cryptor.decrypt(Base64.decode(list[0]));
				content = new String(pass, "UTF-8");
			}
			catch (Exception ex) {
				throw new Exception("登录失败，登录服务器给定的凭据无效。Token格式错误。");
			}
		}
		else {
			throw new Exception("不支持的单点登录版本");
		}
		
		SignInResponse response;
		if (version.equals(SSOVersion1) || version.equals(SSOVersion2)||version.equals(SSOVersion3)||version.equals(SSOVersion4)) {
			try {
				response = SerializerUtility.read(SignInResponse.class, content);
			}
			catch (Exception ex) {
				throw new Exception("登录失败，登录服务器给定的凭据无效。Token格式错误。");
			}
		}
		else {
			throw new Exception("不支持的单点登录版本");
		}
		
		// A key is removed on first use, so resolving the same response again fails as expired.
		// Removal comes before the app and signature checks, so a response rejected by them still
		// uses up its key.
		synchronized (RequestKeyCache) {
			if (!RequestKeyCache.contains(response.getRequestKey())) {
				throw new Exception("登录失败，登录服务器给定的凭据无效。请求已经过期。");
			}
			
			RequestKeyCache.remove(response.getRequestKey());
		}
		
		if (!response.getAppId().equals(appCode)) {
			throw new Exception("登录失败，登录服务器给定的凭据无效。凭据发放对象错误。");
		}
		
		// Decoding errors here are not caught, so they propagate as thrown rather than as the
		// format error.
		boolean isValidation = SecureUtility.verifyTokenData(Base64.decode(response.getToken()), Base64.decode(response.getSignature()));		
		if (!isValidation) {
			throw new Exception("登录失败，登录服务器给定的凭据无效。凭据签名无效。");
		}
		
		return response;
	}
}
