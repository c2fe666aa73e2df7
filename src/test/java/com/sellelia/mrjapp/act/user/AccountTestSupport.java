package com.sellelia.mrjapp.act.user;

import com.alibaba.fastjson.JSON;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4Login;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4SMS;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_UserProxy;
import com.sellelia.mrjapp.session.UserInfo;

import org.robolectric.shadows.ShadowToast;

/** Test support: accounts on the backend stand-in, made and checked through the app's user proxy. */
public final class AccountTestSupport {

	private static final MRJ_Mobile_UserProxy USER = MRJ_Mobile_UserProxy.getInstance();

	private AccountTestSupport() {
	}

	/** Registers phone with pwd and holds the new user in UserInfo as a login reply does; returns the uid. */
	public static String register(String phone, String pwd) throws Exception {
		String code = JSON.parseObject(USER.GetSMSToken(phone, "0"), BeanResp4SMS.class).getCode();
		BeanResp4Login resp = JSON.parseObject(USER.Register("{\"phone\":\"" + phone + "\",\"pwd\":\"" + pwd + "\",\"code\":\""
				+ code + "\",\"type\":\"0\"}"), BeanResp4Login.class);
		UserInfo.logoutDeal();
		UserInfo.getInstance().setUid(resp.getUid());
		UserInfo.getInstance().setType(resp.getType());
		return resp.getUid();
	}

	/** Waits for a toast with this text (the home tab's own requests may toast meanwhile). */
	public static void waitForToast(String text) throws InterruptedException {
		AppTestSupport.waitFor(() -> ShadowToast.showedToast(text));
	}

	/** The uid that the backend logs phone in as with pwd, null when it refuses. */
	public static String loginUid(String phone, String pwd) throws Exception {
		return JSON.parseObject(USER.Login("{\"t\":\"0\",\"uname\":\"" + phone + "\",\"pwd\":\"" + pwd + "\"}"), BeanResp4Login.class).getUid();
	}
}
