/*
 * Holds one entry of the list in BeanResp4HomeLimitBuys: id, name, sname, logo, cur_price,
 * ori_price, exp_count and is_sptredpkg. All are Strings, so showing a difference must parse both
 * prices first, e.g. "199" and "99" give 100.
 */
package com.sellelia.mrjapp.bean.respond.home;

public class BeanResp4HomeLimitBuy {
	private String id;
	private String name;
	private String sname;
	private String logo;
	private String cur_price;
	private String ori_price;
	/**
	 * Text, not a number; an absent value stays null rather than 0.
	 */
	private String exp_count;
	private String is_sptredpkg;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getCur_price() {
		return cur_price;
	}

	public void setCur_price(String cur_price) {
		this.cur_price = cur_price;
	}

	public String getOri_price() {
		return ori_price;
	}

	public void setOri_price(String ori_price) {
		this.ori_price = ori_price;
	}

	public String getExp_count() {
		return exp_count;
	}

	public void setExp_count(String exp_count) {
		this.exp_count = exp_count;
	}

	public String getIs_sptredpkg() {
		return is_sptredpkg;
	}

	public void setIs_sptredpkg(String is_sptredpkg) {
		this.is_sptredpkg = is_sptredpkg;
	}
}
