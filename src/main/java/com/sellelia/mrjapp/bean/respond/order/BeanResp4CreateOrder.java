/*
 * Reply to creating an order: the new order's id and its can_share value, both kept as strings. It
 * is Serializable, so an instance can be serialized whole.
 */
package com.sellelia.mrjapp.bean.respond.order;

import java.io.Serializable;

public class BeanResp4CreateOrder implements Serializable {
	private String id;
	private String can_share;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCan_share() {
		return can_share;
	}

	public void setCan_share(String can_share) {
		this.can_share = can_share;
	}
}
