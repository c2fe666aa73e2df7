/*
 * Fetches a URL with HttpURLConnection and decodes the body straight into a Bitmap; every failure
 * becomes null and a log line.
 */
package com.prilator.android.view.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prilator.android.utils.U4Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image over HTTP.
 */
public class ImageGetFromHttp {

	/** null when the URL can't be fetched or doesn't hold an image. */
	public static Bitmap downloadBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// 10 s to connect and 10 s between reads, so a dead host ends in a logged exception
			// and null rather than a hang. Android forbids network access on the main thread.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			U4Log.e("ImageGetFromHttp", url + ": " + e);
			return null;
		} finally {
			// Runs on every path, including the early null return for a non-200 status.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
