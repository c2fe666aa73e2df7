/*
 * Drives the authentication flow over an ISecureService that the subclass's getClient supplies.
 * Each public method gets a client, makes one remote call and hands the client to releaseClient in
 * a finally block; releaseClient does nothing here. Requests are serialized with
 * SerializerUtility. Login and password change encrypt their secret fields with a SymmetricCryptor
 * keyed by the user's password. Negotiation wraps failures in RuntimeException, Authentication and
 * ChangePassword let them propagate, and the two list lookups print the trace and return null.
 */
package com.solrinix.sdk.uaas;

import com.solrinix.sdk.core.SymmetricCryptor;
import com.solrinix.sdk.core.entity.UserToken;
import com.solrinix.sdk.core.entity.UserTokens;
import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.solrinix.sdk.core.ssousedsecuremethods.SecureUserToken;
import com.solrinix.sdk.core.ssousedsecuremethods.SecureUtility;

/**
 * 安全认证代理客户端基本功能
 */
public abstract class SecureClientBase {

	/**
	 * 初始化客户端
	 * 
	 * @return 接口对象
	 */
	public abstract ISecureService getClient();

	/**
	 * 释放客户端连接
	 * 
	 * @param secureClient
	 *            客户端对象
	 */
	void releaseClient(ISecureService secureClient) {
	}

	/**
	 * 验证方式协商
	 * 
	 * @param userid
	 *            用户id
	 * @param appid
	 *            应用id
	 * @param verifyMode
	 *            验证授权方式
	 * @return 验证方式
	 */
	public NegotiationResponse Negotiation(String userid, String appid,
			int verifyMode) {

		NegotiationRequest negotiateRequest = new NegotiationRequest(userid,
				appid, "", "", verifyMode);

		String negotiationResponseMessage = "";
		ISecureService secureClient = this.getClient();

		try {
			negotiationResponseMessage = secureClient
					.Negotiate(SerializerUtility.write(negotiateRequest));
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			this.releaseClient(secureClient);
		}

		// Deserialization runs only after a successful Negotiate, since a failure has already left
		// as RuntimeException.
		NegotiationResponse negotiationResponse = SerializerUtility.read(
				NegotiationResponse.class, negotiationResponseMessage);

		return negotiationResponse;
	}

	/**
	 * 用户登录
	 * 
	 * @param userid
	 *            用户id
	 * @param password
	 *            明文密码
	 * @return 用户令牌信息
	 * @throws Exception
	 *             异常
	 */
	public UserToken Authentication(String userid, String password,
			String appid, String orderid, String challengeid,
			String verifycode, boolean setDefaultToken) throws Exception {

		// The challenge id and verify code, each encrypted with the plain password as key, take
		// the last two slots. MAC and IP are sent empty, and the plain password is not written
		// into the request.
		AuthenticationRequest authenticationRequest = new AuthenticationRequest(
				userid, appid, orderid, "", "", (new SymmetricCryptor(password)
						.encrypt(challengeid)), (new SymmetricCryptor(password)
						.encrypt(verifycode)));

		String authenticationResponseMessage = "";
		ISecureService secureClient = this.getClient();

		try {
			authenticationResponseMessage = secureClient
					.Login(SerializerUtility.write(authenticationRequest));
		} finally {
			this.releaseClient(secureClient);
		}

		SecureUserToken stoken = SerializerUtility.read(SecureUserToken.class,
				authenticationResponseMessage);
		// The same plain password is passed again to turn the serialized SecureUserToken into
		// UserTokens, from which the single user token is returned.
		UserTokens tokens = SecureUtility.getUserTokens(stoken, password);

		return tokens.getUserToken();
	}

	/**
	 * 修改口令
	 * 
	 * @param userid
	 *            用户id
	 * @param oldpassword
	 *            旧密码
	 * @param newpassword
	 *            修改后的新密码
	 * @throws Exception
	 *             异常
	 */
	public void ChangePassword(String userid, String oldpassword, String appid,
			String orderid, String challengeid, String verifycode,
			String newpassword) throws Exception {

		// The challenge id, verify code and new password are all encrypted with the old password
		// as key; MAC and IP are left empty.
		ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(
				userid, appid, orderid, "", "", (new SymmetricCryptor(
						oldpassword).encrypt(challengeid)),
				(new SymmetricCryptor(oldpassword).encrypt(verifycode)),
				(new SymmetricCryptor(oldpassword).encrypt(newpassword)));

		ISecureService secureClient = this.getClient();

		try {
			secureClient
					.ChangePassword(SerializerUtility.write(changePasswordRequest));
		} finally {
			this.releaseClient(secureClient);
		}
	}

	/**
	 * 按功能编码获取所有角色编码
	 */
	public String[] GetRoleList(String appId, String formId) {
		ISecureService secureClient = this.getClient();
		try {
			return secureClient.GetRoleList(appId, formId);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.releaseClient(secureClient);
		}
		// Reached only after an exception, so callers must read null as failure and not as an
		// empty list.
		return null;
	}

	/**
	 * 按角色编码获取功能编码
	 */
	public String[] GetFunctionList(String appId, String[] roleIds) {
		ISecureService secureClient = this.getClient();
		try {
			return secureClient.GetFunctionList(appId, roleIds);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.releaseClient(secureClient);
		}
		return null;
	}
}
