/*
 * Checks logout from OptionsAct. A uid is set in the shared session, and an account name and
 * password are stored. Confirming the logout dialog must clear the session and the stored
 * password, keep the account name and start LoginAct.
 */
package com.sellelia.mrjapp.act.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.prilator.android.utils.U4Android;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.user.LoginAct;
import com.sellelia.mrjapp.session.UserInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	/** Logging out keeps the account name for the login screen but forgets the user and the password. */
	@Test
	public void logoutForgetsUserAndPassword() {
		// MainAct serves as the Context for U4Android's stored strings, both when writing them
		// here and when reading them back afterwards.
		MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
		UserInfo.getInstance().setUid("7");
		U4Android.write4string("USERNAME", "13600000061", main);
		U4Android.write4string("PASSWORD", "abc123", main);
		OptionsAct act = Robolectric.buildActivity(OptionsAct.class).setup().get();
		act.findViewById(R.id.Options_logoutBtView).performClick();
		// The logout is confirmed by the dialog's negative button; idling the main looper lets its
		// handler run before the checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(UserInfo.isLogined());
		// The password must read back as the empty string after logout, while the account name is
		// left as written.
		assertEquals("", U4Android.read4string("PASSWORD", main));
		assertEquals("13600000061", U4Android.read4string("USERNAME", main));
		assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}
}
