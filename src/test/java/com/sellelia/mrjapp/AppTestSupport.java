/*
 * Shared helpers for the integration tests. A JUnit resource runs BackendServer on the port taken
 * from AppLicenseReader. Helpers call the proxies synchronously to register, log in and create
 * paid orders. Loops pump the Robolectric main looper until answers from worker threads have
 * reached the screens. The state is static: the phone counter and the proxy singletons live for
 * the whole JVM.
 */
package com.sellelia.mrjapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4CreateOrder;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4GainPayCode;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4Login;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4SMS;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_TransactionProxy;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_UserProxy;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.stub.backend.BackendServer;
import com.solrinix.sdk.core.AppLicenseReader;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowToast;

/**
 * Test support: the backend stand-in on the ESBHost port, users registered and paid orders made through the app's
 * proxies, and waiting for the app's worker-thread requests.
 */
public final class AppTestSupport {

	/**
	 * The proxy singletons are called directly on the test thread, so their replies come back as
	 * JSON strings without going through a Handler.
	 */
	public static final MRJ_Mobile_TransactionProxy TX = MRJ_Mobile_TransactionProxy.getInstance();
	public static final MRJ_Mobile_UserProxy USER = MRJ_Mobile_UserProxy.getInstance();
	/**
	 * Counts the generated phones across all tests in the JVM, so every register call with a null
	 * phone gets a new number.
	 */
	private static int phones = 0;

	private AppTestSupport() {
	}

	/** The backend stand-in where license.properties points the app, running for a test class (@ClassRule). */
	public static ExternalResource backend() {
		return new ExternalResource() {
			private BackendServer server;

			@Override
			protected void before() throws Exception {
				String host = AppLicenseReader.getESBHost();
				// The port is everything after the first colon of the host string, so a host of
				// localhost:8080 gives 8080.
				server = new BackendServer(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
			}

			@Override
			protected void after() {
				// Runs once after the class's last test when the resource is used as a @ClassRule.
				server.stop();
			}
		};
	}

	/** Registers a user of that type (0 customer, 1 store staff) with that phone (null: a new one) and pwd, and logs it in. */
	public static BeanResp4Login register(String type, String phone, String pwd) throws Exception {
		// A null phone becomes the fixed prefix plus the counter padded to four digits, so the
		// third such call gives a number ending in 0003.
		String to = phone != null ? phone : "1381111" + String.format("%04d", ++phones);
		// Takes the verification code from the SMS reply and passes it straight into Register.
		String code = JSON.parseObject(USER.GetSMSToken(to, "0"), BeanResp4SMS.class).getCode();
		// The JSON is built by concatenation, so phone and pwd must not contain quotes or
		// backslashes.
		BeanResp4Login r = JSON.parseObject(USER.Register("{\"phone\":\"" + to + "\",\"pwd\":\"" + pwd + "\",\"code\":\"" + code
				+ "\",\"type\":\"" + type + "\"}"), BeanResp4Login.class);
		logIn(r);
		return r;
	}

	/** Holds the user in UserInfo as a login reply does. */
	public static void logIn(BeanResp4Login r) {
		// Calls logoutDeal before setting the uid, name and type, so these three values come only
		// from this reply.
		UserInfo.logoutDeal();
		UserInfo.getInstance().setUid(r.getUid());
		UserInfo.getInstance().setUname(r.getUname());
		UserInfo.getInstance().setType(r.getType());
	}

	/** The uid that the backend logs phone in as with pwd, null when it refuses. */
	public static String loginUid(String phone, String pwd) throws Exception {
		// getUid is read even when the login is refused, so a refused reply must still parse as a
		// BeanResp4Login, one whose uid is null.
		return JSON.parseObject(USER.Login("{\"t\":\"0\",\"uname\":\"" + phone + "\",\"pwd\":\"" + pwd + "\"}"), BeanResp4Login.class).getUid();
	}

	/** An order of one project, paid: the payment service's notice for its pay code reaches the backend. */
	public static BeanResp4CreateOrder paidOrder(String uid, String projectId) throws Exception {
		// redpkg_id and a count of 1 are fixed in the request; only uid and projectId vary.
		BeanResp4CreateOrder order = JSON.parseObject(TX.CreateOrder("{\"uid\":\"" + uid + "\",\"redpkg_id\":\"-1\",\"projects\":[{\"id\":\""
				+ projectId + "\",\"count\":\"1\"}]}"), BeanResp4CreateOrder.class);
		String code = JSON.parseObject(TX.GetPayCode(uid, order.getId()), BeanResp4GainPayCode.class).getCode();
		// The finally calls answerPaidForTest(false) even when pay throws, so later callers are
		// not affected.
		PayTask.answerPaidForTest(true);
		try {
			// The pay string carries the pay code as out_trade_no and the notify URL from
			// AppLicenseReader; the URL is where the paid notice goes.
			new PayTask(null).pay("out_trade_no=\"" + code + "\"&notify_url=\"" + AppLicenseReader.getNotifyUrl4ALiPay() + "\"", true);
		} finally {
			PayTask.answerPaidForTest(false);
		}
		return order;
	}

	/** Runs the main looper until the condition holds (a request's answer has reached its screen). */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 1000 rounds with 10 ms sleeps, so roughly 10 s plus idle time before failing. The
		// condition is checked after each idle, so even a condition that already holds costs one
		// idle.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	/** Waits for a toast with this text (the home tab's own requests may toast meanwhile). */
	public static void waitForToast(String text) throws InterruptedException {
		// showedToast looks at every toast shown so far in the test, not just the latest, so an
		// earlier toast with the same text also satisfies it.
		waitFor(() -> ShadowToast.showedToast(text));
	}
}
