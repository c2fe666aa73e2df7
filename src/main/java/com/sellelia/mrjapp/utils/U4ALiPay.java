/*
 * Builds a quoted key=value order string and runs the Alipay PayTask off the main thread.
 */
package com.sellelia.mrjapp.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.solrinix.sdk.core.AppLicenseReader;

import java.util.Locale;

/**
 * 支付宝支付
 */
public class U4ALiPay {

	/**
	 * 按订单在子线程中调起支付宝支付，支付结果字符串由handler的msg.obj收到
	 */
	public static void alipayDeal(String serialNum, String subject, String body, float money, final Activity act, final Handler handler) {
		// money is formatted with two decimals under Locale.US, so 12.5f gives "12.50" with a dot
		// whatever the device locale.
		final String orderInfo = "out_trade_no=\"" + serialNum + "\""
				+ "&subject=\"" + subject + "\""
				+ "&body=\"" + body + "\""
				+ "&total_fee=\"" + String.format(Locale.US, "%.2f", money) + "\""
				+ "&notify_url=\"" + AppLicenseReader.getNotifyUrl4ALiPay() + "\""
				+ "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		// 支付宝接口须异步调用
		new Thread(new Runnable() {
			@Override
			public void run() {
				// pay blocks until the payment ends, which is why it runs on this worker thread.
				String result = new PayTask(act).pay(orderInfo, true);
				// what stays 0, so the handler can tell results apart only by obj.
				Message msg = new Message();
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}).start();
	}
}
