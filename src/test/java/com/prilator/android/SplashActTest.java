/*
 * Robolectric tests of the launch flow: WelcomeAct is started, the main looper is advanced by
 * SplashAct.SPLASH_MS so its delayed step runs, and the next started intent shows which screen
 * came next. In a fresh test the first start goes to the guide, while a second start in the same
 * test goes to MainAct, so state left by the first start decides the route.
 */
package com.prilator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.prilator.android.utils.U4Device;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.other.WelcomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {

	/** Starts the launcher screen, waits out the splash and returns the screen it opened. */
	private Intent startWelcome() {
		WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
		// idleFor runs the looper tasks due within the splash delay; without it WelcomeAct would
		// have neither finished nor started anything.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAct.SPLASH_MS));
		assertTrue(welcome.isFinishing());
		// Robolectric removes the intent from its queue as it returns it, so each call sees only
		// the latest start.
		return shadowOf(welcome).getNextStartedActivity();
	}

	@Test
	public void firstStartShowsGuideWhoseEndButtonOpensIndex() {
		Intent intent = startWelcome();
		assertEquals(GuideAct.class.getName(), intent.getComponent().getClassName());

		GuideAct guide = Robolectric.buildActivity(GuideAct.class, intent).setup().get();
		// The pager is taken as the first child of the content frame, so it must be the root of
		// GuideAct's layout.
		ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(4, pager.getAdapter().getCount());
		// With four pages, index 3 is the last one; false skips the scroll animation.
		pager.setCurrentItem(3, false);
		// Idling runs the page-change work queued by the jump before the end button is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(com.sellelia.mrjapp.R.id.guideEndBtView).performClick();
		assertEquals(MainAct.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void welcomeKeepsTheDeviceIdApartFromTheModel() {
		// The id is set on the shadow service before WelcomeAct starts and reads it.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		startWelcome();
		assertEquals("860000000000001", U4Device.eqno);
		assertEquals(Build.MODEL, U4Device.eqname);
	}

	@Test
	public void laterStartOpensIndex() {
		// The first start's result is discarded; only the second start must lead to MainAct.
		startWelcome();
		assertEquals(MainAct.class.getName(), startWelcome().getComponent().getClassName());
	}
}
