/*
 * Holds one item with the fields of BeanResp4HomeLimitBuy minus exp_count, but with its two prices
 * named cprice and oprice rather than cur_price and ori_price. Code shared between the two types
 * therefore cannot read both through one accessor name; all values are Strings.
 */
package com.sellelia.mrjapp.bean.respond.home;

public class BeanResp4HomeRecommend {
	private String id;
	private String name;
	private String sname;
	private String logo;
	private String cprice;
	private String oprice;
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

	public String getCprice() {
		return cprice;
	}

	public void setCprice(String cprice) {
		this.cprice = cprice;
	}

	public String getOprice() {
		return oprice;
	}

	public void setOprice(String oprice) {
		this.oprice = oprice;
	}

	public String getIs_sptredpkg() {
		return is_sptredpkg;
	}

	public void setIs_sptredpkg(String is_sptredpkg) {
		this.is_sptredpkg = is_sptredpkg;
	}
}
