package com.solrinix.sdk.esb.client.esbserviceproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapFault;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;

@RunWith(RobolectricTestRunner.class)
public class ESBServiceClientTest {

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private HttpServer server;

	private String address;

	/** Answers Call(request) with "got:" + request, or with a Fault carrying the request when it starts with "fault". */
	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/MRJ_Mobile_User/Service", (HttpExchange ex) -> {
			String answer;
			int status = 200;
			try {
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				f.setNamespaceAware(true);
				Document d = f.newDocumentBuilder().parse(ex.getRequestBody());
				String request = d.getElementsByTagNameNS("http://tempuri.org/", "request").item(0).getTextContent();
				if (!"\"http://tempuri.org/IESBService/Call\"".equals(ex.getRequestHeaders().getFirst("SOAPAction"))
						|| d.getElementsByTagNameNS(ENV, "Body").getLength() != 1) {
					throw new IllegalStateException("not a SOAP 1.1 Call");
				}
				if (request.startsWith("fault")) {
					status = 500;
					answer = "<s:Fault><faultcode>s:Client</faultcode><faultstring>" + escape(request) + "</faultstring></s:Fault>";
				} else {
					answer = "<CallResponse xmlns=\"http://tempuri.org/\"><CallResult>" + escape("got:" + request)
							+ "</CallResult></CallResponse>";
				}
			} catch (Exception e) {
				status = 400;
				answer = "";
			}
			byte[] b = ("<s:Envelope xmlns:s=\"" + ENV + "\"><s:Body>" + answer + "</s:Body></s:Envelope>").getBytes("UTF-8");
			ex.sendResponseHeaders(status, b.length);
			OutputStream out = ex.getResponseBody();
			out.write(b);
			out.close();
		});
		server.start();
		address = "http://127.0.0.1:" + server.getAddress().getPort() + "/MRJ_Mobile_User/Service";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\r", "&#13;");
	}

	@Test
	public void callSendsTheRequestAndReturnsTheResultOrThrowsTheFault() throws Exception {
		String request = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<S><B>美容 a&amp;b</B></S>";
		assertEquals("got:" + request, new ESBServiceClient("MRJ_Mobile_User").call(request, address));

		try {
			new ESBServiceClient("MRJ_Mobile_User").call("fault<ServiceTime/>", address);
			fail();
		} catch (SoapFault e) {
			assertEquals("fault<ServiceTime/>", e.faultstring);
		}
	}
}
