/*
 * Grants one function to one role, held as the XML attributes Role and Function. AppResponse lists
 * these implicitly, so each pair appears there as a RoleFunctions element directly under
 * AppResponse.
 */
package com.solrinix.sdk.apphost.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Relation")
public class RoleFunction {
	@XStreamAlias("Role")
	@XStreamAsAttribute
	private String Role;

	@XStreamAlias("Function")
	@XStreamAsAttribute
	private String Function;

	public RoleFunction() {
	}

	public RoleFunction(String role, String function) {
		Role = role;
		Function = function;
	}

	public String getRole() {
		return Role;
	}

	public void setRole(String role) {
		Role = role;
	}

	public String getFunction() {
		return Function;
	}

	public void setFunction(String function) {
		Function = function;
	}

}
