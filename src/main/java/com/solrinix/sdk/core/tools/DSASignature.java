/*
 * NONEwithDSA signs the given bytes as they are, without hashing them again, so the caller must
 * pass the digest. generatePrivate throws unless the key is PKCS#8 encoded.
 */
package com.solrinix.sdk.core.tools;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * DSA 签名：对已计算好的散列值签名
 */
public class DSASignature {

	/**
	 * @param hash 数据的 SHA-1 散列
	 * @param privateKey PKCS#8 编码的 DSA 私钥
	 * @return 签名
	 */
	public static byte[] signData(byte[] hash, byte[] privateKey) throws Exception {
		Signature signature = Signature.getInstance("NONEwithDSA");
		signature.initSign(KeyFactory.getInstance("DSA").generatePrivate(new PKCS8EncodedKeySpec(privateKey)));
		signature.update(hash);
		return signature.sign();
	}
}
