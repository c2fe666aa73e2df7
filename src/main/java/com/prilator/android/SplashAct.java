/*
 * Waits SPLASH_MS on a Handler, then picks the guide or the index screen by a preference flag kept
 * through U4Android. The flag is written before the guide opens, so the guide shows only on the
 * first start that gets this far, even if it is left early. The index class reaches the guide as a
 * Serializable extra.
 */
package com.prilator.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.prilator.android.utils.U4Android;

/**
 * Splash screen: after SPLASH_MS it opens the guide pages on the app's first start and the index
 * screen (setCls4Index) on every later one, then closes itself.
 */
public class SplashAct extends Activity {

	public static final long SPLASH_MS = 2000;
	private static final String GUIDE_SHOWN = "IS_GUIDE_SHOWN";

	/**
	 * null unless a subclass sets it before the wait ends.
	 */
	private Class<?> cls4Index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses name the index screen after this call, so the choice is made only when the
		// wait is over.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				goNext();
			}
		}, SPLASH_MS);
	}

	public void setCls4Index(Class<?> cls4Index) {
		this.cls4Index = cls4Index;
	}

	private void goNext() {
		// The splash was closed during the wait, so nothing opens.
		if (isFinishing()) {
			return;
		}
		if (U4Android.read4boolean(GUIDE_SHOWN, this)) {
			startActivity(new Intent(this, cls4Index));
		} else {
			U4Android.write4boolean(GUIDE_SHOWN, true, this);
			startActivity(new Intent(this, GuideAct.class).putExtra(GuideAct.CLS4INDEX, cls4Index));
		}
		finish();
	}
}
