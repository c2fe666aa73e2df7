/*
 * Recovers a user token from its encrypted, signed form and builds the one-time form for passing
 * it on. getUserTokens Base64-decodes the token and decrypts it with the caller's symmetric key,
 * verifies the signature with the Base64 public key held in sUAASPublicKey, then deserializes the
 * UTF-8 text; getUserToken keeps only the parsed token. buildOnceOnlyUserToken goes the other way,
 * using a fresh random key that AsymmetricCryptor encrypts.
 */
package com.solrinix.sdk.core.ssousedsecuremethods;

import com.solrinix.sdk.core.AsymmetricCryptor;
import com.solrinix.sdk.core.RandomKey;
import com.solrinix.sdk.core.SymmetricCryptor;
import com.solrinix.sdk.core.entity.UserToken;
import com.solrinix.sdk.core.entity.UserTokens;
import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.solrinix.sdk.core.tools.Base64;

public class SecureUtility {

	// <summary>
	// 用户令牌签名校验所用的公钥（Base64编码）
	// </summary>
	private static String sUAASPublicKey = "";

	// <summary>
	// 根据传入的加密后被签名用户令牌原字符串信息和加密该字符串的密钥,获取对应的UserToken
	// </summary>
	// <param name="sToken">加密后被签名用户令牌原字符串信息数据</param>
	// <param name="sRandomKey">加密该字符串的密钥</param>
	// <returns>对应的UserToken</returns>
	public static UserToken getUserToken(SecureUserToken sToken,
			String sRandomKey) throws Exception {
		return getUserTokens(sToken, sRandomKey).getUserToken();
	}

	// <summary>
	// 根据传入的加密后被签名用户令牌原字符串信息和加密该字符串的密钥,获取对应的UserTokens包含原字符串字节数组和签名字节数组
	// </summary>
	// <param name="sToken">加密后被签名用户令牌原字符串信息数据</param>
	// <param name="sRandomKey">加密该字符串的密钥</param>
	// <returns>对应的UserToken包含原字符串字节数组和签名字节数组</returns>
	public static UserTokens getUserTokens(SecureUserToken sToken,
			String sRandomKey) throws Exception {
		UserToken uToken = null;

		byte[] UserTokenBytes = null;
		byte[] UserTokenSignature = null;

		// When sToken is null nothing is decoded, uToken stays null, and the check below throws
		// the same invalid-credential exception.
		if (sToken != null) {
			// 使用传入的密钥构造对称加解密器
			SymmetricCryptor symCryptor = new SymmetricCryptor(sRandomKey);

			// 解密加密后的UserToken字符串
			byte[] userTokenBytes = Base64.decode(sToken.getToken());
			UserTokenBytes = symCryptor.decrypt(userTokenBytes);

			// 解码UserToken的签名
			byte[] userTokenSignatureBytes = Base64.decode(sToken
					.getSignature());
			UserTokenSignature = userTokenSignatureBytes;

			// 验签失败时抛出异常
			if (!verifyTokenData(UserTokenBytes, userTokenSignatureBytes)) {
				throw new Exception("认证错误：无效的登录凭据");
			}

			// 将解密结果转换为UserToken对象
			try {
				String sTokenData = new String(UserTokenBytes, "UTF-8");
				uToken = SerializerUtility.read(UserToken.class, sTokenData);
			} catch (Exception e) {
				// A deserialization failure is only logged here; uToken stays null, so the check
				// below turns it into the invalid-credential exception.
				e.printStackTrace();
				UserTokenBytes = null;
			}
		}

		// A token is accepted only with a user id other than the empty string and at least one
		// role id.
		if (uToken == null || ("").equals(uToken.getUserId())
				|| uToken.getRoleIds() == null
				|| uToken.getRoleIds().length < 1) {
			throw new Exception("认证错误：无效的登录凭据！");

		}

		return new UserTokens(uToken, UserTokenBytes, UserTokenSignature);

	}

	// <summary>
	// 创建一个新的OnceOnlyUserToken对象
	// </summary>
	// <param name="userToken">用户令牌原字符串字节数组</param>
	// <param name="signature">用户令牌原字符串签名字节数组</param>
	// <returns>新创建的OnceOnlyUserToken对象</returns>
	public static OnceOnlyUserToken buildOnceOnlyUserToken(byte[] userToken,
			byte[] signature) throws Exception {
		// Each call makes a new key: its Key bytes, read as UTF-8, seed the symmetric cipher,
		// while ToByteArray() of the same key is what gets encrypted for the receiver.
		RandomKey randKey = new RandomKey();
		SymmetricCryptor symCrytor = new SymmetricCryptor(new String(randKey.Key, "UTF-8"));

		OnceOnlyUserToken ooUserToken = new OnceOnlyUserToken();

		// 获取密钥公钥加密字节数组

		byte[] encryptRandomKey = AsymmetricCryptor.encrypt(randKey
				.ToByteArray());
		byte[] encryptUserToken = symCrytor.encrypt(userToken);

		ooUserToken.setEncryptToken(Base64.encode(encryptUserToken));
		ooUserToken.setSignature(Base64.encode(signature));
		ooUserToken.setEncryptRandomKey(Base64.encode(encryptRandomKey));

		return ooUserToken;
	}

	// <summary>
	// 校验签名是否正确
	// </summary>
	// <returns>校验结果</returns>
	public static Boolean verifyTokenData(byte[] tokenData, byte[] signature)
			throws Exception {
		byte[] UAASPublicKey = Base64.decode(sUAASPublicKey);

		return AsymmetricCryptor.verifyData(tokenData, UAASPublicKey, signature);
	}
}
