/*
 * Represents one link between a user and an ordered app as an Item element, filled either by the
 * nine-argument constructor or by setters. Each field carries an alias equal to its own name,
 * which pins the XML element names even if a field is renamed. Each field starts as an empty
 * string, so an item built with new and never set holds empty values rather than nulls.
 */
package com.solrinix.sdk.apphost.request;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 保存用户和App之间的关系相关请求XML需要使用到的数据结构
 * 
 */
@XStreamAlias("Item")
public class OrderAppUserItem {

	/**
	 * Leaves every field at its empty-string default. Without it, the full constructor would be
	 * the only way to build an item in code.
	 */
	public OrderAppUserItem() {
		super();
	}

	/**
	 * The arguments are positional and all Strings, so swapping two of them still compiles. The
	 * order is OrderAppCode, OrderAppName, UserId, UserCode, UserName, StructCode, StructName,
	 * CreateTime, Status. Passing null replaces the empty-string default with null.
	 */
	public OrderAppUserItem(String OrderAppCode, String OrderAppName,
			String UserId, String UserCode, String UserName, String StructCode,
			String StructName, String CreateTime, String Status) {
		super();
		this.OrderAppCode = OrderAppCode;
		this.OrderAppName = OrderAppName;
		this.UserId = UserId;
		this.UserCode = UserCode;
		this.UserName = UserName;
		this.StructCode = StructCode;
		this.StructName = StructName;
		this.CreateTime = CreateTime;
		this.Status = Status;
	}

	@XStreamAlias("OrderAppCode")
	private String OrderAppCode = "";

	@XStreamAlias("OrderAppName")
	private String OrderAppName = "";

	@XStreamAlias("UserId")
	private String UserId = "";

	@XStreamAlias("UserCode")
	private String UserCode = "";

	@XStreamAlias("UserName")
	private String UserName = "";

	@XStreamAlias("StructCode")
	private String StructCode = "";

	@XStreamAlias("StructName")
	private String StructName = "";

	@XStreamAlias("CreateTime")
	private String CreateTime = "";

	@XStreamAlias("Status")
	private String Status = "";

	public String getOrderAppCode() {
		return OrderAppCode;
	}

	public void setOrderAppCode(String OrderAppCode) {
		this.OrderAppCode = OrderAppCode;
	}

	public String getOrderAppName() {
		return OrderAppName;
	}

	public void setOrderAppName(String OrderAppName) {
		this.OrderAppName = OrderAppName;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String UserCode) {
		this.UserCode = UserCode;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public String getStructCode() {
		return StructCode;
	}

	public void setStructCode(String StructCode) {
		this.StructCode = StructCode;
	}

	public String getStructName() {
		return StructName;
	}

	public void setStructName(String StructName) {
		this.StructName = StructName;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

}
