/*
 * Holds one order: id, status, date, can_share, its project lines and a red packet block. projects
 * and redpkg are nested types stored by reference; either stays null until set, so a view must
 * check before iterating lines or reading the packet.
 */
package com.sellelia.mrjapp.bean.respond.mine;

import java.util.List;

public class BeanResp4Order {
	private String id;
	private String status;
	private String date;
	/**
	 * Text, not a boolean; compare it as a string.
	 */
	private String can_share;
	private List<BeanResp4Order4Project> projects;
	private BeanResp4Order4Redpkg redpkg;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCan_share() {
		return can_share;
	}

	public void setCan_share(String can_share) {
		this.can_share = can_share;
	}

	public List<BeanResp4Order4Project> getProjects() {
		return projects;
	}

	public void setProjects(List<BeanResp4Order4Project> projects) {
		this.projects = projects;
	}

	public BeanResp4Order4Redpkg getRedpkg() {
		return redpkg;
	}

	public void setRedpkg(BeanResp4Order4Redpkg redpkg) {
		this.redpkg = redpkg;
	}
}
