/*
 * Row for a product list with no price: id, name, logo, effect and is_prom, all strings. It has
 * BeanResp4KProduct's fields minus cur_price, but the two share no supertype, so code that handles
 * both needs separate paths.
 */
package com.sellelia.mrjapp.bean.respond.product;

public class BeanResp4YProduct {
	private String id;
	private String name;
	private String logo;
	private String effect;
	private String is_prom;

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

	public String getEffect() {
		return effect;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public String getIs_prom() {
		return is_prom;
	}

	public void setIs_prom(String is_prom) {
		this.is_prom = is_prom;
	}
}
