/*
 * One option as a pair: an int opt_id, which is 0 when unset, and its opt_desc text.
 * BeanResp4RedPackageShare holds a list of these.
 */
package com.sellelia.mrjapp.bean.respond.user;

public class BeanResp4Opts {
	private int opt_id;
	private String opt_desc;

	public int getOpt_id() {
		return opt_id;
	}

	public void setOpt_id(int opt_id) {
		this.opt_id = opt_id;
	}

	public String getOpt_desc() {
		return opt_desc;
	}

	public void setOpt_desc(String opt_desc) {
		this.opt_desc = opt_desc;
	}
}
