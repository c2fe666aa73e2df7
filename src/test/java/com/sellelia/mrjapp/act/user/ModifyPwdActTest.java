/*
 * Changes the password through ModifyPwdAct with the class's backend rule. A wrong old password is
 * refused with a toast, and nothing changes. The right one logs the user out and shows an alert.
 * After that, only the new password logs in to the account.
 */
package com.sellelia.mrjapp.act.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.session.UserInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	@Test
	public void changedPasswordLogsOutAndTheNewOneWorks() throws Exception {
		// register leaves this account logged in, and the later wait for the logout depends on
		// that.
		String uid = AppTestSupport.register("0", "13600000021", "abc123").getUid();
		ModifyPwdAct act = Robolectric.buildActivity(ModifyPwdAct.class).setup().get();
		((EditText) act.findViewById(R.id.ModifyPwd_oldPwdView)).setText("abc124");
		((EditText) act.findViewById(R.id.ModifyPwd_newPwdView)).setText("new456");
		((EditText) act.findViewById(R.id.ModifyPwd_reNewPwdView)).setText("new456");
		act.findViewById(R.id.bt_ModifyPwd).performClick();
		AppTestSupport.waitForToast("原密码错误");

		((EditText) act.findViewById(R.id.ModifyPwd_oldPwdView)).setText("abc123");
		// The same activity is reused for the second try, so the new-password fields keep their
		// text.
		act.findViewById(R.id.bt_ModifyPwd).performClick();
		// The logout is the sign that the change went through on the server.
		AppTestSupport.waitFor(() -> !UserInfo.isLogined());
		assertEquals("密码已修改，请重新登录！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(uid, AppTestSupport.loginUid("13600000021", "new456"));
		// The old password must no longer log in to this account; the comparison is also false
		// when loginUid gives null.
		assertFalse(uid.equals(AppTestSupport.loginUid("13600000021", "abc123")));
	}
}
