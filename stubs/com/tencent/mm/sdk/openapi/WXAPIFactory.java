// Stand-in for the WeChat open SDK (WXAPIFactory): no WeChat client here, so a request is never sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				// Always false, with nothing sent, where the WeChat SDK passes the request to the
				// WeChat client.
				return false;
			}
		};
	}
}
