/*
 * Wraps the Items list so the result can be Java-serialized; each list element then has to be
 * serializable too.
 */
package com.sellelia.mrjapp.bean.respond.upload;

import java.io.Serializable;
import java.util.List;

public class BeanResp4UploadFileData implements Serializable {
	private List<BeanResp4UploadFileDataItem> Items;

	public List<BeanResp4UploadFileDataItem> getItems() {
		return Items;
	}

	public void setItems(List<BeanResp4UploadFileDataItem> items) {
		Items = items;
	}

}
