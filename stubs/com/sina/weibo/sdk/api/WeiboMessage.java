// Stand-in for the Sina Weibo share SDK (WeiboMessage): the message of a share request.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
	public WebpageObject mediaObject;
}
