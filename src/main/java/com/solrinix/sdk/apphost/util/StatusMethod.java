/*
 * Status codes whose toString yields the number: Error prints "0", Success "1" and Warning "2".
 */
package com.solrinix.sdk.apphost.util;

public enum StatusMethod {
	Error, Success, Warning;
	public int value() {
		if (this == Error) return 0;
		else if (this == Success) return 1;
		else if (this == Warning) return 2;
		else throw new RuntimeException("错误...");
	}

	@Override
	public String toString() {
		return value() + "";
	}
}
