/*
 * Checks the store-staff side of bookings. A customer buys project 1 and books it twice at store 1
 * for tomorrow. A store user then opens BossAppointAct, accepts the first booking from its row
 * button and refuses the other through a reason dialog. The outcome is read back from the
 * backend's list of the customer's sent bookings, whose statuses must be "2" and "3" in that
 * order.
 */
package com.sellelia.mrjapp.act.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyAppoint;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProject;
import com.sellelia.mrjapp.proxy.MRJ_Mobile_HomeProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BossAppointActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	/** The staff of a store (seed: its staff phones, registered as store users) accept one booking there and refuse another with a reason. */
	@Test
	public void staffAcceptOneBookingAndRefuseAnotherWithAReason() throws Exception {
		// Registering also makes the new user the logged-in one, which is why the staff
		// registration further down switches BossAppointAct to the store side.
		String uid = AppTestSupport.register("0", null, "secret1").getUid();
		AppTestSupport.paidOrder(uid, "1");
		// A booking refers to the bought project by its myPid, taken from the customer's first
		// project, not by the project id "1".
		String myPid = JSON.parseArray(AppTestSupport.USER.GetMyProjects(uid, "1", "10", "-1"), BeanResp4MyProject.class).get(0).getMyPid();
		// 86400000 ms is one day, so the date is exactly 24 hours ahead of now, in the same
		// yyyy-MM-dd HH:mm:ss form the booking JSON carries.
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86400000L));
		// Two identical bookings, so that one can be accepted and the other refused.
		for (int i = 0; i < 2; i++) {
			// Bookings are made straight through the proxy with hand-built JSON; sid "1" is the
			// store whose staff logs in next.
			MRJ_Mobile_HomeProxy.getInstance().CreateAppoint("{\"uid\":\"" + uid + "\",\"id\":\"" + myPid + "\",\"sid\":\"1\",\"date\":\"" + date + "\",\"type\":\"1\"}");
		}
		AppTestSupport.register("1", "13900000001", "secret1");
		BossAppointAct act = Robolectric.buildActivity(BossAppointAct.class).setup().get();
		// page0ListView is a static field of BossAppointAct, so it is read from the class rather
		// than found in the view tree.
		ListView rows = BossAppointAct.page0ListView;
		AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 2);
		// getView builds a fresh row for position 0, and clicking that row's button accepts the
		// first booking.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.Adapter_subscribeBtView).performClick();
		AppTestSupport.waitFor(() -> "预约确认成功!".equals(ShadowToast.getTextOfLatestToast()));
		// Selecting the row and then the bottom button asks for a refusal; idling the main looper
		// lets the reason dialog show before it is fetched.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		act.findViewById(R.id.View_btView).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog reason = ShadowDialog.getLatestDialog();
		reason.<TextView>findViewById(R.id.Dialog_infoView).setText("当天已约满");
		reason.findViewById(R.id.Dialog_submitBtView).performClick();
		// The list is empty only once neither booking is pending any more.
		AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 0);

		// The first sent booking is the accepted one and must read "2"; the second, refused, must
		// read "3".
		List<BeanResp4MyAppoint> sent = JSON.parseArray(AppTestSupport.USER.GetSendedAppoints(uid, "", "1", "10"), BeanResp4MyAppoint.class);
		assertEquals("2", sent.get(0).getStatus());
		assertEquals("3", sent.get(1).getStatus());
	}
}
