/*
 * Checks that filterSpecialChar removes ASCII and full-width punctuation but keeps Chinese
 * characters, letters, digits and spaces.
 */
package com.sellelia.mrjapp.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class U4FilterTest {

	@Test
	public void dropsSymbolsKeepsChineseLettersDigitsAndSpaces() {
		assertEquals("玻尿酸 A3", U4Filter.filterSpecialChar("玻尿酸%' A3!；【】"));
	}
}
