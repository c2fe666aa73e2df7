// Stand-in for the Sina Weibo share SDK (SendMessageToWeiboRequest): the request that shares a message.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest {
	public String transaction;
	public WeiboMessage message;
}
