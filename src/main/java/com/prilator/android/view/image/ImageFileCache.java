/*
 * Stores and reads cached bitmaps as PNG files under the external storage directory, one file per
 * URL, named by the hex of the URL's hashCode. Nothing expires: saveBitmap overwrites, and
 * getImage decodes the file on every call.
 */
package com.prilator.android.view.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prilator.android.utils.U4Android;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmaps by URL as files in the SD card's ImgCach folder (the image cache that the options
 * screen sizes and empties).
 */
public class ImageFileCache {

	private File getFile(String url) {
		return new File(U4Android.getSDPath() + "/ImgCach", Integer.toHexString(url.hashCode()) + ".cach");
	}

	/** null when url isn't cached or its file can't be decoded. */
	public Bitmap getImage(String url) {
		File file = getFile(url);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/** A failed write only leaves the image uncached. */
	public void saveBitmap(Bitmap bitmap, String url) {
		File file = getFile(url);
		// Creates the folder on the first save. Its result is ignored, so a failure surfaces as
		// the exception below.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// Removes a partly written file so that getImage won't find it.
			file.delete();
		}
	}
}
