/*
 * One uploaded item's ID, kept as a string under the upper-case field name ID.
 */
package com.sellelia.mrjapp.bean.respond.upload;

import java.io.Serializable;

public class BeanResp4UploadFileDataItem implements Serializable {
	private String ID;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}
}
