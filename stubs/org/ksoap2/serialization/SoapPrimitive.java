// Stand-in for ksoap2's SoapPrimitive: a text-only element of a SOAP response.
package org.ksoap2.serialization;

public class SoapPrimitive {

	private final String value;

	/**
	 * Keeps only the text, where ksoap2's SoapPrimitive also holds namespace and name.
	 */
	SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
