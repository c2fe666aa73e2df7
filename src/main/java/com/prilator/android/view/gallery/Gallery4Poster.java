/*
 * A Gallery that moves one item every three seconds by feeding D-pad key presses to itself,
 * reversing direction when it reaches either end. A Timer task posts a message to mHandler, which
 * reads the selected position and the shared isAleft flag to choose the key. A fling also becomes
 * a single key press and sets the same flag, so the automatic movement continues in the direction
 * last swiped.
 */
package com.prilator.android.view.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 目的:实现自动滚动的Gallery：左滑和右滑，监事当前位置，到头就左到头和右到头
 */
public class Gallery4Poster extends Gallery {

	private final static int timerAnimation = 1;

	public Gallery4Poster(Context context) {
		super(context);
		// Field initializers run before the constructor body, so timer and task already exist
		// here; the first tick comes after 3000 ms and then every 3000 ms.
		timer.schedule(task, 3000, 3000);
	}

	public Gallery4Poster(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		timer.schedule(task, 3000, 3000);
	}

	public Gallery4Poster(Context context, AttributeSet attrs) {
		super(context, attrs);
		timer.schedule(task, 3000, 3000);
	}

	/**
	 * This is static, so every instance shares the direction, and a fling or bounce in one gallery
	 * changes the direction of the others.
	 */
	private static boolean isAleft = false;

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		float endX = e2.getX();
		float startX = e1.getX();
		// A finger moving rightward counts as scrolling left: for example, startX 100 and endX 300
		// returns true and leads to DPAD_LEFT, which selects the previous item.
		if (endX > startX) {
			// 向右滑动
			isAleft = true;
			return true;
		}
		isAleft = false;
		return false;
	}

	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case timerAnimation:
				int position = getSelectedItemPosition();
				Log.i("msg", "position:" + position);

				// This is a bounce: with 4 items, moving right reaches position 3, sends LEFT and
				// sets isAleft; moving left then reaches 0, sends RIGHT and clears it.
				if (isAleft) {

					if (position <= 0) {
						onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
						isAleft = false;
					} else {
						onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
					}
				} else {
					if (position == getCount() - 1) {
						onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
						isAleft = true;
					} else {
						onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
					}
				}
				break;
			default:
				break;
			}
		}
	};
	private final Timer timer = new Timer();
	/**
	 * The task runs on the Timer's own thread and only posts a message, so the gallery itself is
	 * changed on the handler's thread.
	 */
	private final TimerTask task = new TimerTask() {

		@Override
		public void run() {
			mHandler.sendEmptyMessage(timerAnimation);
		}
	};

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int kEvent;
		if (isScrollingLeft(e1, e2)) {
			// Check if scrolling left
			kEvent = KeyEvent.KEYCODE_DPAD_LEFT;

		} else {
			// Otherwise scrolling right
			kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(kEvent, null);
		// Returning true without calling super.onFling makes each fling move exactly one item
		// instead of scrolling with momentum.
		return true;
	}

	/**
	 * A cancelled Timer cannot be scheduled again, and only the constructors schedule it, so
	 * auto-scrolling stays off for the rest of this instance's life.
	 */
	public void destroy() {
		timer.cancel();
	}
}
