// Stand-in for ksoap2's SoapSerializationEnvelope: writes the request envelope and reads the response body or Fault (SOAP 1.1 envelope namespace).
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope {

	/** Envelope namespace of SOAP 1.1, which both version 100 (1.0) and 110 (1.1) use. */
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public Object bodyOut;

	public Object bodyIn;

	/** Properties written in the namespace of their operation element, as .NET services expect. */
	public boolean dotNet;

	/**
	 * Ignores the version, where ksoap2 switches to the SOAP 1.2 namespace for 120.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The first property of the response element, or null when there is none. */
	public Object getResponse() {
		// With several properties ksoap2 returns them all in a Vector; here only the first comes
		// back.
		if (bodyIn instanceof SoapObject && !((SoapObject) bodyIn).values.isEmpty()) {
			return ((SoapObject) bodyIn).getProperty(0);
		}
		return null;
	}

	public void write(OutputStream out) throws IOException {
		SoapObject op = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		String tag = dotNet ? op.name : "n0:" + op.name;
		sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(op.namespace)).append("\">");
		for (int i = 0; i < op.names.size(); i++) {
			// Values go out as String.valueOf text, so a nested SoapObject is not written as child
			// elements as in ksoap2.
			sb.append('<').append(op.names.get(i)).append('>').append(escape(String.valueOf(op.values.get(i))))
					.append("</").append(op.names.get(i)).append('>');
		}
		sb.append("</").append(tag).append("></soap:Body></soap:Envelope>");
		out.write(sb.toString().getBytes("UTF-8"));
	}

	/** Sets bodyIn from the first element in the Body; a Fault there is thrown as SoapFault. */
	public void parse(InputStream in) throws IOException, XmlPullParserException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(in).getDocumentElement();
		} catch (SAXException e) {
			throw new XmlPullParserException(e.getMessage());
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new IOException(e);
		}
		Element body = ENV.equals(root.getNamespaceURI()) && "Envelope".equals(root.getLocalName())
				? child(root, "Body") : null;
		if (body == null) {
			throw new XmlPullParserException("No SOAP 1.1 envelope in the response");
		}
		Element first = child(body, null);
		// ksoap2 instead keeps the Fault in bodyIn and throws it from getResponse.
		if (first != null && ENV.equals(first.getNamespaceURI()) && "Fault".equals(first.getLocalName())) {
			Element string = child(first, "faultstring");
			throw new SoapFault(string == null ? null : string.getTextContent());
		}
		bodyIn = first == null ? null : toSoapObject(first);
	}

	private static SoapObject toSoapObject(Element e) {
		SoapObject o = new SoapObject(e.getNamespaceURI(), e.getLocalName());
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element c = (Element) n;
				o.addProperty(c.getLocalName(), child(c, null) != null ? toSoapObject(c) : new SoapPrimitive(c.getTextContent()));
			}
		}
		return o;
	}

	/** The first child element with the given local name (any name when null). */
	private static Element child(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("\r", "&#13;");
	}
}
