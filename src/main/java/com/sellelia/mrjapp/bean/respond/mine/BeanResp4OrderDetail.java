/*
 * Holds the detail of one order: id, status, date, two amounts, its project lines and the
 * receiving address. It reuses BeanResp4Order4Project for the lines, as BeanResp4Order does, and
 * adds a BeanResp4OrderDetail4Address block.
 */
package com.sellelia.mrjapp.bean.respond.mine;

import java.util.List;

public class BeanResp4OrderDetail {
	private String id;
	private String status;
	private String date;
	/**
	 * Both amounts are Strings, so any arithmetic on them needs parsing first, and an unset amount
	 * reads null, not zero.
	 */
	private String deduct_amount;
	private String pay_amount;
	private List<BeanResp4Order4Project> projects;
	/**
	 * The accessors keep the underscore, getReceive_addr and setReceive_addr; the value may be
	 * null until set.
	 */
	private BeanResp4OrderDetail4Address receive_addr;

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

	public String getDeduct_amount() {
		return deduct_amount;
	}

	public void setDeduct_amount(String deduct_amount) {
		this.deduct_amount = deduct_amount;
	}

	public String getPay_amount() {
		return pay_amount;
	}

	public void setPay_amount(String pay_amount) {
		this.pay_amount = pay_amount;
	}

	public List<BeanResp4Order4Project> getProjects() {
		return projects;
	}

	public void setProjects(List<BeanResp4Order4Project> projects) {
		this.projects = projects;
	}

	public BeanResp4OrderDetail4Address getReceive_addr() {
		return receive_addr;
	}

	public void setReceive_addr(BeanResp4OrderDetail4Address receive_addr) {
		this.receive_addr = receive_addr;
	}
}
