/*
 * Two private fields, a name and a value, with no accessors.
 */
package com.solrinix.sdk.apphost;

/**
 * 请求/返回中附带的参数项（写为 Params 元素）
 */
public class Param {

	private String Name;

	private String Value;
}
