/*
 * Holds the text and links of an order's red packet: title, content, an image URL and a shared
 * URL, all Strings stored as given; BeanResp4Order reaches it through its redpkg field.
 */
package com.sellelia.mrjapp.bean.respond.mine;

public class BeanResp4Order4Redpkg {
	private String title;
	private String content;
	private String img_url;
	private String shared_url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getShared_url() {
		return shared_url;
	}

	public void setShared_url(String shared_url) {
		this.shared_url = shared_url;
	}
}
