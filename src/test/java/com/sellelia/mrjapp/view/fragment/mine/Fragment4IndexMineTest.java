package com.sellelia.mrjapp.view.fragment.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.user.AccountTestSupport;
import com.sellelia.mrjapp.session.UserInfo;
import com.sellelia.stub.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Fragment4IndexMineTest {

	private static BackendServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = AppTestSupport.startBackend();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** A logged-in user sees the name that the server holds. */
	@Test
	public void mineTabShowsTheUserFromTheServer() throws Exception {
		UserInfo.logoutDeal();
		MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
		AccountTestSupport.register("13600000071", "abc123");
		main.findViewById(R.id.Main_bottomBt3View).performClick();
		AppTestSupport.waitFor(() -> main.findViewById(R.id.Mine_usernameView) != null
				&& "13600000071".equals(((TextView) main.findViewById(R.id.Mine_usernameView)).getText().toString()));
		assertEquals("0", UserInfo.getInstance().getNoPayCount());
	}
}
