/*
 * Describes a change to an institution, namely its code, its name and the change type, plus extra
 * Params. XStream maps it to a StructChangeRequest element.
 */
package com.solrinix.sdk.apphost.request;

import com.solrinix.sdk.apphost.Param;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * 保存修改机构信息操作相关请求需要使用到的信息
 * 
 */
@XStreamAlias("StructChangeRequest")
public class StructChangeRequest {

	private String StructCode;

	private String StructName;

	/**
	 * ChangeType is stored as given. No allowed values are enforced here, so its meaning rests
	 * with the code that reads it.
	 */
	private String ChangeType;

	@XStreamImplicit(itemFieldName = "Params")
	private List<Param> ParamList;

	public String getStructCode() {
		return StructCode;
	}

	public void setStructCode(String structCode) {
		StructCode = structCode;
	}

	public String getStructName() {
		return StructName;
	}

	public void setStructName(String structName) {
		StructName = structName;
	}

	public String getChangeType() {
		return ChangeType;
	}

	public void setChangeType(String changeType) {
		ChangeType = changeType;
	}

	public List<Param> getParamList() {
		return ParamList;
	}

	/**
	 * Like the other setters, it stores the reference exactly as given, including null.
	 */
	public void setParamList(List<Param> ParamList) {
		this.ParamList = ParamList;
	}

	@Override
	public String toString() {
		return "StructChangeRequest [StructCode=" + StructCode
				+ ", StructName=" + StructName + ", ChangeType=" + ChangeType
				+ ", ParamList=" + ParamList + "]";
	}

}
