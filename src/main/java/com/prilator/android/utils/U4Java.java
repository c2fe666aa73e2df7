/*
 * Null-tolerant string checks that U4Android and the screens use before reading or comparing
 * input.
 */
package com.prilator.android.utils;

/**
 * Small checks on plain Java values.
 */
public class U4Java {

	/** null, "" and blanks only count as empty. */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** Null-safe equals: two nulls are equal. */
	public static boolean isEqualsStr(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equals(str2);
	}
}
