/*
 * Carries an app code, an order code and extra Params for an order-level request, bound by XStream
 * to an OrderRequest element whose children are named after the fields.
 */
package com.solrinix.sdk.apphost.request;

import com.solrinix.sdk.apphost.Param;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * 保存order相关请求需要使用到的信息
 * 
 */
@XStreamAlias("OrderRequest")
public class OrderRequest {

	private String AppCode;

	private String OrderCode;

	/**
	 * This field has no initializer, so getParamList returns null until a list is set. Callers
	 * adding parameters must set a list first.
	 */
	@XStreamImplicit(itemFieldName = "Params")
	private List<Param> ParamList;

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

	@Override
	public String toString() {
		return "OrderRequest [AppCode=" + AppCode + ", OrderCode=" + OrderCode
				+ ", ParamList=" + ParamList + "]";
	}

}
