/*
 * Identifies a user by code and uid, along with the app and order involved, plus extra Params, for
 * user-level requests bound to a UserRequest element.
 */
package com.solrinix.sdk.apphost.request;

import com.solrinix.sdk.apphost.Param;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * 保存用户相关请求需要使用到的信息
 * 
 */
@XStreamAlias("UserRequest")
public class UserRequest {

	private String UserCode;

	private String UserUid;

	private String AppCode;

	private String OrderCode;

	/**
	 * This field has no initializer, so on an instance made with new the list is null until
	 * setParamList is called.
	 */
	@XStreamImplicit(itemFieldName = "Params")
	private List<Param> ParamList;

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

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}

	public List<Param> getParamList() {
		return ParamList;
	}

	public void setParamList(List<Param> paramList) {
		ParamList = paramList;
	}

}
