/*
 * Drives MainAct under Robolectric against the backend rule that AppTestSupport supplies for the
 * class. With the session cleared, both home-tab lists must get adapters filled from the backend,
 * and the first limit-buy row must carry the seeded name. Tapping the fourth bottom button must
 * then start LoginAct, because no one is logged in.
 */
package com.sellelia.mrjapp.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.user.LoginAct;
import com.sellelia.mrjapp.bean.respond.home.BeanResp4HomeLimitBuy;
import com.sellelia.mrjapp.session.UserInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start path: MainAct's home tab fills from the backend stand-in; the mine tab wants a login. */
@RunWith(RobolectricTestRunner.class)
public class MainActTest {

	/**
	 * A static ClassRule, so JUnit runs the backend resource's before and after hooks once around
	 * all tests of the class rather than around each test.
	 */
	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	@Test
	public void homeTabFillsFromBackendAndMineTabOpensLoginWhenNoOneIsLoggedIn() throws Exception {
		// Clears any login left by an earlier test in the same JVM, because the mine tab's login
		// check reads this shared session.
		UserInfo.logoutDeal();
		MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
		ListView limitBuys = main.findViewById(R.id.MainView0_timingGrabListView);
		ListView guessEnjoy = main.findViewById(R.id.MainView0_guessEnjoyListView);
		// The lists fill asynchronously after setup, so the test waits until both adapters exist
		// before it counts rows or reads items.
		AppTestSupport.waitFor(() -> limitBuys.getAdapter() != null && guessEnjoy.getAdapter() != null);
		// seed.json: limit buys of project 1 (深层补水嫩肤) and project 4
		assertEquals(2, limitBuys.getAdapter().getCount());
		assertEquals("深层补水嫩肤", ((BeanResp4HomeLimitBuy) limitBuys.getAdapter().getItem(0)).getName());

		main.findViewById(R.id.Main_bottomBt3View).performClick();
		// getNextStartedActivity pops the intent MainAct started for the click, and that intent
		// must name LoginAct.
		assertEquals(LoginAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
