/*
 * Holds the per-call details for a proxied request: protocol version, client id, client app code,
 * service code and a security flag. Strings default to empty and the flag to false.
 */
package com.solrinix.sdk.esb.client.entity;

/**
 * 代理的信息
 */
public class ProxyInformation {

	/**
	 * 协议版本
	 */
	private int version = 0;

	/**
	 * 请求端Id
	 */
	private String clientId = "";

	/**
	 * 请求端验证码
	 */
	private String clientAppCode = "";

	/**
	 * 请求的服务编号
	 */
	private String serviceCode = "";

	/**
	 * 是否安全协议
	 */
	private boolean isSecurity = false;

	/**
	 * Neither constructor sets clientId, so it stays an empty string until setClientId is called.
	 */
	public ProxyInformation(int version, String clientAppCode,
			String serviceCode, boolean isSecurity) {
		this.version = version;
		this.clientAppCode = clientAppCode;
		this.serviceCode = serviceCode;
		this.isSecurity = isSecurity;
	}

	/**
	 * Delegates with isSecurity false, so new ProxyInformation(1, app, svc) holds the same values
	 * as new ProxyInformation(1, app, svc, false).
	 */
	public ProxyInformation(int version, String clientAppCode,
			String serviceCode) {
		this(version, clientAppCode, serviceCode, false);
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientAppCode() {
		return clientAppCode;
	}

	public void setClientAppCode(String clientAppCode) {
		this.clientAppCode = clientAppCode;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public boolean isSecurity() {
		return isSecurity;
	}

	public void setSecurity(boolean isSecurity) {
		this.isSecurity = isSecurity;
	}
}
