/*
 * One reading for a user: the uid, the bodyParts measured and the resultValue. All three are held
 * as strings, so a numeric result must be parsed first.
 */
package com.sellelia.mrjapp.bean.respond.skin;

public class BeanResp4SkinGauge {
	private String uid;
	private String bodyParts;
	private String resultValue;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getBodyParts() {
		return bodyParts;
	}

	public void setBodyParts(String bodyParts) {
		this.bodyParts = bodyParts;
	}

	public String getResultValue() {
		return resultValue;
	}

	public void setResultValue(String resultValue) {
		this.resultValue = resultValue;
	}
}
