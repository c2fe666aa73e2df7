/*
 * Describes a red-package share: the title, content, image and link to share, a red-package count,
 * and a list of BeanResp4Opts options. Each option pairs an opt_id with its opt_desc. qid and
 * redpkg_count are ints, so they read as 0 when unset.
 */
package com.sellelia.mrjapp.bean.respond.order;

import com.sellelia.mrjapp.bean.respond.user.BeanResp4Opts;
import java.util.List;

public class BeanResp4RedPackageShare {
	private int qid;
	private String title;
	private String content;
	private String img_url;
	private String shared_url;
	private int redpkg_count;
	/**
	 * Null until setOpts runs; the getter hands back this same list, so changes a caller makes
	 * show up here.
	 */
	private List<BeanResp4Opts> opts;

	public int getQid() {
		return qid;
	}

	public void setQid(int qid) {
		this.qid = qid;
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

	public int getRedpkg_count() {
		return redpkg_count;
	}

	public void setRedpkg_count(int redpkg_count) {
		this.redpkg_count = redpkg_count;
	}

	public List<BeanResp4Opts> getOpts() {
		return opts;
	}

	public void setOpts(List<BeanResp4Opts> opts) {
		this.opts = opts;
	}
}
