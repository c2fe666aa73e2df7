/*
 * XStream single-value converter that leaves all xs:dateTime syntax work to the JAXP
 * DatatypeFactory. Both directions obtain a new factory on every call.
 */
package com.solrinix.sdk.xml.util;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.SingleValueConverter;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

/**
 * Date 与 xs:dateTime 文本互转，如服务端给出的 2012-07-30T14:43:21.6288092+08:00
 * （任意位小数秒、可带时区）；写出时带毫秒和本地时区。
 */
public class FormatDateConverter implements SingleValueConverter {

	@SuppressWarnings("rawtypes")
	public boolean canConvert(Class type) {
		return Date.class.isAssignableFrom(type);
	}

	public String toString(Object obj) {
		GregorianCalendar c = new GregorianCalendar();
		c.setTime((Date) obj);
		return factory().newXMLGregorianCalendar(c).toXMLFormat();
	}

	public Object fromString(String str) {
		try {
			// Trims first, so whitespace around the element text does not break parsing. When the
			// text has no zone, toGregorianCalendar applies the default one.
			return factory().newXMLGregorianCalendar(str.trim()).toGregorianCalendar().getTime();
		} catch (IllegalArgumentException e) {
			// Malformed text becomes an XStream ConversionException that carries the raw string.
			throw new ConversionException("无法解析的日期: " + str, e);
		}
	}

	/**
	 * A factory configuration failure is also rethrown unchecked, as a ConversionException.
	 */
	private static DatatypeFactory factory() {
		try {
			return DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			throw new ConversionException(e);
		}
	}
}
