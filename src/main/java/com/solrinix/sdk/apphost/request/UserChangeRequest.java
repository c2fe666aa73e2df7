/*
 * Carries a user's identifiers, the kind of change and the changed profile data. XStream maps it
 * to a UserChangeRequest element with one child per field and inline Params. Every value is a
 * plain String, so phone numbers, email and status are neither parsed nor checked here, and
 * getters and setters pass them through unchanged.
 */
package com.solrinix.sdk.apphost.request;

import com.solrinix.sdk.apphost.Param;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

/**
 * 保存修改用户信息操作相关请求XML需要使用到的信息
 * 
 */
@XStreamAlias("UserChangeRequest")
public class UserChangeRequest {

	/**
	 * UserCode and UserUid are both kept. Nothing here requires either one, so callers decide
	 * which one identifies the user.
	 */
	private String UserCode;

	private String UserUid;

	/**
	 * ChangeType is stored as given. No allowed values are enforced here.
	 */
	private String ChangeType;

	private String UserName;

	private String JobTitle;

	private String Company;

	private String OfficeTel;

	private String OfficeFax;

	private String HandPhone;

	private String Address;

	private String Email;

	private String Description;

	/**
	 * Status is also free text, kept separate from ChangeType.
	 */
	private String Status;

	/**
	 * Params entries are written inline as repeated Params elements.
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

	public String getChangeType() {
		return ChangeType;
	}

	public void setChangeType(String changeType) {
		ChangeType = changeType;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getJobTitle() {
		return JobTitle;
	}

	public void setJobTitle(String jobTitle) {
		JobTitle = jobTitle;
	}

	public String getCompany() {
		return Company;
	}

	public void setCompany(String company) {
		Company = company;
	}

	public String getOfficeTel() {
		return OfficeTel;
	}

	public void setOfficeTel(String officeTel) {
		OfficeTel = officeTel;
	}

	public String getOfficeFax() {
		return OfficeFax;
	}

	public void setOfficeFax(String officeFax) {
		OfficeFax = officeFax;
	}

	public String getHandPhone() {
		return HandPhone;
	}

	public void setHandPhone(String handPhone) {
		HandPhone = handPhone;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public List<Param> getParamList() {
		return ParamList;
	}

	public void setParamList(List<Param> ParamList) {
		this.ParamList = ParamList;
	}

	/**
	 * Includes every contact field, so a logged request shows phone numbers, email and address in
	 * plain text.
	 */
	@Override
	public String toString() {
		return "UserChangeRequest [UserCode=" + UserCode + ", UserUid="
				+ UserUid + ", ChangeType=" + ChangeType + ", UserName="
				+ UserName + ", JobTitle=" + JobTitle + ", Company=" + Company
				+ ", OfficeTel=" + OfficeTel + ", OfficeFax=" + OfficeFax
				+ ", HandPhone=" + HandPhone + ", Address=" + Address
				+ ", Email=" + Email + ", Description=" + Description
				+ ", Status=" + Status + ", ParamList=" + ParamList + "]";
	}

}
