/*
 * Wraps a date string and its list of BeanResp4HomeLimitBuy entries; the list is stored by
 * reference and may be null.
 */
package com.sellelia.mrjapp.bean.respond.home;

import java.util.List;

public class BeanResp4HomeLimitBuys {
	private String date;
	private List<BeanResp4HomeLimitBuy> list;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<BeanResp4HomeLimitBuy> getList() {
		return list;
	}

	public void setList(List<BeanResp4HomeLimitBuy> list) {
		this.list = list;
	}
}
