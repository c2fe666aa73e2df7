/*
 * Holds a code and a money amount, both as text, so callers must parse the amount before doing any
 * arithmetic on it.
 */
package com.sellelia.mrjapp.bean.respond.order;

public class BeanResp4GainPayCode {
	private String code;
	private String money;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
