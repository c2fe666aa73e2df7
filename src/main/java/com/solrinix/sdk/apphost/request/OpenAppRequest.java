/*
 * Holds the data for opening an app. XStream reads and writes it as a NewOrderRequest element, not
 * under the class name. Sixteen string fields map to child elements named after each field,
 * StartDate and EndDate pass through LevinDateConverter, and the Params list is written inline.
 * Getters and setters only move values, so required-field checks must happen in the caller.
 */
package com.solrinix.sdk.apphost.request;

import com.solrinix.sdk.apphost.Param;
import com.solrinix.sdk.xml.util.LevinDateConverter;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * 保存开通App相关请求需要使用到的信息
 * 
 */
@XStreamAlias("NewOrderRequest")
public class OpenAppRequest {

	/**
	 * The element here is named OrderAppCode, while the other request classes use OrderCode. The
	 * XML element follows this field name.
	 */
	private String OrderAppCode;

	private String Version;

	private String OrderAppName;

	private String UserId;

	private String UserCode;

	private String UserName;

	private String AppCode;

	private String AppVersionName;

	private String AppName;

	/**
	 * Spelled StrucCode without the t, unlike StructCode in the other requests. Renaming it would
	 * change the element the XML must carry.
	 */
	private String StrucCode;

	private String StrucName;

	/**
	 * Although typed as String, StartDate is marshalled and unmarshalled by LevinDateConverter
	 * instead of the default string handling, so that converter sets its text form.
	 */
	@XStreamConverter(LevinDateConverter.class)
	private String StartDate;

	/**
	 * Uses the same converter as StartDate, so both dates go through one conversion path.
	 */
	@XStreamConverter(LevinDateConverter.class)
	private String EndDate;

	private String RoleLevel;

	private String AccountNumber;

	private String Status;

	/**
	 * Params entries appear as repeated Params elements with no wrapping list element.
	 */
	@XStreamImplicit(itemFieldName = "Params")
	private List<Param> ParamList;

	public String getOrderAppCode() {
		return OrderAppCode;
	}

	public void setOrderAppCode(String OrderAppCode) {
		this.OrderAppCode = OrderAppCode;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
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

	public String getAppCode() {
		return AppCode;
	}

	public void setAppCode(String AppCode) {
		this.AppCode = AppCode;
	}

	public String getAppVersionName() {
		return AppVersionName;
	}

	public void setAppVersionName(String AppVersionName) {
		this.AppVersionName = AppVersionName;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String AppName) {
		this.AppName = AppName;
	}

	public String getStrucCode() {
		return StrucCode;
	}

	public void setStrucCode(String strucCode) {
		StrucCode = strucCode;
	}

	public String getStrucName() {
		return StrucName;
	}

	public void setStrucName(String strucName) {
		StrucName = strucName;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String StartDate) {
		this.StartDate = StartDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String EndDate) {
		this.EndDate = EndDate;
	}

	public String getRoleLevel() {
		return RoleLevel;
	}

	public void setRoleLevel(String RoleLevel) {
		this.RoleLevel = RoleLevel;
	}

	public String getAccountNumber() {
		return AccountNumber;
	}

	public void setAccountNumber(String AccountNumber) {
		this.AccountNumber = AccountNumber;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	public List<Param> getParamList() {
		return ParamList;
	}

	public void setParamList(List<Param> ParamList) {
		this.ParamList = ParamList;
	}

	/**
	 * Prints the class name OpenAppRequest, not the XML name NewOrderRequest, and lists every
	 * field in declaration order.
	 */
	@Override
	public String toString() {
		return "OpenAppRequest [OrderAppCode=" + OrderAppCode + ", Version="
				+ Version + ", OrderAppName=" + OrderAppName + ", UserId="
				+ UserId + ", UserCode=" + UserCode + ", UserName=" + UserName
				+ ", AppCode=" + AppCode + ", AppVersionName=" + AppVersionName
				+ ", AppName=" + AppName + ", StrucCode=" + StrucCode
				+ ", StrucName=" + StrucName + ", StartDate=" + StartDate
				+ ", EndDate=" + EndDate + ", RoleLevel=" + RoleLevel
				+ ", AccountNumber=" + AccountNumber + ", Status=" + Status
				+ ", ParamList=" + ParamList + "]";
	}

}
