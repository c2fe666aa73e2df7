/*
 * Checks logging in with the class's backend rule. login clears the session, fills the form,
 * clicks and waits for a given toast; the tests then check the session in UserInfo. One test shows
 * a wrong password is refused. The other shows that a successful login is stored, so a fresh
 * MainAct logs the same account in again.
 */
package com.sellelia.mrjapp.act.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.prilator.android.utils.U4Android;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.session.UserInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	private static LoginAct login(String phone, String pwd, String toast) throws Exception {
		// Clears any session left by register or an earlier login, so the login screen starts as a
		// guest.
		UserInfo.logoutDeal();
		LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
		((EditText) act.findViewById(R.id.Login_username)).setText(phone);
		((EditText) act.findViewById(R.id.Login_password)).setText(pwd);
		act.findViewById(R.id.Login_loginBtView).performClick();
		// The toast marks that the login request has answered, so the session can be checked next.
		AppTestSupport.waitForToast(toast);
		return act;
	}

	@Test
	public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
		Robolectric.buildActivity(MainAct.class).setup();
		AppTestSupport.register("0", "13600000011", "abc123");
		// This password differs from the registered one only in its last character.
		LoginAct act = login("13600000011", "abc124", "用户名或密码错误");

		assertFalse(UserInfo.isLogined());
		assertFalse(act.isFinishing());
	}

	/** The account saved by the login is logged in again when the app starts. */
	@Test
	public void savedAccountIsLoggedInAtStart() throws Exception {
		Robolectric.buildActivity(MainAct.class).setup();
		String uid = AppTestSupport.register("0", "13600000012", "abc123").getUid();
		login("13600000012", "abc123", "登录成功!");

		// Only the session is cleared; the stored account survives, as the PASSWORD check below
		// shows.
		UserInfo.logoutDeal();
		MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
		// Logging in at start is asynchronous, so the test waits for the session.
		AppTestSupport.waitFor(UserInfo::isLogined);
		assertEquals(uid, UserInfo.getInstance().getUid());
		assertEquals("abc123", U4Android.read4string("PASSWORD", main));
	}
}
