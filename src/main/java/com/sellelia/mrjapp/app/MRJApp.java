/*
 * Creates the shared memory and file caches when the process starts and serves bitmaps through a
 * three-level lookup. Each level that misses is filled on the way back: a download is written to
 * the file cache, and any bitmap found goes into memory. getBitmap blocks while it downloads.
 */
package com.sellelia.mrjapp.app;

import android.app.Application;
import android.graphics.Bitmap;

import com.prilator.android.view.image.ImageFileCache;
import com.prilator.android.view.image.ImageGetFromHttp;
import com.prilator.android.view.image.ImageMemoryCache;

/**
 * Application; holds the image caches the list images load through.
 */
public class MRJApp extends Application {

    /**
     * Static so that getBitmap works without an Application reference; null until onCreate runs.
     */
    private static ImageMemoryCache memoryCache;
    private static ImageFileCache fileCache;

    @Override
    public void onCreate() {
        super.onCreate();
        memoryCache = new ImageMemoryCache(this);
        fileCache = new ImageFileCache();
    }

    /**
     * Memory cache, then file cache, then network; null when all fail.
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bitmap = memoryCache.getBitmapFromCache(url);
        if (bitmap == null) {
            bitmap = fileCache.getImage(url);
            if (bitmap == null) {
                bitmap = ImageGetFromHttp.downloadBitmap(url);
                if (bitmap != null) {
                    fileCache.saveBitmap(bitmap, url);
                }
            }
            if (bitmap != null) {
                memoryCache.addBitmapToCache(url, bitmap);
            }
        }
        return bitmap;
    }
}
