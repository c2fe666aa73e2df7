/*
 * Places a user in an organization, stored as the XML attributes Org and UserId. Inside
 * StructResponse each instance is written as an OrgUsers element through that class's implicit
 * list.
 */
package com.solrinix.sdk.apphost.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Relation")
public class OrgUser {
	@XStreamAlias("Org")
	@XStreamAsAttribute
	private String Org;

	@XStreamAlias("UserId")
	@XStreamAsAttribute
	private String UserId;

	public OrgUser() {
	}

	public OrgUser(String org, String userId) {
		Org = org;
		UserId = userId;
	}

	public String getOrg() {
		return Org;
	}

	public void setOrg(String org) {
		Org = org;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

}
