/*
 * Parses a raw Alipay result string into resultStatus and result by scanning key={value} segments
 * from left to right. Other keys, such as memo, are read and dropped. Both fields stay null when
 * their key is missing.
 */
package com.sellelia.mrjapp.alipay;

/**
 * 支付宝支付结果，原文如 resultStatus={9000};memo={};result={...}
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		// 逐段读 key={value}，值以 "};" 或原文末尾的 "}" 结束，值中可含 ; = { }
		int pos = 0;
		while (pos < rawResult.length()) {
			int open = rawResult.indexOf("={", pos);
			if (open < 0) {
				break;
			}
			int close = rawResult.indexOf("};", open + 2);
			if (close < 0) {
				close = rawResult.endsWith("}") ? rawResult.length() - 1 : rawResult.length();
			}
			String key = rawResult.substring(pos, open);
			String value = rawResult.substring(open + 2, close);
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("result")) {
				result = value;
			}
			// Skips the "};" after the value. Example: "resultStatus={9000};memo={}" gives
			// resultStatus 9000, and the next key starts at memo, whose value ends at the final
			// "}".
			pos = close + 2;
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
