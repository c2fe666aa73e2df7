/*
 * Names the operations exchanged between the two sides, each with a number 0 to 9 in declaration
 * order. AppHostUtility writes a constant's name into the Action field, and parse reads such a
 * name back with exact, case-sensitive matching.
 */
package com.solrinix.sdk.apphost.util;

public enum ActionMethod {
	Close(0), Open(1), SyncUserInfo(2), SyncStruct(3), GetMemberInfo(4), GetAppRela(5), GetStructRela(6), GetOrderAppInfo(7), GetCompanyInfo(8), OrderAppChanged(9);

	private int value;

	private ActionMethod(int value) {
		this.value = value;
	}

	public static ActionMethod parse(String action) {
		if ("Open".equals(action)) return Open;
		else if ("Close".equals(action)) return Close;
		else if ("SyncUserInfo".equals(action)) return SyncUserInfo;
		else if ("SyncStruct".equals(action)) return SyncStruct;
		else if ("GetMemberInfo".equals(action)) return GetMemberInfo;
		else if ("GetAppRela".equals(action)) return GetAppRela;
		else if ("GetStructRela".equals(action)) return GetStructRela;
		else if ("GetOrderAppInfo".equals(action)) return GetOrderAppInfo;
		else if ("GetCompanyInfo".equals(action)) return GetCompanyInfo;
		else if ("OrderAppChanged".equals(action)) return OrderAppChanged;
		// Unknown, differently cased or null text returns null rather than throwing.
		return null;
	}
}
