/*
 * Wraps one NetProtocol value in a changeable holder; Default is a single shared instance set to
 * HTTP, so calling its setter changes it for every holder.
 */
package com.solrinix.sdk.esb.client.entity;

/**
 * 协议头
 */
public class Protocol {

	public static final Protocol Default = new Protocol(NetProtocol.HTTP);

	/**
	 * 协议类型
	 */
	private NetProtocol ClientProtocol;

	public Protocol(NetProtocol protocol) {
		this.ClientProtocol = protocol;
	}

	public NetProtocol getClientProtocol() {
		return ClientProtocol;
	}

	public void setClientProtocol(NetProtocol clientProtocol) {
		ClientProtocol = clientProtocol;
	}
}
