/*
 * Maps to an ST element with children t and s. There are no setters, and both fields start as
 * empty strings rather than null.
 */
package com.solrinix.sdk.core.ssousedsecuremethods;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 登录返回的安全令牌：加密后的用户令牌及其签名（均为Base64编码）
 */
@XStreamAlias("ST")
public class SecureUserToken {
	@XStreamAlias("t")
	private String Token = "";
	@XStreamAlias("s")
	private String Signature = "";

	public String getToken() {
		return this.Token;
	}

	public String getSignature() {
		return this.Signature;
	}
}
