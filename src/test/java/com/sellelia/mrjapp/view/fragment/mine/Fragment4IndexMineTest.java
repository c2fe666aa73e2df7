/*
 * Checks that after a user registers through AppTestSupport, the mine tab of MainAct shows the
 * user name as the backend returns it, and that the same load fills the user's unpaid count.
 */
package com.sellelia.mrjapp.view.fragment.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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
public class Fragment4IndexMineTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	/** A logged-in user sees the name that the server holds. */
	@Test
	public void mineTabShowsTheUserFromTheServer() throws Exception {
		// Starting logged out lets MainAct come up as a guest before the registration.
		UserInfo.logoutDeal();
		MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
		// Registers this phone number with the backend, and the test then expects that number to
		// appear as the name on the tab.
		AppTestSupport.register("0", "13600000071", "abc123");
		UserInfo.getInstance().setUname(null); // the name on the tab is to come from the server
		main.findViewById(R.id.Main_bottomBt3View).performClick();
		// The mine fragment's views exist only after the bottom button is clicked, so the test
		// waits both for the view and for the server's name to appear in it.
		AppTestSupport.waitFor(() -> main.findViewById(R.id.Mine_usernameView) != null
				&& "13600000071".equals(((TextView) main.findViewById(R.id.Mine_usernameView)).getText().toString()));
		// UserInfo holds the unpaid count as a string, and the new user's count is "0".
		assertEquals("0", UserInfo.getInstance().getNoPayCount());
	}
}
