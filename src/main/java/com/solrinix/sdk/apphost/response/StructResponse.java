/*
 * Carries an application's organizational structure: identifying codes, group and org strings, and
 * lists of group members, org parent-child links, org members and extra parameters. Every list is
 * implicit in XStream, so its items appear as repeated sibling elements named by itemFieldName
 * with no wrapper element. Each list starts empty when the object is made with new.
 */
package com.solrinix.sdk.apphost.response;

import com.solrinix.sdk.apphost.Param;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("StructResponse")
public class StructResponse {

	/**
	 * 对应的结构
	 */
	private String StructCode;

	/**
	 * 对应的AppCode
	 */
	private String AppCode;

	/**
	 * 对应的订单号码
	 */
	private String OrderCode;

	/**
	 * 对应的组集合
	 */
	private String Groups;

	/**
	 * 对应的组织机构集合
	 */
	private String Orgs;

	/**
	 * Group membership pairs, each written as a GroupUsers element with Group and UserId
	 * attributes.
	 */
	@XStreamImplicit(itemFieldName = "GroupUsers")
	private List<GroupUser> GroupUserList = new ArrayList<GroupUser>();

	/**
	 * Organization parent-child links, each written as an OrgRelations element with OrgParent and
	 * OrgChild attributes.
	 */
	@XStreamImplicit(itemFieldName = "OrgRelations")
	private List<OrgRelation> OrgRelationList = new ArrayList<OrgRelation>();

	/**
	 * 对应组织与用户集合
	 */
	@XStreamImplicit(itemFieldName = "OrgUsers")
	private List<OrgUser> OrgUsersList = new ArrayList<OrgUser>();

	/**
	 * 额外参数
	 */
	@XStreamImplicit(itemFieldName = "Params")
	private List<Param> ParamList = new ArrayList<Param>();

	public String getStructCode() {
		return StructCode;
	}

	public void setStructCode(String structCode) {
		StructCode = structCode;
	}

	public String getAppCode() {
		return AppCode;
	}

	public void setAppCode(String appCode) {
		AppCode = appCode;
	}

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}

	public String getGroups() {
		return Groups;
	}

	public void setGroups(String groups) {
		Groups = groups;
	}

	public String getOrgs() {
		return Orgs;
	}

	public void setOrgs(String orgs) {
		Orgs = orgs;
	}

	/**
	 * Getters hand out the live lists, so additions made through them appear in toString and in
	 * later serialization.
	 */
	public List<GroupUser> getGroupUserList() {
		return GroupUserList;
	}

	public void setGroupUserList(List<GroupUser> groupUserList) {
		GroupUserList = groupUserList;
	}

	public List<OrgRelation> getOrgRelationList() {
		return OrgRelationList;
	}

	public void setOrgRelationList(List<OrgRelation> orgRelationList) {
		OrgRelationList = orgRelationList;
	}

	public List<OrgUser> getOrgUsersList() {
		return OrgUsersList;
	}

	public void setOrgUsersList(List<OrgUser> orgUsersList) {
		OrgUsersList = orgUsersList;
	}

	public List<Param> getParamList() {
		return ParamList;
	}

	public void setParamList(List<Param> paramList) {
		ParamList = paramList;
	}

	@Override
	public String toString() {
		// Lists print through List.toString; GroupUser, OrgRelation and OrgUser define no
		// toString, so their entries show as class name and hash code.
		return "StructResponse [StructCode=" + StructCode + ", AppCode=" + AppCode + ", OrderCode=" + OrderCode + ", Groups=" + Groups + ", Orgs=" + Orgs + ", GroupUserList=" + GroupUserList
				+ ", OrgRelationList=" + OrgRelationList + ", OrgUsersList=" + OrgUsersList + ", ParamList=" + ParamList + "]";
	}
}
