/*
 * A category as an id and a display name, both strings and null until set.
 */
package com.sellelia.mrjapp.bean.respond.science;

public class BeanResp4BeautyNewsCategory {
	private String id;
	private String name;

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
}
