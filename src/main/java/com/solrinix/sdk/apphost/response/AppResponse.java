/*
 * Holds one application's answer: its app code, role and function strings, and a list of
 * role-to-function pairs. XStream's annotations set the XML shape, and field names become element
 * names, so renaming a field changes the format.
 */
package com.solrinix.sdk.apphost.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("AppResponse")
public class AppResponse {
	/**
	 * 对应的AppCode
	 */
	private String AppCode;

	/**
	 * 对应功能服家所属企业的授权角色集合
	 */
	private String Roles;

	/**
	 * 对应功能服家所属企业授权功能的集合
	 */
	private String Functions;

	/**
	 * 对应的角色和功能关系
	 */
	@XStreamImplicit(itemFieldName = "RoleFunctions")
	private List<RoleFunction> RoleFunctionList = new ArrayList<RoleFunction>();

	public String getAppCode() {
		return AppCode;
	}

	public void setAppCode(String appCode) {
		AppCode = appCode;
	}

	public String getRoles() {
		return Roles;
	}

	public void setRoles(String roles) {
		Roles = roles;
	}

	public String getFunctions() {
		return Functions;
	}

	public void setFunctions(String functions) {
		Functions = functions;
	}

	/**
	 * Returns the live list; it starts empty for objects made with new, and setting null makes
	 * this return null.
	 */
	public List<RoleFunction> getRoleFunctionList() {
		return RoleFunctionList;
	}

	public void setRoleFunctionList(List<RoleFunction> roleFunctionList) {
		RoleFunctionList = roleFunctionList;
	}

}
