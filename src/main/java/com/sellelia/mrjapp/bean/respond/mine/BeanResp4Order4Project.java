/*
 * Holds one line of an order: id, name, logo, count and price. Both count and price are text, so a
 * line total must parse them, e.g. "2" and "50" give 100.
 */
package com.sellelia.mrjapp.bean.respond.mine;

public class BeanResp4Order4Project {
	private String id;
	private String name;
	private String logo;
	private String count;
	private String price;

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

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
