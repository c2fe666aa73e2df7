/*
 * Carries the data of a cancel-order request, bound by XStream to a ClosedOrderRequest element
 * whose children take the field names as they stand. It holds StructCode where the changed-order
 * request holds OrderAppName. Getters and setters pass values through unchanged, with no
 * validation.
 */
package com.solrinix.sdk.apphost.request;

import com.solrinix.sdk.apphost.Param;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * 保存取消订购操作相关请求XML需要使用到的信息
 * 
 */
@XStreamAlias("ClosedOrderRequest")
public class ClosedOrderRequest {

	private String OrderCode;

	private String StructCode;

	private String UserCode;

	private String UserUid;

	private String AppCode;

	private String Version;

	/**
	 * Params items sit inline as repeated Params elements. getParamList returns the stored list
	 * itself, not a copy.
	 */
	@XStreamImplicit(itemFieldName = "Params")
	private List<Param> ParamList;

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}

	public String getStructCode() {
		return StructCode;
	}

	public void setStructCode(String structCode) {
		StructCode = structCode;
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

	/**
	 * Joins every field for logging, and null fields print as null.
	 */
	@Override
	public String toString() {
		return "ClosedOrderRequest [OrderCode=" + OrderCode + ", StructCode="
				+ StructCode + ", UserCode=" + UserCode + ", UserUid="
				+ UserUid + ", AppCode=" + AppCode + ", Version=" + Version
				+ ", ParamList=" + ParamList + "]";
	}

}
