/*
 * Links a parent organization to a child one, as two XML attributes named OrgParent and OrgChild.
 * The Relation alias is shared with GroupUser, OrgUser and RoleFunction, so a top-level Relation
 * element does not by itself say which class it maps to.
 */
package com.solrinix.sdk.apphost.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Relation")
public class OrgRelation {
	@XStreamAlias("OrgParent")
	@XStreamAsAttribute
	private String OrgParent;

	@XStreamAlias("OrgChild")
	@XStreamAsAttribute
	private String OrgChild;

	public OrgRelation() {
	}

	public OrgRelation(String orgParent, String orgChild) {
		OrgParent = orgParent;
		OrgChild = orgChild;
	}

	public String getOrgParent() {
		return OrgParent;
	}

	public void setOrgParent(String orgParent) {
		OrgParent = orgParent;
	}

	public String getOrgChild() {
		return OrgChild;
	}

	public void setOrgChild(String orgChild) {
		OrgChild = orgChild;
	}

}
