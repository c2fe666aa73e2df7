/*
 * Holds the data of an app-level request for XStream: an AppCode child element plus any number of
 * Params elements, with plain getters and setters and a toString for logging.
 */
package com.solrinix.sdk.apphost.request;

import com.solrinix.sdk.apphost.Param;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * 保存App相关请求需要使用到的信息
 * 
 */
@XStreamAlias("AppRequest")
public class AppRequest {

	private String AppCode;

	/**
	 * Each item is written as its own Params element directly under AppRequest, with no wrapping
	 * list element.
	 */
	@XStreamImplicit(itemFieldName = "Params")
	private List<Param> ParamList;

	public String getAppCode() {
		return AppCode;
	}

	public void setAppCode(String appCode) {
		AppCode = appCode;
	}

	public List<Param> getParamList() {
		return ParamList;
	}

	public void setParamList(List<Param> paramList) {
		ParamList = paramList;
	}

	@Override
	public String toString() {
		return "AppRequest [AppCode=" + AppCode + ", ParamList=" + ParamList
				+ "]";
	}

}
