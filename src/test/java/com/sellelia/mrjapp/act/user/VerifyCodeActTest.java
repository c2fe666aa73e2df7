/*
 * Covers the two flows that start with a code sent to a phone: registering, and resetting a
 * forgotten password. The @Before step logs out and sets up MainAct, so each test starts as a
 * guest. codeScreen goes from a link on the login screen to VerifyCodeAct and asks for a code. It
 * reads back the code the app stored and moves on. It returns that screen so the test can take the
 * intent it started for the next step.
 */
package com.sellelia.mrjapp.act.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.prilator.android.utils.U4Android;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.mrjapp.view.dialog.Dialog4RegistRedPacket;

import org.junit.ClassRule;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Register and reset the password by a code, from the login screen on. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	@Before
	public void guest() {
		// The session in UserInfo is cleared first, so no login from an earlier test carries over.
		UserInfo.logoutDeal();
		Robolectric.buildActivity(MainAct.class).setup();
	}

	/** Login screen link, phone and code sent, the code typed in: the next screen opens with them. */
	private static Activity codeScreen(int loginLinkId, String phone) throws Exception {
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		login.findViewById(loginLinkId).performClick();
		VerifyCodeAct act = Robolectric.buildActivity(VerifyCodeAct.class, shadowOf(login).getNextStartedActivity()).setup().get();
		((EditText) act.findViewById(R.id.VerifyCode_usernameView)).setText(phone);
		act.findViewById(R.id.VerifyCode_gainVerifyCodeBtView).performClick();
		// The code is sent asynchronously; this toast means the code has been sent and stored.
		AppTestSupport.waitForToast("验证码发送成功");
		((EditText) act.findViewById(R.id.VerifyCode_verifyCodeView)).setText(U4Android.read4string("VERIFY_CODE", act));
		// The code typed in is the one the app saved under VERIFY_CODE, so no message has to be
		// received.
		act.findViewById(R.id.VerifyCode_nextBtView).performClick();
		// VerifyCodeAct is returned as a plain Activity, because only the intent it starts next is
		// used.
		return act;
	}

	@Test
	public void registeredUserIsLoggedInAndShownTheRedPacket() throws Exception {
		Activity code = codeScreen(R.id.Login_registPwdBtView, "13600000001");
		// The intent built from the code screen carries the phone and code on to RegistPwdAct.
		RegistPwdAct act = Robolectric.buildActivity(RegistPwdAct.class, shadowOf(code).getNextStartedActivity()).setup().get();
		((EditText) act.findViewById(R.id.RegistPwd_pwdView)).setText("abc123");
		((EditText) act.findViewById(R.id.RegistPwd_rePwdView)).setText("abc123");
		act.findViewById(R.id.RegistPwd_submitBtView).performClick();
		// The red-packet dialog appears only once registering and logging in are done, so the test
		// waits for that dialog type.
		AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Dialog4RegistRedPacket);

		Dialog dialog = ShadowDialog.getLatestDialog();
		// The amount is shown with a currency sign and two decimals.
		assertEquals("￥10.00", ((TextView) dialog.findViewById(R.id.dialog_moneyView)).getText().toString());
		// The session must hold the same uid that the new password logs in to.
		assertEquals(AppTestSupport.loginUid("13600000001", "abc123"), UserInfo.getInstance().getUid());
		dialog.findViewById(R.id.dialog_cancelBtView).performClick();
		// Closing the dialog finishes the registration screen.
		assertTrue(act.isFinishing());
	}

	@Test
	public void passwordIsResetByCode() throws Exception {
		String uid = AppTestSupport.register("0", "13600000002", "abc123").getUid();
		// register logs the account in, so the test logs out again to start the reset as a guest.
		UserInfo.logoutDeal();
		Activity code = codeScreen(R.id.Login_forgetPwdBtView, "13600000002");
		ResetPwdAct act = Robolectric.buildActivity(ResetPwdAct.class, shadowOf(code).getNextStartedActivity()).setup().get();
		((EditText) act.findViewById(R.id.ResetPwd_pwdView)).setText("new456");
		((EditText) act.findViewById(R.id.ResetPwd_repwdView)).setText("new456");
		act.findViewById(R.id.ResetPwd_nextBtView).performClick();
		// The success toast marks that the reset is done on the server.
		AppTestSupport.waitForToast("修改密码成功!");

		assertEquals(uid, AppTestSupport.loginUid("13600000002", "new456"));
	}
}
