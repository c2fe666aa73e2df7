/*
 * Wraps Apache Commons Codec Base64 so the SDK can turn byte arrays into standard Base64 text and
 * back. main is a round-trip check that prints the input, its encoding, the decoded text and
 * whether that text matches the input.
 */
package com.solrinix.sdk.core.tools;

public class Base64 {

	// <summary>
	// Base64编码
	// </summary>
	// <param name="data">编码的数据</param>
	// <returns>编码后的Base64字符串</returns>

	public static String encode(byte[] data) {
		return org.apache.commons.codec.binary.Base64.encodeBase64String(data);

	}

	// <summary>
	// Base64解码
	// </summary>
	// <param name="data">解码的Base64字符串数据</param>
	// <returns>解码后的字节数据</returns>

	public static byte[] decode(String data) {

		return org.apache.commons.codec.binary.Base64.decodeBase64(data);

	}

	public static void main(String args[]) {

		String s = "";
		String encoded = encode(s.getBytes());

		byte[] decoded = decode(encoded);

		String restored = new String(decoded);

		System.out.println(s);
		System.out.println(encoded);
		System.out.println(restored);
		System.out.println(restored.equals(s));
	}
}
