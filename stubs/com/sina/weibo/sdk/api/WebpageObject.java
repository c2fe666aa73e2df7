// Stand-in for the Sina Weibo share SDK (WebpageObject): a shared web page, its thumbnail not kept (no client to send it to).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
	public String identify;
	public String title;
	public String description;
	public String actionUrl;
	public String defaultText;

	/**
	 * Drops the bitmap, where the Weibo SDK compresses it into thumbData.
	 */
	public void setThumbImage(Bitmap bitmap) {}
}
