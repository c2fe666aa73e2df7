// Stand-in for the Alipay mobile payment SDK (PayTask): no Alipay here, so every payment ends cancelled unless a test has called answerPaidForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
	private static volatile boolean paidForTest;

	/**
	 * The activity here, like isShowPayLoading in pay, is ignored, while the Alipay SDK's PayTask
	 * uses them to open its payment screen and show a loading view.
	 */
	public PayTask(Activity activity) {}

	/** Only tests call this; nothing in the app, its settings or its start makes a payment go through. */
	public static void answerPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	/** Pays the order synchronously (never on the main thread) and gives back the result string; a paid order is posted to its notify_url as the payment service does. */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		if (paidForTest) {
			notifyPaid(field(orderInfo, "notify_url"), field(orderInfo, "out_trade_no"));
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={操作已经取消。};result={}";
	}

	private static String field(String orderInfo, String key) {
		Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(orderInfo);
		return m.find() ? m.group(1) : "";
	}

	private static void notifyPaid(String notifyUrl, String tradeNo) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(notifyUrl).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(("out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8") + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
			}
			c.getInputStream().close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
