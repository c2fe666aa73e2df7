// Stand-in for the WeChat open SDK (SendMessageToWX): the request that shares a message.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	public static class Req {
		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
