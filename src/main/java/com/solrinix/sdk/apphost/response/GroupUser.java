/*
 * Pairs a group with a user id. XStream writes both values as attributes, Group and UserId. Alone,
 * the element is named Relation; inside StructResponse's implicit list, each item is named
 * GroupUsers instead.
 */
package com.solrinix.sdk.apphost.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Relation")
public class GroupUser {
	@XStreamAlias("Group")
	@XStreamAsAttribute
	private String Group;

	@XStreamAlias("UserId")
	@XStreamAsAttribute
	private String UserId;

	public GroupUser() {
	}

	public GroupUser(String group, String userId) {
		Group = group;
		UserId = userId;
	}

	public String getGroup() {
		return Group;
	}

	public void setGroup(String group) {
		Group = group;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

}
