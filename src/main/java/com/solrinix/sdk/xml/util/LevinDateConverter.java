/*
 * Reads and writes XStream fields by the field's declared type, passed in at construction: String
 * fields keep their text unchanged and other fields go through the inherited date format; marshal
 * and unmarshal pass element text through the same toString/fromString pair.
 */
package com.solrinix.sdk.xml.util;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.Date;

/**
 * 日期字段（元素或属性）按 FormatDateConverter 的 xs:dateTime 文本读写；
 * 以字符串保存的日期字段原样读写。
 */
public class LevinDateConverter extends FormatDateConverter implements Converter {

	/** The annotated field's type, which XStream hands to the constructor. */
	private final Class<?> type;

	/**
	 * XStream passes in the field type because fromString gets only text and can't otherwise tell
	 * a string field from a date field.
	 */
	public LevinDateConverter(Class<?> type) {
		this.type = type;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public boolean canConvert(Class type) {
		// String is added to the parent's types so string fields that name this converter are
		// accepted.
		return type == String.class || super.canConvert(type);
	}

	@Override
	public String toString(Object obj) {
		// This picks by the runtime value, not the field type: a Date is formatted and anything
		// else is written as its own text.
		return obj instanceof Date ? super.toString(obj) : (String) obj;
	}

	@Override
	public Object fromString(String str) {
		return type == String.class ? str : super.fromString(str);
	}

	public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
		writer.setValue(toString(source));
	}

	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		return fromString(reader.getValue());
	}
}
