/*
 * Logs errors through android.util.Log, turning any value into text first.
 */
package com.prilator.android.utils;

import android.util.Log;

public class U4Log {

	/** msg may be any value; null logs as "null". */
	public static void e(String tag, Object msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
