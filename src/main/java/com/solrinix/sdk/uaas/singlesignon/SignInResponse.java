/*
 * Read-only holder with no setters and only the default constructor. Its fields get values only
 * through means that set private fields directly, and otherwise stay null.
 */
package com.solrinix.sdk.uaas.singlesignon;

/**
 * 单点登录服务器返回的登录凭据
 */
public class SignInResponse {

	/**
	 * 发起登录请求时生成的请求键
	 */
	private String RequestKey;

	private String AppId;

	/**
	 * 用户令牌（Base64编码）
	 */
	private String Token;

	/**
	 * 令牌签名（Base64编码）
	 */
	private String Signature;

	public String getRequestKey() {
		return RequestKey;
	}

	public String getAppId() {
		return AppId;
	}

	public String getToken() {
		return Token;
	}

	public String getSignature() {
		return Signature;
	}
}
