// Stand-in for the Umeng analytics SDK (MobclickAgent): no analytics service here, page sessions are not reported.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	/**
	 * Does nothing, where Umeng's agent tracks the session from here.
	 */
	public static void onResume(Context context) {}

	public static void onPause(Context context) {}
}
