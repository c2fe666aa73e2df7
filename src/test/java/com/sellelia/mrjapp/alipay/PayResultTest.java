/*
 * Checks that PayResult splits a result string of key={value} parts joined by ";" and returns each
 * value found between its braces.
 */
package com.sellelia.mrjapp.alipay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PayResultTest {

	@Test
	public void readsEachKeyUpToItsOwnClosingBrace() {
		// The result value holds "=", "&" and quotes, so splitting on those would cut it short;
		// the whole text up to its own closing brace must come back.
		PayResult paid = new PayResult("resultStatus={9000};memo={};result={out_trade_no=\"P1\"&total_fee=\"12.50\"&success=\"true\"}");
		assertEquals("9000", paid.getResultStatus());
		assertEquals("out_trade_no=\"P1\"&total_fee=\"12.50\"&success=\"true\"", paid.getResult());

		PayResult cancelled = new PayResult("resultStatus={6001};memo={操作已经取消。};result={}");
		assertEquals("6001", cancelled.getResultStatus());
		// Empty braces give an empty string, not null.
		assertEquals("", cancelled.getResult());
	}
}
