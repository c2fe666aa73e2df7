/*
 * Holds one reply: uname, usex, ulogo and content as text, plus scount and rcount as ints. The
 * counts are primitives, so an absent value reads 0, while the text fields read null until set.
 */
package com.sellelia.mrjapp.bean.respond.home;

public class BeanResp4HomeThemeReply {
	private String uname;
	private String usex;
	private String ulogo;
	private String content;
	private int scount;
	private int rcount;

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getUsex() {
		return usex;
	}

	public void setUsex(String usex) {
		this.usex = usex;
	}

	public String getUlogo() {
		return ulogo;
	}

	public void setUlogo(String ulogo) {
		this.ulogo = ulogo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getScount() {
		return scount;
	}

	public void setScount(int scount) {
		this.scount = scount;
	}

	public int getRcount() {
		return rcount;
	}

	public void setRcount(int rcount) {
		this.rcount = rcount;
	}
}
