/*
 * Reads one XML element through SerializerUtility into a class whose two attributes both use
 * LevinDateConverter, and checks that a String field keeps the text verbatim while a Date field is
 * parsed as xs:dateTime.
 */
package com.solrinix.sdk.xml.util;

import static org.junit.Assert.assertEquals;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.util.Date;

import org.junit.Test;

public class LevinDateConverterTest {

	@XStreamAlias("T")
	static class Dated {
		@XStreamAsAttribute @XStreamConverter(LevinDateConverter.class) String text;
		@XStreamAsAttribute @XStreamConverter(LevinDateConverter.class) Date date;
	}

	/** A string attribute keeps its text as is; a date attribute is read as xs:dateTime. */
	@Test
	public void attributesKeepTheirFieldsType() {
		Dated d = SerializerUtility.read(Dated.class, "<T text=\"2012-07-30\" date=\"2012-07-30T14:43:21.6288092+08:00\"/>");
		assertEquals("2012-07-30", d.text);
		// Of the fraction .6288092 only 628 ms remain, as the expected value ends in 628, and the
		// +08:00 offset is applied in the result.
		assertEquals(1343630601628L, d.date.getTime());
	}
}
