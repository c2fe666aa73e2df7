/*
 * Describes one user as received in a message: identity codes, a change type, contact and personal
 * details, statuses and extra parameters. Every value is a String, flags such as IsBindMobile
 * included, so parsing and checking are left to callers. XStream maps each field to a same-named
 * child element of UserResponse, and ParamList's items appear as repeated Params elements with no
 * wrapper.
 */
package com.solrinix.sdk.apphost.response;

import com.solrinix.sdk.apphost.Param;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("UserResponse")
public class UserResponse {
	/**
	 * 全球唯一用户Id
	 */
	private String UserCode;
	/**
	 * 个人用户的UID
	 */
	private String UserUid;
	/**
	 * 变更类型
	 */
	private String ChangeType;
	/**
	 * 显示姓名
	 */
	private String UserName;
	/**
	 * 职位
	 */
	private String JobTitle;

	/**
	 * 公司
	 */
	private String Company;

	/**
	 * 办公室电话
	 */
	private String OfficeTel;

	/**
	 * 办公室传真
	 */
	private String OfficeFax;

	/**
	 * 手机号码
	 */
	private String HandPhone;

	/**
	 * 地址
	 */
	private String Address;

	/**
	 * 邮箱
	 */
	private String Email;

	/**
	 * 描述
	 */
	private String Description;

	/**
	 * 状态
	 */
	private String Status;

	/**
	 * 公司对个人授权的状态
	 */
	private String AuthStatus;

	/**
	 * 个人用户专属的ParentId
	 */
	private String ParentId;

	/**
	 * 个人的身份证号码
	 */
	private String IdCardNo;
	/**
	 * 个人用户是否绑定手机号码
	 */
	private String IsBindMobile;
	/**
	 * 个人用户邮箱是否激活
	 */
	private String ActivateStatus;
	/**
	 * 个人的性别
	 */
	private String Gender;

	/**
	 * 额外参数
	 */
	@XStreamImplicit(itemFieldName = "Params")
	private List<Param> ParamList = new ArrayList<Param>();

	/**
	 * UserCode and UserUid are independent fields; setting one never fills the other.
	 */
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

	/**
	 * Returned exactly as stored; this class defines no allowed change types and checks nothing.
	 */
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

	/**
	 * Status and AuthStatus are separate raw strings; nothing here ties their values to each other
	 * or to an enum.
	 */
	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getAuthStatus() {
		return AuthStatus;
	}

	public void setAuthStatus(String authStatus) {
		AuthStatus = authStatus;
	}

	public String getParentId() {
		return ParentId;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}

	/**
	 * This class overrides no toString, so default printing shows only the class name and hash,
	 * not this number.
	 */
	public String getIdCardNo() {
		return IdCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		IdCardNo = idCardNo;
	}

	/**
	 * Text, not boolean; which strings mean bound is up to the caller.
	 */
	public String getIsBindMobile() {
		return IsBindMobile;
	}

	public void setIsBindMobile(String isBindMobile) {
		IsBindMobile = isBindMobile;
	}

	/**
	 * Like IsBindMobile, kept as uninterpreted text.
	 */
	public String getActivateStatus() {
		return ActivateStatus;
	}

	public void setActivateStatus(String activateStatus) {
		ActivateStatus = activateStatus;
	}

	/**
	 * A free string; no code values are fixed here.
	 */
	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	/**
	 * Returns the live list, which starts empty for objects made with new.
	 */
	public List<Param> getParamList() {
		return ParamList;
	}

	/**
	 * Replaces the list outright; passing null makes getParamList return null.
	 */
	public void setParamList(List<Param> paramList) {
		ParamList = paramList;
	}
}
