/*
 * Follows a customer booking from purchase to cancel. After paidOrder, MyProjectListAct's row
 * button opens AppointAct. Its store button opens PickStoreAct, its date button opens a date
 * dialog, and submit books the project. MyAppointAct then lists the booking, its detail screen
 * cancels it, and the backend must report "99" for it. Each screen is built from the intent the
 * previous one started, so the steps must run in this order.
 */
package com.sellelia.mrjapp.act.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.project.AppointAct;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyAppoint;

import java.util.Calendar;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyAppointActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	/** A bought project is booked at a store picked among those offering it, for tomorrow; the booking is listed and cancelled from its detail. */
	@Test
	public void boughtProjectIsBookedAtAPickedStoreAndCancelled() throws Exception {
		String uid = AppTestSupport.register("0", null, "secret1").getUid();
		AppTestSupport.paidOrder(uid, "1");
		MyProjectListAct projects = Robolectric.buildActivity(MyProjectListAct.class).setup().get();
		// MyProject_listView is a PullDownView; its rows live in the ListView it wraps.
		ListView rows = projects.<PullDownView>findViewById(R.id.MyProject_listView).getListView();
		AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 1);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.Adapter_subscribeBtView).performClick();
		// The intent the row button started is handed to buildActivity, so AppointAct gets the
		// project it was opened for.
		AppointAct appoint = Robolectric.buildActivity(AppointAct.class, shadowOf(projects).getNextStartedActivity()).setup().get();

		appoint.findViewById(R.id.Appoint_storeBtView).performClick();
		PickStoreAct pick = Robolectric.buildActivity(PickStoreAct.class, shadowOf(appoint).getNextStartedActivity()).setup().get();
		ListView stores = pick.findViewById(R.id.PickStore_listView);
		AppTestSupport.waitFor(() -> stores.getAdapter() != null);
		assertEquals(3, stores.getAdapter().getCount()); // the stores offering project 1
		stores.performItemClick(stores.getAdapter().getView(0, null, stores), 0, 0);
		// The chosen store must show in AppointAct's static storeView right after the item click,
		// with no activity result delivered.
		assertEquals("丽颜美容会所(徐汇店)", AppointAct.storeView.getText().toString());

		appoint.findViewById(R.id.Appoint_dateBtView).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// Calendar.add rolls over month and year, so on the last day of a month it gives the 1st
		// of the next one.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		// The DatePicker is reached by position: the dialog's view, its first child, then that
		// child's first child. A layout change there breaks this lookup.
		DatePicker date = (DatePicker) ((ViewGroup) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).getChildAt(0);
		// Calendar.MONTH is zero-based, as updateDate expects, so it is passed on unchanged.
		date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so the positive button's handler has stored the date before submit
		// is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		appoint.findViewById(R.id.Appoint_submitBtView).performClick();
		// AppointAct finishes itself once the booking succeeds, so isFinishing marks the end of
		// the request.
		AppTestSupport.waitFor(appoint::isFinishing);
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());

		MyAppointAct list = Robolectric.buildActivity(MyAppointAct.class).setup().get();
		// page0ListView is static and is read only after MyAppointAct has been set up.
		AppTestSupport.waitFor(() -> MyAppointAct.page0ListView.getAdapter().getCount() == 1);
		ListView waiting = MyAppointAct.page0ListView;
		waiting.performItemClick(waiting.getAdapter().getView(0, null, waiting), 0, 0);
		MyAppointDetailAct detail = Robolectric.buildActivity(MyAppointDetailAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
		detail.findViewById(R.id.AppintInfo_subscribeBtView).performClick();
		AppTestSupport.waitFor(() -> "成功取消预约！".equals(ShadowToast.getTextOfLatestToast()));
		List<BeanResp4MyAppoint> sent = JSON.parseArray(AppTestSupport.USER.GetSendedAppoints(uid, "", "1", "10"), BeanResp4MyAppoint.class);
		// The cancelled booking is the customer's only sent booking, so it sits at index 0.
		assertEquals("99", sent.get(0).getStatus());
	}
}
