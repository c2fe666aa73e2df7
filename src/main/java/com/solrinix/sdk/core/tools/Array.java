package com.solrinix.sdk.core.tools;

public class Array {

	// <summary>
	// 把一个数组中的一部分拷贝到另外一个数组中
	// </summary>
	// <param name="bs">原来的数组</param>
	// <param name="len">新数组的长度</param>
	// <returns>拷贝后的数组</returns>

	public static byte[] resize(byte[] bs, int len) {
		byte[] temp = bs;
		byte[] bs1 = new byte[len];

		for (int i = 0; i < temp.length && i < len; i++) {
			bs1[i] = temp[i];
		}

		return bs1;
	}
}
