package com.sellelia.mrjapp.act.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.user.AccountTestSupport;
import com.sellelia.stub.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActTest {

	private static BackendServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = AppTestSupport.startBackend();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void feedbackIsSentAndThanked() throws Exception {
		AccountTestSupport.register("13600000051", "abc123");
		FeedbackAct act = Robolectric.buildActivity(FeedbackAct.class).setup().get();
		((EditText) act.findViewById(R.id.Feedback_infoView)).setText("预约时间可以再多一些");
		act.findViewById(R.id.Feedback_submitBtView).performClick();
		AccountTestSupport.waitForToast("反馈成功，感谢您的宝贵意见！");

		assertTrue(act.isFinishing());
	}
}
