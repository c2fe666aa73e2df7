// Stand-in for the Alipay mobile payment SDK (PayTask): no Alipay here, so every payment ends cancelled unless a test has called answerPaidForTest.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean paidForTest;

	public PayTask(Activity activity) {}

	/** Only tests call this; nothing in the app, its settings or its start makes a payment go through. */
	public static void answerPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	/** Pays the order synchronously (never on the main thread) and gives back the result string. */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		if (paidForTest) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={操作已经取消。};result={}";
	}
}
