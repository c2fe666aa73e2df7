// Stand-in for the Sina Weibo share SDK (WeiboShareSDK): no Weibo client here, so a request is never sent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

public class WeiboShareSDK {
	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				return true;
			}

			@Override
			public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
				// Always false, with nothing sent, where the Weibo SDK passes the request to the
				// Weibo client.
				return false;
			}
		};
	}
}
