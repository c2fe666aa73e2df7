/*
 * Carries the fields of a request that changes an ordered app, bound by XStream to a
 * ChangedOrderAppRequest element. Each private field becomes a child element named exactly after
 * the field, so renaming a field changes the XML. The getters and setters only read and store
 * values, with no checks on null or format.
 */
package com.solrinix.sdk.apphost.request;

import com.solrinix.sdk.apphost.Param;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * 保存修改"订阅的App"操作相关请求XML需要使用到的信息
 * 
 */
@XStreamAlias("ChangedOrderAppRequest")
public class ChangedOrderAppRequest {

	private String OrderCode;

	private String OrderAppName;

	private String UserCode;

	private String UserUid;

	private String AppCode;

	private String Version;

	/**
	 * Each Param is written as a separate Params element beside the other fields. The setter keeps
	 * the caller's list reference, so later changes to that list show up here.
	 */
	@XStreamImplicit(itemFieldName = "Params")
	private List<Param> ParamList;

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}

	public String getOrderAppName() {
		return OrderAppName;
	}

	public void setOrderAppName(String orderAppName) {
		OrderAppName = orderAppName;
	}

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

	public String getUserUid() {
		return UserUid;
	}

	public void setUserUid(String userUid) {
		UserUid = userUid;
	}

	public String getAppCode() {
		return AppCode;
	}

	public void setAppCode(String appCode) {
		AppCode = appCode;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public List<Param> getParamList() {
		return ParamList;
	}

	public void setParamList(List<Param> paramList) {
		ParamList = paramList;
	}

	@Override
	public String toString() {
		return "ChangedOrderAppRequest [OrderCode=" + OrderCode
				+ ", OrderAppName=" + OrderAppName + ", UserCode=" + UserCode
				+ ", UserUid=" + UserUid + ", AppCode=" + AppCode
				+ ", Version=" + Version + ", ParamList=" + ParamList + "]";
	}

}
