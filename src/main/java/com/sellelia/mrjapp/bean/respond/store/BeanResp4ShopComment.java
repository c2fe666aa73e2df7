/*
 * One comment on a shop: the user and ulogo, a star rating and the text. The star rating is a
 * string, so a widget that needs a number must parse it and handle null.
 */
package com.sellelia.mrjapp.bean.respond.store;

public class BeanResp4ShopComment {
	private String user;
	private String ulogo;
	private String star;
	private String content;

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getUlogo() {
		return ulogo;
	}

	public void setUlogo(String ulogo) {
		this.ulogo = ulogo;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
