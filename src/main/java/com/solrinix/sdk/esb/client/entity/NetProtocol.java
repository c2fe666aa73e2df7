package com.solrinix.sdk.esb.client.entity;

/**
 * 网络协议
 */
public enum NetProtocol {
	/**
	 * 文本协议
	 */
	HTTP,

	/**
	 * 混合协议（先建立TCP连接再建立HTTP连接）
	 */
	WSHTTP,

	/**
	 * 二进制协议
	 */
	TCP,

	/**
	 * 混合二进制协议
	 */
	FITCP,

	/**
	 * 混合文本协议
	 */
	FIWSHTTP
}
