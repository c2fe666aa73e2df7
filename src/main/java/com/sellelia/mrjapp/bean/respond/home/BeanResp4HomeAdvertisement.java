/*
 * Describes one advert: an int id, title, body text, two picture URLs and a link. It implements
 * Serializable and holds only a String or int in each field, so an instance can be written with
 * Java serialization.
 */
package com.sellelia.mrjapp.bean.respond.home;

import java.io.Serializable;

public class BeanResp4HomeAdvertisement implements Serializable {
	private int advid;
	private String title;
	private String content;
	private String pic_url;
	/**
	 * Separate from pic_url; the two picture URLs are set independently, and either may be null.
	 */
	private String share_pic_url;
	private String link_url;

	public int getAdvid() {
		return advid;
	}

	public void setAdvid(int advid) {
		this.advid = advid;
	}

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

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getShare_pic_url() {
		return share_pic_url;
	}

	public void setShare_pic_url(String share_pic_url) {
		this.share_pic_url = share_pic_url;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}
}
