/*
 * Holds a process-wide LruCache of bitmaps keyed by URL. Whichever constructor runs first creates
 * it under a class lock, and later instances share it.
 */
package com.prilator.android.view.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps by URL in memory. Every instance shares one cache, sized to a quarter of the app's
 * memory class by the first instance's context.
 */
public class ImageMemoryCache {

	private static LruCache<String, Bitmap> cache;

	public ImageMemoryCache(Context context) {
		synchronized (ImageMemoryCache.class) {
			if (cache == null) {
				int memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
				// The limit is in bytes, counted through sizeOf. A memory class of 64 MB gives a
				// 16 MB cache, and past that the least recently used bitmaps are evicted.
				cache = new LruCache<String, Bitmap>(memClass * 1024 * 1024 / 4) {
					@Override
					protected int sizeOf(String key, Bitmap value) {
						return value.getByteCount();
					}
				};
			}
		}
	}

	public Bitmap getBitmapFromCache(String url) {
		return cache.get(url);
	}

	public void addBitmapToCache(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
