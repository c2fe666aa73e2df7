// Stand-in for the Umeng update SDK (UmengUpdateAgent): no update service here, so no newer version is ever offered.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	/**
	 * Never checks, where Umeng's agent asks its service for a newer version.
	 */
	public static void update(Context context) {}
}
