/*
 * Builds and reads the XML envelopes exchanged with an app host, in an encrypted and a plain form.
 * The encrypted builders encrypt the body with a fresh symmetric key, encrypt that key with the
 * peer's asymmetric modulus and exponent, store it Base64-encoded as EncryptedKey, and serialize
 * the Request or Response; the matching resolvers undo this with the private D. The plain builders
 * store the body as given with an empty key and pair with the one-argument resolvers. Requests get
 * a clock-based serial number, while responses take the SerialNo the caller passes in.
 */
package com.solrinix.sdk.apphost.util;

import com.solrinix.sdk.apphost.Request;
import com.solrinix.sdk.apphost.Response;
import com.solrinix.sdk.core.AsymmetricCryptor;
import com.solrinix.sdk.core.RandomKey;
import com.solrinix.sdk.core.SymmetricCryptor;
import com.solrinix.sdk.core.exception.AppHostException;
import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.solrinix.sdk.core.tools.Base64;
import com.solrinix.sdk.core.tools.DateTime;

import java.util.Date;

public class AppHostUtility {

	/**
	 * 生成服务被呼叫(AppHost)的请求参数
	 * @param bodyXml                 需要加密的内容
	 * @param appVersionCode          服家版本
	 * @param actionMethod            被呼叫服务的方法
	 * @param encryptExponent         用于加密的公钥
	 * @param encryptModulus          用于加密的公钥
	 * @param LicenceId               服家所属企业的唯一号码
	 * @return 序列化后的请求
	 */
	public static String buildRequest(String bodyXml, String appVersionCode, ActionMethod actionMethod, byte[] encryptExponent, byte[] encryptModulus, String LicenceId)
			throws AppHostException {
		// Defaults the target to Test and makes a new random key. An AppHostException from the
		// inner overload is caught and wrapped again, so the root cause is two levels down.
		try {
			return buildRequest(bodyXml, appVersionCode, actionMethod, encryptExponent, encryptModulus, LicenceId, TargetMethod.Test, new RandomKey().ToByteArray());
		} catch (Exception ex) {
			throw new AppHostException("BuildRequest错误", ex);
		}
	}

	public static String buildRequest(String bodyXml, String appVersionCode, ActionMethod actionMethod, byte[] encryptExponent, byte[] encryptModulus, String LicenceId, TargetMethod targetMethod)
			throws AppHostException {
		try {
			// Like the overload above, with a chosen target.
			return buildRequest(bodyXml, appVersionCode, actionMethod, encryptExponent, encryptModulus, LicenceId, targetMethod, new RandomKey().ToByteArray());
		} catch (Exception ex) {
			throw new AppHostException("BuildRequest错误", ex);
		}
	}

	/**
	 * 生成服务被呼叫(AppHost)的请求参数
	 * @param bodyXml                 需要加密的内容
	 * @param appVersionCode          服家版本
	 * @param actionMethod            被呼叫服务的方法
	 * @param encryptExponent         用于加密的公钥
	 * @param encryptModulus          用于加密的公钥
	 * @param LicenceId               服家所属企业的唯一号码
	 * @param targetMethod            目标环境
	 * @param EncryptedKey            交换后的特殊密钥
	 * @return 序列化后的请求
	 */
	public static String buildRequest(String bodyXml, String appVersionCode, ActionMethod actionMethod, byte[] encryptExponent, byte[] encryptModulus, String LicenceId, TargetMethod targetMethod,
			byte[] EncryptedKey) throws AppHostException {
		Request rq = new Request();
		try {
			// The key bytes serve twice: as a UTF-8 string for the body cryptor here, and raw for
			// the asymmetric step. The receiver builds its cryptor from the raw decrypted bytes,
			// so both SymmetricCryptor constructors must derive the same key.
			String key = new String(EncryptedKey, "UTF-8");
			SymmetricCryptor symmetricCryptor = new SymmetricCryptor(key);
			// resolveRequestBody Base64-decodes the body before decrypting, so the encrypted body
			// must be Base64 text.
			rq.setBody(symmetricCryptor.encrypt(bodyXml));
			// encrypt takes modulus before exponent, the reverse of this method's parameter order.
			rq.setEncryptedKey(Base64.encode(AsymmetricCryptor.encrypt(EncryptedKey, encryptModulus, encryptExponent)));
			// Request is new, so this keeps only a default encoder Request may set; otherwise it
			// writes "1", EncoderMethod.Xml's toString.
			if (rq.getEncoder() == null || rq.getEncoder().length() == 0) rq.setEncoder(EncoderMethod.Xml + "");
			// Action holds the enum name, e.g. "SyncStruct", which ActionMethod.parse reads back;
			// Target holds the number, "1" or "2".
			rq.setAction(actionMethod + "");
			rq.setTarget(targetMethod + "");
			rq.setAppVersionCode(appVersionCode);
			rq.setLicenceId(LicenceId);
			Date timeStamp = DateTime.Now();
			// Serial number from the current time; responses instead take one from the caller.
			rq.setSerialNo(DateTime.GetTimestamp(timeStamp));
			return SerializerUtility.write(rq);
		} catch (Exception ex) {
			throw new AppHostException("BuildRequest错误", ex);
		}

	}

	/**
	 * Encrypted success response: Production target, fresh key, empty error fields. SerialNo
	 * precedes LicenceId here but comes last in the full overload.
	 */
	public static String buildResponse(String bodyXml, String appVersionCode, ActionMethod actionMethod, byte[] encryptExponent, byte[] encryptModulus, String SerialNo, String LicenceId)
			throws AppHostException {
		return buildResponse(bodyXml, appVersionCode, actionMethod, encryptExponent, encryptModulus, LicenceId, TargetMethod.Production, new RandomKey().ToByteArray(), "", "", SerialNo);
	}

	/**
	 * Error variant of the above; unlike the buildRequest wrappers it adds no catch, so failures
	 * from the full overload arrive wrapped once.
	 */
	public static String buildErrorResponse(String bodyXml, String appVersionCode, ActionMethod actionMethod, byte[] encryptExponent, byte[] encryptModulus, String errorCode, String errorMessage,
			String SerialNo, String LicenceId) throws AppHostException {
		return buildResponse(bodyXml, appVersionCode, actionMethod, encryptExponent, encryptModulus, LicenceId, TargetMethod.Production, new RandomKey().ToByteArray(), errorCode, errorMessage, SerialNo);
	}

	/**
	 * 生成响应参数
	 * @param bodyXml                 需要加密的内容
	 * @param appVersionCode          服家版本
	 * @param actionMethod            被呼叫服务的方法
	 * @param encryptExponent         用于加密的公钥
	 * @param encryptModulus          用于加密的公钥
	 * @param LicenceId               服家所属企业的唯一号码
	 * @param targetMethod            目标环境
	 * @param EncryptedKey            交换后的特殊密钥
	 * @param errorCode               响应错误代码
	 * @param errorMessge             响应错误信息
	 * @param SerialNo                流水号
	 * @return 序列化后的响应
	 */
	public static String buildResponse(String bodyXml, String appVersionCode, ActionMethod actionMethod, byte[] encryptExponent, byte[] encryptModulus, String LicenceId, TargetMethod targetMethod,
			byte[] EncryptedKey, String errorCode, String errorMessge, String SerialNo) throws AppHostException {
		Response res = new Response();
		try {
			// Follows the encrypted buildRequest step for step; target, error fields and SerialNo
			// come from the caller instead of defaults and the clock.
			String key = new String(EncryptedKey, "UTF-8");
			SymmetricCryptor symmetricCryptor = new SymmetricCryptor(key);
			res.setBody(symmetricCryptor.encrypt(bodyXml));
			res.setEncryptedKey(Base64.encode(AsymmetricCryptor.encrypt(EncryptedKey, encryptModulus, encryptExponent)));
			if (res.getEncoder() == null || res.getEncoder().length() == 0) res.setEncoder(EncoderMethod.Xml + "");
			res.setAction(actionMethod + "");
			res.setTarget(targetMethod + "");
			res.setAppVersionCode(appVersionCode);
			res.setErrorCode(errorCode);
			res.setErrorMessage(errorMessge);
			res.setLicenceId(LicenceId);
			res.setSerialNo(SerialNo);
			return SerializerUtility.write(res);
		} catch (Exception ex) {
			res.setErrorCode("100001");
			res.setErrorMessage("BuildResponse错误");
			throw new AppHostException("BuildResponse错误", ex);
		}
	}

	/**
	 * 解析从服务端响应回来的请求结果
	 * @param responeXml            响应参数
	 * @param decryptD              用于解密的部分参数
	 * @param decryptModulus        用于解密的部分参数
	 * @return 解密后的响应内容
	 */
	public static String resolveResponseBoby(String responeXml, byte[] decryptD, byte[] decryptModulus) throws AppHostException {
		try {
			// Undoes the build in reverse: Base64-decode and asymmetrically decrypt the key with
			// modulus and D (modulus first), build the cryptor from those raw bytes, then
			// Base64-decode, decrypt and read the body as UTF-8. Plain envelopes carry an empty
			// key and belong to the one-argument overload.
			Response res = SerializerUtility.read(Response.class, responeXml);
			byte[] key = AsymmetricCryptor.decrypt(Base64.decode(res.getEncryptedKey()), decryptModulus, decryptD);
			SymmetricCryptor symmetricCryptor = new SymmetricCryptor(key);
			return new String(symmetricCryptor.decrypt(Base64.decode(res.getBody())), "UTF-8");
		} catch (Exception ex) {
			throw new AppHostException("ResolveResponseBoby错误", ex);
		}
	}

	/**
	 * 解密从发起方收到的请求参数
	 * @param requestXml          请求过来的参数
	 * @param decryptD            用于解密的部分参数
	 * @param decryptModulus      用于解密的部分参数
	 * @return 解密后的请求内容
	 */
	public static String resolveRequestBody(String requestXml, byte[] decryptD, byte[] decryptModulus) throws AppHostException {
		try {
			// Same steps for a Request envelope.
			Request rq = SerializerUtility.read(Request.class, requestXml);
			byte[] key = AsymmetricCryptor.decrypt(Base64.decode(rq.getEncryptedKey()), decryptModulus, decryptD);
			SymmetricCryptor cryptor = new SymmetricCryptor(key);
			byte[] bodyDecoded = Base64.decode(rq.getBody());
			return new String(cryptor.decrypt(bodyDecoded), "UTF-8");
		} catch (Exception ex) {
			throw new AppHostException("ResolveRequestBody错误", ex);
		}
	}

	/**
	 * 生成服务被呼叫(AppHost)的不加密请求参数
	 * @param bodyXml                 请求内容
	 * @param appVersionCode          服家版本
	 * @param actionMethod            被呼叫服务的方法
	 * @param LicenceId               服家所属企业的唯一号码
	 * @param targetMethod            目标环境
	 * @return 序列化后的请求
	 */
	public static String buildRequest(String bodyXml, String appVersionCode, ActionMethod actionMethod, String LicenceId, TargetMethod targetMethod) throws AppHostException {
		// Plain request: the body goes in as given, and the other fields, serial number included,
		// are filled as in the encrypted overload.
		Request rq = new Request();
		try {
			rq.setBody(bodyXml);
			// Empty rather than null, because XStream leaves null fields out and the EncryptedKey
			// element would vanish.
			rq.setEncryptedKey("");
			if (rq.getEncoder() == null || rq.getEncoder().length() == 0) rq.setEncoder(EncoderMethod.Xml + "");
			rq.setAction(actionMethod + "");
			rq.setTarget(targetMethod + "");
			rq.setAppVersionCode(appVersionCode);
			rq.setLicenceId(LicenceId);
			Date timeStamp = DateTime.Now();
			rq.setSerialNo(DateTime.GetTimestamp(timeStamp));
			return SerializerUtility.write(rq);
		} catch (Exception ex) {
			throw new AppHostException("BuildRequest错误", ex);
		}

	}

	/**
	 * Plain success response with Production target and empty error fields; SerialNo again
	 * precedes LicenceId.
	 */
	public static String buildResponse(String bodyXml, String appVersionCode, ActionMethod actionMethod, String SerialNo, String LicenceId) throws AppHostException {
		return buildResponse(bodyXml, appVersionCode, actionMethod, LicenceId, TargetMethod.Production, "", "", SerialNo);
	}

	/**
	 * Plain error response; the body travels unchanged beside the error code and message.
	 */
	public static String buildErrorResponse(String bodyXml, String appVersionCode, ActionMethod actionMethod, String errorCode, String errorMessage, String SerialNo, String LicenceId)
			throws AppHostException {
		return buildResponse(bodyXml, appVersionCode, actionMethod, LicenceId, TargetMethod.Production, errorCode, errorMessage, SerialNo);
	}

	/**
	 * 生成不加密的响应参数
	 * @param bodyXml                 响应内容
	 * @param appVersionCode          服家版本
	 * @param actionMethod            被呼叫服务的方法
	 * @param LicenceId               服家所属企业的唯一号码
	 * @param targetMothed            目标环境
	 * @param errorCode               响应错误代码
	 * @param errorMessge             响应错误信息
	 * @param SerialNo                流水号
	 * @return 序列化后的响应
	 */
	public static String buildResponse(String bodyXml, String appVersionCode, ActionMethod actionMethod, String LicenceId, TargetMethod targetMothed, String errorCode, String errorMessge, String SerialNo)
			throws AppHostException {
		// Same filling as the encrypted buildResponse without the cryptors.
		Response res = new Response();
		try {
			res.setBody(bodyXml);
			res.setEncryptedKey("");
			if (res.getEncoder() == null || res.getEncoder().length() == 0) res.setEncoder(EncoderMethod.Xml + "");
			res.setAction(actionMethod + "");
			res.setTarget(targetMothed + "");
			res.setAppVersionCode(appVersionCode);
			res.setErrorCode(errorCode);
			res.setErrorMessage(errorMessge);
			res.setLicenceId(LicenceId);
			res.setSerialNo(SerialNo);
			return SerializerUtility.write(res);
		} catch (Exception ex) {
			res.setErrorCode("100001");
			res.setErrorMessage("BuildResponse错误");
			throw new AppHostException("BuildResponse错误", ex);
		}
	}

	/**
	 * 解析从服务端响应回来的不加密请求结果
	 * @param responeXml            响应参数
	 * @return 响应内容
	 */
	public static String resolveResponseBoby(String responeXml) throws AppHostException {
		try {
			// No decryption: the Body text is returned as read, so an encrypted envelope would
			// come back as its ciphertext.
			return SerializerUtility.read(Response.class, responeXml).getBody();
		} catch (Exception ex) {
			throw new AppHostException("ResolveResponseBoby错误", ex);
		}
	}

	/**
	 * 解析从发起方收到的不加密请求参数
	 * @param requestXml          请求过来的参数
	 * @return 请求内容
	 */
	public static String resolveRequestBody(String requestXml) throws AppHostException {
		try {
			// Request counterpart of the plain resolver above.
			return SerializerUtility.read(Request.class, requestXml).getBody();
		} catch (Exception ex) {
			throw new AppHostException("ResolveRequestBody错误", ex);
		}
	}
}
