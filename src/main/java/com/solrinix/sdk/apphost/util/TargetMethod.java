/*
 * Target environments whose toString yields the number: Test prints "1", Production "2".
 */
package com.solrinix.sdk.apphost.util;

public enum TargetMethod {
	Test, Production;
	public int value() {
		if (this == Test) return 1;
		else if (this == Production) return 2;
		else throw new RuntimeException("错误...");
	}

	@Override
	public String toString() {
		return value() + "";
	}
}
