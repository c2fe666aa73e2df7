/*
 * Both values are set once in the constructor and afterwards are only read through the getters,
 * since no setters exist.
 */
package com.solrinix.sdk.esb.client.entity;

/**
 * 服务调用参数：参数名 + 已包装(boxing)的参数值
 */
public class Parameters {

	private String paramName;

	private String paramValue;

	public Parameters(String paramName, String paramValue) {
		this.paramName = paramName;
		this.paramValue = paramValue;
	}

	public String getParamName() {
		return paramName;
	}

	public String getParamValue() {
		return paramValue;
	}
}
