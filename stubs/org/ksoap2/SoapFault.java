// Stand-in for ksoap2's SoapFault: a SOAP 1.1 Fault element received in a response.
package org.ksoap2;

import java.io.IOException;

@SuppressWarnings("serial")
public class SoapFault extends IOException {

	public String faultstring;

	/**
	 * Keeps only faultstring, where ksoap2's SoapFault also parses faultcode, faultactor and
	 * detail.
	 */
	public SoapFault(String faultstring) {
		super(faultstring);
		this.faultstring = faultstring;
	}
}
