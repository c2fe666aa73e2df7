/*
 * XStream maps this to a "complex2" element.
 */
package com.solrinix.sdk.core.oxm;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("complex2")
class Complex {
	/**
	 * Written as an XML attribute, while name and value become child elements.
	 */
	@XStreamAsAttribute
	public String attr = "属性值";
	@XStreamAlias("name")
	public String name = "名称";
	@XStreamAlias("value")
	public String value = "值";
	@Override
	public String toString() {
		return "Complex [attr=" + attr + ", name=" + name + ", value=" + value
				+ "]";
	}
}
