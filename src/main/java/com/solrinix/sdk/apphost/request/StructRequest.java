/*
 * Identifies an institution together with an app and an order, plus extra Params, for
 * institution-level requests bound to a StructRequest element.
 */
package com.solrinix.sdk.apphost.request;

import com.solrinix.sdk.apphost.Param;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * 保存机构相关请求需要使用到的信息
 * 
 */
@XStreamAlias("StructRequest")
public class StructRequest {

	/**
	 * Named StructCode here, while the open-app request spells its field StrucCode. The two map to
	 * different element names.
	 */
	private String StructCode;

	private String AppCode;

	private String OrderCode;

	@XStreamImplicit(itemFieldName = "Params")
	private List<Param> ParamList;

	public String getStructCode() {
		return StructCode;
	}

	public void setStructCode(String structCode) {
		StructCode = structCode;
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

	/**
	 * The output follows field order and ends with the list's own toString.
	 */
	@Override
	public String toString() {
		return "StructRequest [StructCode=" + StructCode + ", AppCode="
				+ AppCode + ", OrderCode=" + OrderCode + ", ParamList="
				+ ParamList + "]";
	}

}
