/*
 * Tests the ESB client's XML exchange in both directions. genRequestXml output is parsed back with
 * SerializerUtility, and its encrypted body is decrypted with the head's salt sequence and the app
 * key. genResponseObject is given a response built as the server builds one, as well as error
 * responses in two XML forms. A clock pushed ahead is then shown to be corrected by a live call.
 * Decryption needs the key, the salt and a current date, which is why each crypto call passes one.
 */
package com.solrinix.sdk.esb.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sellelia.mrjapp.AppTestSupport;
import com.solrinix.esb.core.ParamUtility;
import com.solrinix.esb.core.entity.ServiceError;
import com.solrinix.esb.core.entity.ServiceParameter;
import com.solrinix.esb.core.entity.ServiceRequest;
import com.solrinix.esb.core.entity.ServiceRequestBody;
import com.solrinix.esb.core.entity.ServiceRequestHead;
import com.solrinix.esb.core.entity.ServiceResponse;
import com.solrinix.esb.core.exception.ErrorResponseBuilder;
import com.solrinix.sdk.core.EncryptedValue;
import com.solrinix.sdk.core.SaltCryptor;
import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.solrinix.sdk.esb.client.entity.Parameters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ESBClientToolsTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	private static final String KEY = "mrj-local-app-key";

	/**
	 * Holds a space and the XML characters <, & and >, so the round trip shows they survive
	 * escaping and encryption.
	 */
	private static final String JSON = "{\"uname\":\"美容 <&> 13800000000\"}";

	@Test
	public void requestReadsBackAndBodyDecryptsToTheParameters() throws Exception {
		// Values are boxed before going into Parameters, and ParamUtility.unWrap with the head's
		// wrap mode later reverses this.
		List<Parameters> param = Arrays.asList(new Parameters("uid", ESBClientTools.boxingParameters("7")),
				new Parameters("data", ESBClientTools.boxingParameters(JSON)));
		String xml = ESBClientTools.genRequestXml("rid-1", "MRJ_Mobile_User", "Login", param, "MRJ_Mobile", KEY);

		ServiceRequest request = SerializerUtility.read(ServiceRequest.class, xml);
		ServiceRequestHead head = request.getRequestHead();
		assertEquals("rid-1", head.getRequestId());
		assertEquals("MRJ_Mobile", head.getClientAppCode());
		assertEquals("MRJ_Mobile_User", head.getServiceCode());
		assertEquals("Login", head.getMethodName());
		// The encrypted server time in the head must verify under the same salt and key, giving a
		// non-null result.
		assertNotNull(ESBClientTools.verifyData(head.getEncryptServerTime(), head.getEncryptSaltSequence(), KEY, new Date()));

		String body = SaltCryptor.decrypt(request.getRequestBody(), head.getEncryptSaltSequence(), KEY, new Date());
		List<ServiceParameter> sp = SerializerUtility.read(ServiceRequestBody.class, body).getServiceParameters();
		// Parameters come back in the order given, with names and unwrapped values intact.
		assertEquals(2, sp.size());
		assertEquals("uid", sp.get(0).getName());
		assertEquals("7", ParamUtility.unWrap(sp.get(0).getValue(), head.getParamWrapMode(), String.class));
		assertEquals("data", sp.get(1).getName());
		assertEquals(JSON, ParamUtility.unWrap(sp.get(1).getValue(), head.getParamWrapMode(), String.class));

		// Another key gives no plain text at all.
		assertNull(SaltCryptor.decrypt(request.getRequestBody(), head.getEncryptSaltSequence(), "other-key", new Date()));
	}

	@Test
	public void responseGivesItsFirstParameterOrTheServerError() throws Exception {
		ClientProxyBase proxy = new ClientProxyBase("MRJ_Mobile_User");
		// genResponseObject decrypts the response with the license set on the proxy, so it must
		// match the key used to encrypt.
		proxy.setAppLicense(KEY);

		// Built the way the server side does: encrypted server time and body under one salt.
		Date now = new Date();
		// Server time is written to the second and encrypted under KEY at the current time; its
		// salt sequence goes into the head.
		EncryptedValue time = SaltCryptor.encrypt(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now), KEY, now);
		ServiceRequestHead head = new ServiceRequestHead();
		head.setEncryptServerTime(time.getValue());
		head.setEncryptSaltSequence(time.getSaltSequence());
		ServiceResponse response = new ServiceResponse();
		response.setResponseHead(head);
		// The single "return" parameter holds the boxed JSON, which genResponseObject unwraps into
		// the requested String.
		response.setResponseBody(ESBClientTools.encryptServiceBody(
				new ArrayList<ServiceParameter>(Arrays.asList(new ServiceParameter("return", ESBClientTools.boxingParameters(JSON)))),
				KEY, now));
		assertEquals(JSON, ESBClientTools.genResponseObject(SerializerUtility.write(response), String.class, proxy));

		ServiceResponse error = new ServiceResponse();
		// This head has no encrypted time, and the error list alone must make the call throw.
		error.setResponseHead(new ServiceRequestHead());
		error.setResponseError(new ArrayList<ServiceError>(Arrays.asList(new ServiceError("java.lang.RuntimeException", "no such method", ""))));
		try {
			ESBClientTools.genResponseObject(SerializerUtility.write(error), String.class, proxy);
			// fail() throws an AssertionError, which the catch for Exception does not catch, so a
			// missing throw still fails the test.
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("no such method"));
		}
		// The server lists its errors as E elements right under R.
		String entry = "<E><ErrorType>System.Exception</ErrorType><ErrorMessage>no such method</ErrorMessage><ErrorStackTrace/></E>";
		try {
			// With two E entries, the message ends with the last entry's text, "other method".
			ESBClientTools.genResponseObject("<R><H/>" + entry + entry.replace("no such", "other") + "</R>", String.class, proxy);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("other method"));
		}
		// A local exception and its cause, as error entries, read back as the same chain.
		error.setResponseError(Arrays.asList(ErrorResponseBuilder.GetServiceError(new RuntimeException("outer", new IllegalStateException("inner")))));
		Exception chain = ErrorResponseBuilder.GetExceptionOfResponse(error);
		assertEquals("outer", chain.getMessage());
		assertEquals("inner", chain.getCause().getMessage());
	}

	@Test
	public void aRequestOutOfTimeGetsTheFaultAndTheClientResyncs() throws Exception {
		// The client's server time is pushed ten minutes ahead, 10 * 60 * 1000 = 600000 ms.
		ESBClientTools.syncServerTime(new Date(System.currentTimeMillis() + 10 * 60 * 1000));
		assertTrue(ESBClientTools.getServerTime().getTime() - System.currentTimeMillis() > 5 * 60 * 1000);
		// A live call made with the skewed time still returns a JSON array starting with "[", so
		// the out-of-time fault was handled and the call went through.
		assertEquals("[", AppTestSupport.USER.GetProvinces().substring(0, 1));
		// After the call the server time is within a minute of the local clock, so the fault made
		// the client sync again.
		assertTrue(Math.abs(ESBClientTools.getServerTime().getTime() - System.currentTimeMillis()) < 60 * 1000);
	}
}
