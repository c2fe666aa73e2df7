/*
 * Strips punctuation and symbols from search keywords. A null argument throws
 * NullPointerException.
 */
package com.sellelia.mrjapp.utils;

/**
 * 搜索关键字过滤
 */
public class U4Filter {

	/**
	 * Keeps letters (Chinese included), digits and white space; every other character is dropped,
	 * e.g. "玻尿酸%'!" gives "玻尿酸".
	 */
	public static String filterSpecialChar(String str) {
		return str.replaceAll("[^\\p{L}\\p{N}\\s]", "");
	}
}
