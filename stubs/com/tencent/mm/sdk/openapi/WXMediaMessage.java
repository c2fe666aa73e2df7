// Stand-in for the WeChat open SDK (WXMediaMessage): a shared message, its thumbnail not kept (no client to send it to).
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public class WXMediaMessage {
	public String title;
	public String description;

	/**
	 * Drops the object, which the WeChat SDK keeps in mediaObject.
	 */
	public WXMediaMessage(WXWebpageObject mediaObject) {}

	public void setThumbImage(Bitmap bitmap) {}
}
