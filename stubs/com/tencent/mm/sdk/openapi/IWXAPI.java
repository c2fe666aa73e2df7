// Stand-in for the WeChat open SDK (IWXAPI): the app's link to the WeChat client.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
