/*
 * Static helpers whose only shared state is the fast-tap timestamp. Navigation goes through one
 * goToAct, which the shorter overloads call with no bundle and no finish. Strings and booleans go
 * to a single private preferences file and read back with empty defaults. The text helpers route
 * through loadText2View, so null never reaches a TextView. centerSquareScaleBitmap decodes an
 * image twice: first for its size, then subsampled.
 */
package com.prilator.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.android.view.dialog.Dialog4AutoDismiss;

/**
 * Android helpers shared by the screens: navigation, messages, preferences, texts and bitmaps.
 */
public class U4Android {

	/** One preferences file for the whole app, whichever context reads or writes it. */
	private static final String PREFS_NAME = "U4Android";
	/** Taps closer together than this count as one. */
	private static final long FAST_CLICK_MS = 500;
	/**
	 * Time of the last tap that isFastDoubleClick counted. It is shared by every caller, so quick
	 * taps on two different buttons also count as a double tap.
	 */
	private static long lastClickTime = 0;

	public static void goToAct(Context context, Class<?> cls) {
		goToAct(context, cls, null, false);
	}

	public static void goToAct(Context context, Class<?> cls, Bundle bundle) {
		goToAct(context, cls, bundle, false);
	}

	/** Starts cls with bundle as extras; isFinish closes the calling screen. */
	public static void goToAct(Context context, Class<?> cls, Bundle bundle, boolean isFinish) {
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
		// Only an Activity can be finished; for any other context isFinish has no effect.
		if (isFinish && context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	public static void infoToast(Context context, String info, int duration) {
		// duration is a Toast length; 0 is Toast.LENGTH_SHORT.
		Toast.makeText(context, info, duration).show();
	}

	public static void infoDialog(Context context, String info) {
		// The button has no listener, so a tap only dismisses the dialog.
		new AlertDialog.Builder(context).setTitle("提示").setMessage(info).setPositiveButton("确定", null).show();
	}

	/** Shows layoutId (0: the text layout with info) at gravity, closing after showTime seconds. */
	public static void autoDismissDialog(Context context, int layoutId, String info, int gravity, int showTime) {
		new Dialog4AutoDismiss(context, layoutId, info, gravity, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, showTime);
	}

	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** "" when the key was never written. */
	public static String read4string(String key, Context context) {
		return prefs(context).getString(key, "");
	}

	public static void write4string(String key, String value, Context context) {
		// commit() writes synchronously, so a read right after sees the value, but it blocks the
		// calling thread on disk.
		prefs(context).edit().putString(key, value).commit();
	}

	/** false when the key was never written. */
	public static boolean read4boolean(String key, Context context) {
		return prefs(context).getBoolean(key, false);
	}

	public static void write4boolean(String key, boolean value, Context context) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	/** A null text shows as "". */
	public static void loadText2View(TextView view, String text) {
		view.setText(text == null ? "" : text);
	}

	/** Shows at most maxLength characters, marking a cut text with "...". */
	public static void loadPartText2View(TextView view, String text, int maxLength) {
		// Example: maxLength 5 with "abcdefgh" shows "abcde...". A text of exactly maxLength stays
		// whole.
		if (text != null && text.length() > maxLength) {
			text = text.substring(0, maxLength) + "...";
		}
		loadText2View(view, text);
	}

	/** True when the view holds no text or only blanks. */
	public static boolean isEmpty(TextView view) {
		return U4Java.isEmpty(view.getText().toString());
	}

	/** True for a tap that follows the last counted one within FAST_CLICK_MS. */
	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		// A rejected tap doesn't move lastClickTime. With taps at 0, 300 and 600 ms, the first and
		// third count and the second doesn't, because the window runs from the last counted tap.
		if (now - lastClickTime < FAST_CLICK_MS) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	/**
	 * Decodes the image at path, scales its shorter side to edgeLength and keeps the centred
	 * square. null when the file can't be decoded.
	 */
	public static Bitmap centerSquareScaleBitmap(String path, int edgeLength) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds only: no pixels are allocated and only outWidth and outHeight are filled. They
		// stay non-positive when the file isn't an image, which the check below catches.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int shortSide = Math.min(options.outWidth, options.outHeight);
		if (shortSide <= 0 || edgeLength <= 0) {
			return null;
		}
		options.inJustDecodeBounds = false;
		// Integer subsampling that keeps the decoded short side at or above edgeLength before the
		// exact scale. Example: 1000x800 to 200 gives 800/200 = 4, so the decode is 250x200.
		options.inSampleSize = Math.max(1, shortSide / edgeLength);
		Bitmap src = BitmapFactory.decodeFile(path, options);
		if (src == null) {
			return null;
		}
		// scale brings the short side to exactly edgeLength, and the max() keeps rounding from
		// leaving a side a pixel short. For 250x200 to 200: scale 1.0, w 250, h 200, and the crop
		// starts at x 25, y 0.
		float scale = (float) edgeLength / Math.min(src.getWidth(), src.getHeight());
		int w = Math.max(edgeLength, Math.round(src.getWidth() * scale));
		int h = Math.max(edgeLength, Math.round(src.getHeight() * scale));
		Bitmap scaled = Bitmap.createScaledBitmap(src, w, h, true);
		return Bitmap.createBitmap(scaled, (w - edgeLength) / 2, (h - edgeLength) / 2, edgeLength, edgeLength);
	}
}
