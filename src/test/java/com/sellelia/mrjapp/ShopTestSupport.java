package com.sellelia.mrjapp;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4CreateOrder;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4GainPayCode;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4Login;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4SMS;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_TransactionProxy;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_UserProxy;
import com.sellelia.mrjapp.session.UserInfo;
import com.solrinix.sdk.core.AppLicenseReader;

/** Test support for buying: users registered through the app's proxies and logged in, and paid orders. */
public final class ShopTestSupport {

	public static final MRJ_Mobile_TransactionProxy TX = MRJ_Mobile_TransactionProxy.getInstance();
	public static final MRJ_Mobile_UserProxy USER = MRJ_Mobile_UserProxy.getInstance();
	private static int phones = 0;

	private ShopTestSupport() {
	}

	/** Registers a user of that type (0 customer, 1 store staff) with that phone (null: a new one) and logs it in. */
	public static BeanResp4Login login(String type, String phone) throws Exception {
		String to = phone != null ? phone : "1381111" + String.format("%04d", ++phones);
		String code = JSON.parseObject(USER.GetSMSToken(to, "0"), BeanResp4SMS.class).getCode();
		BeanResp4Login r = JSON.parseObject(USER.Register("{\"phone\":\"" + to + "\",\"pwd\":\"secret1\",\"code\":\"" + code
				+ "\",\"type\":\"" + type + "\"}"), BeanResp4Login.class);
		logIn(r);
		return r;
	}

	public static void logIn(BeanResp4Login r) {
		UserInfo.logoutDeal();
		UserInfo.getInstance().setUid(r.getUid());
		UserInfo.getInstance().setUname(r.getUname());
		UserInfo.getInstance().setType(r.getType());
	}

	/** An order of one project, paid: the payment service's notice for its pay code reaches the backend. */
	public static BeanResp4CreateOrder paidOrder(String uid, String projectId) throws Exception {
		BeanResp4CreateOrder order = JSON.parseObject(TX.CreateOrder("{\"uid\":\"" + uid + "\",\"redpkg_id\":\"-1\",\"projects\":[{\"id\":\""
				+ projectId + "\",\"count\":\"1\"}]}"), BeanResp4CreateOrder.class);
		String code = JSON.parseObject(TX.GetPayCode(uid, order.getId()), BeanResp4GainPayCode.class).getCode();
		PayTask.answerPaidForTest(true);
		try {
			new PayTask(null).pay("out_trade_no=\"" + code + "\"&notify_url=\"" + AppLicenseReader.getNotifyUrl4ALiPay() + "\"", true);
		} finally {
			PayTask.answerPaidForTest(false);
		}
		return order;
	}
}
