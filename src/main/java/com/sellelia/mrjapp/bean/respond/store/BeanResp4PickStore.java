/*
 * A store offered for picking: id, name, address and logo, all strings. Unlike BeanResp4StoreShop,
 * it carries an address but no spc, dist or star.
 */
package com.sellelia.mrjapp.bean.respond.store;

public class BeanResp4PickStore {
	private String id;
	private String name;
	private String address;
	private String logo;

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
