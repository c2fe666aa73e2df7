// Stand-in for the Sina Weibo share SDK (Utility): a fresh GUID for each shared object.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}
}
