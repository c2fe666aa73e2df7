/*
 * Drives PullDownView with synthetic touch sequences on a three-row list and counts how often the
 * listener's refresh and more callbacks fire. The tests check that no callback fires before
 * notifyDidLoad reports the first load. They also check that none fires again until the matching
 * notifyDidRefresh or notifyDidMore closes the request that is still open.
 */
package com.prilator.android.view.pull;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PullDownViewTest {

	private PullDownView pullDownView;
	/**
	 * Bumped by the listener. JUnit creates a new instance for each test method, so both counters
	 * start at zero every time.
	 */
	private int refreshes, mores;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		pullDownView = new PullDownView(activity, null);
		pullDownView.getListView().setAdapter(
				new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
		// as the screens do
		pullDownView.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onMore() {
				mores++;
			}
		});
		// scrollingToTheEndFetchesMore depends on auto fetch being switched on here.
		pullDownView.enableAutoFetchMore(true, 1);
		activity.setContentView(pullDownView);
		// Idling runs the layout pass, so the list has its rows and a size before any touch
		// arrives.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void drag(float fromY, float toY) {
		// All events share one down time t. The ten moves are 50 ms apart and split the distance
		// into equal steps, so drag(20, 400) moves 38 px per step.
		long t = SystemClock.uptimeMillis();
		pullDownView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			pullDownView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 50,
					fromY + (toY - fromY) * i / 10, 0));
		}
		pullDownView.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 50, toY, 0));
		// Lets any animation or posted callback finish before the counts are read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pullDownAtTopRefreshesOncePerRequest() {
		drag(20, 400);
		assertEquals("no pull during the first load", 0, refreshes);
		pullDownView.notifyDidLoad();
		drag(20, 400);
		assertEquals(1, refreshes);
		drag(20, 400);
		assertEquals("refresh still open", 1, refreshes);
		pullDownView.notifyDidRefresh();
		// A 40 px pull, from y 20 to 60, stays below the distance that starts a refresh.
		drag(20, 60);
		assertEquals("too short a pull", 1, refreshes);
		drag(20, 400);
		assertEquals(2, refreshes);
		assertEquals(0, mores);
	}

	@Test
	public void scrollingToTheEndFetchesMore() {
		pullDownView.notifyDidLoad();
		// An upward drag of 90 px reaches the end of the list and fires onMore once.
		drag(100, 10);
		assertEquals(1, mores);
		drag(100, 10);
		assertEquals("more still open", 1, mores);
		pullDownView.notifyDidMore();
		drag(100, 10);
		assertEquals(2, mores);
		assertEquals(0, refreshes);
	}
}
