/*
 * Encoder codes whose toString yields the number, so Xml concatenates as "1" and Json as "2".
 */
package com.solrinix.sdk.apphost.util;

public enum EncoderMethod {
	Xml, Json;
	public int value() {
		if (this == Xml) return 1;
		else if (this == Json) return 2;
		else throw new RuntimeException("错误...");
	}

	@Override
	public String toString() {
		return value() + "";
	}
}
