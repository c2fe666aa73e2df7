/*
 * Holds one project entry: pid, pname, pic, cur_price, fun and is_sptredpkg, all as Strings. Since
 * every value is text, cur_price must be parsed before any arithmetic and is_sptredpkg compared as
 * a string; nulls pass through unchanged.
 */
package com.sellelia.mrjapp.bean.respond.home;

public class BeanResp4HomeSpecialityProject {
	private String pid;
	private String pname;
	private String pic;
	private String cur_price;
	private String fun;
	private String is_sptredpkg;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getCur_price() {
		return cur_price;
	}

	public void setCur_price(String cur_price) {
		this.cur_price = cur_price;
	}

	public String getFun() {
		return fun;
	}

	public void setFun(String fun) {
		this.fun = fun;
	}

	public String getIs_sptredpkg() {
		return is_sptredpkg;
	}

	public void setIs_sptredpkg(String is_sptredpkg) {
		this.is_sptredpkg = is_sptredpkg;
	}
}
