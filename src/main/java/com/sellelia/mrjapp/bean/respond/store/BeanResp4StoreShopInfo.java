/*
 * Full details of one store: id, name and star; rsu, env and srv; a list of picture strings in
 * pics; then addr, phone, time, distr, two counts, tlat and tlng. Every value except pics is a
 * string, so counts must be parsed before arithmetic. Each field stays null until its setter runs.
 */
package com.sellelia.mrjapp.bean.respond.store;

import java.util.List;

public class BeanResp4StoreShopInfo {
	private String id;
	private String name;
	private String star;
	private String rsu;
	private String env;
	private String srv;
	/**
	 * The getter and setter share this list by reference. The bean neither copies it nor replaces
	 * null with an empty list.
	 */
	private List<String> pics;
	private String addr;
	private String phone;
	private String time;
	private String distr;
	/**
	 * Counts arrive as text, for example "12". Integer.parseInt throws on a null or empty string,
	 * so check before parsing.
	 */
	private String comm_count;
	private String spt_pjt_count;
	private String tlat;
	private String tlng;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getRsu() {
		return rsu;
	}

	public void setRsu(String rsu) {
		this.rsu = rsu;
	}

	public String getEnv() {
		return env;
	}

	public void setEnv(String env) {
		this.env = env;
	}

	public String getSrv() {
		return srv;
	}

	public void setSrv(String srv) {
		this.srv = srv;
	}

	public List<String> getPics() {
		return pics;
	}

	public void setPics(List<String> pics) {
		this.pics = pics;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDistr() {
		return distr;
	}

	public void setDistr(String distr) {
		this.distr = distr;
	}

	public String getComm_count() {
		return comm_count;
	}

	public void setComm_count(String comm_count) {
		this.comm_count = comm_count;
	}

	public String getSpt_pjt_count() {
		return spt_pjt_count;
	}

	public void setSpt_pjt_count(String spt_pjt_count) {
		this.spt_pjt_count = spt_pjt_count;
	}

	public String getTlat() {
		return tlat;
	}

	public void setTlat(String tlat) {
		this.tlat = tlat;
	}

	public String getTlng() {
		return tlng;
	}

	public void setTlng(String tlng) {
		this.tlng = tlng;
	}
}
