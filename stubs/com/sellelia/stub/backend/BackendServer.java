// Stand-in for the app's ESB backend: serves the five MRJ_Mobile_* SOAP services (the server side of the SDK's protocol), the avatar upload, the uploaded files, the advertisements' pages and the payment notice.
package com.sellelia.stub.backend;

import com.solrinix.esb.core.ParamUtility;
import com.solrinix.esb.core.entity.MessageDirectionType;
import com.solrinix.esb.core.entity.ServiceParameter;
import com.solrinix.esb.core.entity.ServiceRequest;
import com.solrinix.esb.core.entity.ServiceRequestBody;
import com.solrinix.esb.core.entity.ServiceRequestHead;
import com.solrinix.esb.core.entity.ServiceResponse;
import com.solrinix.sdk.core.AppLicenseReader;
import com.solrinix.sdk.core.EncryptedValue;
import com.solrinix.sdk.core.SaltCryptor;
import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.solrinix.sdk.esb.client.ESBClientTools;
import com.solrinix.sdk.xml.util.FormatDateConverter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

public class BackendServer {

	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	private final HttpServer http;
	private final Backend backend;
	private final String appKey = AppLicenseReader.getAppKey();

	/** Starts on 127.0.0.1:port; port 0 takes a free one (see port()). */
	public BackendServer(int port) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		backend = new Backend("http://127.0.0.1:" + port());
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Port of ESBHost in license.properties, unless one is given. */
	public static void main(String[] args) throws Exception {
		String host = AppLicenseReader.getESBHost();
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
		BackendServer s = new BackendServer(port);
		System.out.println("backend stand-in listening on 127.0.0.1:" + s.port());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] in = ex.getRequestBody().readAllBytes();
			if (path.endsWith("/Service") && "POST".equals(ex.getRequestMethod())) {
				soap(ex, path.substring(1, path.length() - "/Service".length()), new String(in, StandardCharsets.UTF_8));
			} else if (path.equals(new URL(AppLicenseReader.getUploadUrl()).getPath()) && "POST".equals(ex.getRequestMethod())) {
				reply(ex, 200, "application/json", backend.upload(ex.getRequestHeaders().getFirst("Content-Type"), in));
			} else if (path.equals(new URL(AppLicenseReader.getNotifyUrl4ALiPay()).getPath()) && "POST".equals(ex.getRequestMethod())) {
				reply(ex, 200, "text/plain", backend.payNotice(new String(in, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/files/") && backend.file(path.substring(7)) != null) {
				reply(ex, 200, "application/octet-stream", backend.file(path.substring(7)));
			} else if (path.startsWith("/files/") && path.endsWith(".png")) {
				reply(ex, 200, "image/png", placeholder(path.substring(7)));
			} else if (backend.adPage(path.substring(1)) != null) {
				reply(ex, 200, "text/html; charset=utf-8", backend.adPage(path.substring(1)));
			} else {
				reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** The seed's pictures: a plain PNG of one solid colour taken from the name, so each shows and they differ. */
	private static byte[] placeholder(String name) throws IOException {
		int w = 160, h = 120, rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0, i = 0; y < h; y++) {
			raw[i++] = 0;
			for (int x = 0; x < w; x++, i += 3) {
				raw[i] = (byte) (rgb >> 16);
				raw[i + 1] = (byte) (rgb >> 8);
				raw[i + 2] = (byte) rgb;
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
		chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
			z.write(raw);
		}
		chunk(png, "IDAT", idat.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		png.write(ByteBuffer.allocate(4).putInt(data.length).array());
		png.write(type.getBytes(StandardCharsets.US_ASCII));
		png.write(data);
		png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** SOAP 1.1 Call(request): the answer is CallResult, or a Fault when the request's time is off. */
	private void soap(HttpExchange ex, String service, String envelope) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		NodeList req = f.newDocumentBuilder().parse(new ByteArrayInputStream(envelope.getBytes(StandardCharsets.UTF_8)))
				.getElementsByTagNameNS("*", "request");
		String requestXml = req.getLength() > 0 ? req.item(0).getTextContent() : "";
		ServiceRequest request = SerializerUtility.read(ServiceRequest.class, requestXml);
		Date now = new Date();
		ServiceRequestHead head = request == null ? null : request.getRequestHead();
		String bodyXml = head == null || ESBClientTools.verifyData(head.getEncryptServerTime(),
				head.getEncryptSaltSequence(), appKey, now) == null ? null
				: SaltCryptor.decrypt(request.getRequestBody(), head.getEncryptSaltSequence(), appKey, now);
		ServiceRequestBody body = bodyXml == null ? null : SerializerUtility.read(ServiceRequestBody.class, bodyXml);
		if (body == null) {
			String fault = "<ErrorSaltSequenceException><ServiceTime>" + new FormatDateConverter().toString(now) + "</ServiceTime><EncryptSaltSequence>"
					+ (head == null ? 0 : head.getEncryptSaltSequence()) + "</EncryptSaltSequence><ServiceRequestXml>"
					+ esc(requestXml) + "</ServiceRequestXml></ErrorSaltSequenceException>";
			reply(ex, 500, "text/xml; charset=utf-8", envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>"
					+ esc(fault) + "</faultstring></s:Fault>"));
			return;
		}
		Map<String, String> params = new LinkedHashMap<>();
		List<ServiceParameter> ps = body.getServiceParameters() == null ? Collections.<ServiceParameter>emptyList()
				: body.getServiceParameters();
		for (ServiceParameter p : ps) {
			params.put(p.getName(), (String) ParamUtility.unWrap(p.getValue(), head.getParamWrapMode(), String.class));
		}
		String json = backend.call(service, head.getMethodName(), params);
		reply(ex, 200, "text/xml; charset=utf-8", envelope("<CallResponse xmlns=\"http://tempuri.org/\"><CallResult>"
				+ esc(response(head, json)) + "</CallResult></CallResponse>"));
	}

	/** The ServiceResponse: head with the encrypted server time, body encrypted with the same salt, one parameter. */
	private String response(ServiceRequestHead req, String json) throws Exception {
		Date now = new Date();
		ServiceRequestHead h = new ServiceRequestHead();
		h.setRequestId(req.getRequestId());
		h.setClientAppCode(req.getClientAppCode());
		h.setServiceCode(req.getServiceCode());
		h.setMethodName(req.getMethodName());
		h.setParamWrapMode(req.getParamWrapMode());
		h.setReturnWrapMode(req.getReturnWrapMode());
		h.setExtendedMsg("MT:" + MessageDirectionType.HR + ";HN:backend-stand-in");
		EncryptedValue t = SaltCryptor.encrypt(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now), appKey, now);
		h.setEncryptSaltSequence(t.getSaltSequence());
		h.setEncryptServerTime(t.getValue());
		List<ServiceParameter> out = new ArrayList<>();
		out.add(new ServiceParameter("return", ParamUtility.wrap(json, req.getReturnWrapMode())));
		ServiceResponse r = new ServiceResponse();
		r.setResponseHead(h);
		r.setResponseBody(ESBClientTools.encryptServiceBody(out, appKey, now));
		return SerializerUtility.write(r);
	}

	private static byte[] envelope(String body) {
		return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + SOAP_NS + "\"><s:Body>" + body
				+ "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;");
	}
}
