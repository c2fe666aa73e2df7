/*
 * Pairs ID with a name; the field and its accessors use upper-case ID, getID and setID.
 */
package com.sellelia.mrjapp.bean.respond.home;

public class BeanResp4HomeSpecialitie {
	private String ID;
	private String name;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
