/*
 * Serializable message holder with three public string fields (catalog, content and channel) and
 * plain getters and setters. PSImpl reads the fields directly, sending the content as the payload
 * and the channel plus catalog as extend content.
 */
package com.solrinix.sdk.esb.PubSubscribe;

import java.io.Serializable;

/**
 * 消息对象类
 *
 */
public class MsgEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;	
	
	/**
	 * 消息类型 string
	 */
	public String MsgCatelog;
	
	/**
	 * 消息内容 string
	 */
	public String MsgContent; 

	/**
	 * 接收通道名称 string
	 */
	public String ChannelCode;
	
	public String getMsgCatelog() {
		return MsgCatelog;
	}
	public void setMsgCatelog(String msgCatelog) {
		MsgCatelog = msgCatelog;
	}
	public String getMsgContent() {
		return MsgContent;
	}
	public void setMsgContent(String msgContent) {
		MsgContent = msgContent;
	}		
	public String getChannelCode() {
		return ChannelCode;
	}
	public void setChannelCode(String channelCode) {
		ChannelCode = channelCode;
	}
	
	
}
