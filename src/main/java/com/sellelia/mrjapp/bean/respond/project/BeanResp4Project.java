/*
 * Row for a project list: id, name, logo, current price, effect and is_sptredpkg, all strings. It
 * mirrors BeanResp4KProduct, with is_sptredpkg in place of is_prom. Every field stays null until
 * set, so readers should check before use.
 */
package com.sellelia.mrjapp.bean.respond.project;

public class BeanResp4Project {
	private String id;
	private String name;
	private String logo;
	private String cur_price;
	private String effect;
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

	public String getEffect() {
		return effect;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public String getIs_sptredpkg() {
		return is_sptredpkg;
	}

	public void setIs_sptredpkg(String is_sptredpkg) {
		this.is_sptredpkg = is_sptredpkg;
	}
}
