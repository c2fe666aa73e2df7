/*
 * Sends a feedback text from FeedbackAct as a freshly registered user and checks that the
 * thank-you toast appears and the screen finishes.
 */
package com.sellelia.mrjapp.act.other;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	@Test
	public void feedbackIsSentAndThanked() throws Exception {
		AppTestSupport.register("0", "13600000051", "abc123");
		FeedbackAct act = Robolectric.buildActivity(FeedbackAct.class).setup().get();
		((EditText) act.findViewById(R.id.Feedback_infoView)).setText("预约时间可以再多一些");
		act.findViewById(R.id.Feedback_submitBtView).performClick();
		// waitForToast blocks until this exact text is the latest toast, so isFinishing is checked
		// only after the request has been answered.
		AppTestSupport.waitForToast("反馈成功，感谢您的宝贵意见！");

		assertTrue(act.isFinishing());
	}
}
