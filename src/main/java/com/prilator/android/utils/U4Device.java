/*
 * Static holder for app and device values, set and read elsewhere.
 */
package com.prilator.android.utils;

public class U4Device {
	public static String apptype;
	public static String appver;

	public static String eqtype;
	public static String eqiosver;
	public static String eqno;
	public static String eqname;
	public static String eqmac;
	public static String eqip;
	public static String pushToken;
	public static int widthPixels;
	public static int heightPixels;
	public static float density;
	public static int densityDpi;
	public static String eqsn;

	/**
	 * Throwing here blocks instantiation, even through reflection.
	 */
	private U4Device() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}
}
