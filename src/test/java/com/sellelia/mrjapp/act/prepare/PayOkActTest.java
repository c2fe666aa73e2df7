/*
 * Checks the red packet question shown after payment. PayOkAct, opened for a paid order of project
 * 1, shows Dialog4RedQuestions with 5 as its number. The test selects the two right options and
 * sends, after which Dialog4Share must show and the backend must list two unused red packets.
 * OrderListAct must then show a visible share button on the order's row that opens Dialog4Share
 * again.
 */
package com.sellelia.mrjapp.act.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.mine.OrderListAct;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyRedPacket;
import com.sellelia.mrjapp.view.dialog.Dialog4RedQuestions;
import com.sellelia.mrjapp.view.dialog.Dialog4Share;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayOkActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	/**
	 * Counts the user's red packets on the first page of ten with the filter arguments used for
	 * unused ones. The checked exception is rethrown unchecked so the helper can be called inside
	 * a waitFor lambda.
	 */
	private static int unusedRedPackets(String uid) {
		try {
			return JSON.parseArray(AppTestSupport.TX.GetRedPackages(uid, "1", "1", "10", "", ""), BeanResp4MyRedPacket.class).size();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A paid order that supports red packets asks its question; the right answer earns a red packet, and the list offers the order's share. */
	@Test
	public void rightAnswerEarnsARedPacketAndTheOrderCanBeSharedAgain() throws Exception {
		String uid = AppTestSupport.register("0", null, "secret1").getUid();
		Intent intent = new Intent().putExtra("ORDERID", AppTestSupport.paidOrder(uid, "1"));
		Robolectric.buildActivity(PayOkAct.class, intent).setup();
		// The question dialog appears only after PayOkAct has loaded the order, so the test waits
		// for it rather than relying on setup.
		AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof Dialog4RedQuestions);
		Dialog questions = ShadowDialog.getLatestDialog();
		assertEquals("5", questions.<TextView>findViewById(R.id.Dialog_redPackNumView).getText().toString());
		ListView options = questions.findViewById(R.id.Dialog_listView);
		// Options are matched by text, not position, so a new order of options still works; each
		// matching row is item-clicked once, selecting both right answers.
		for (int i = 0; i < options.getAdapter().getCount(); i++) {
			View row = options.getAdapter().getView(i, null, options);
			String option = row.<TextView>findViewById(R.id.Adapter_descView).getText().toString();
			if (option.equals("角质层") || option.equals("UVB")) {
				options.performItemClick(row, i, i);
			}
		}
		questions.findViewById(R.id.Dialog_sendRedPackBtView).performClick();
		// Sending replaces the question dialog with the share dialog at once, so no wait is needed
		// here.
		assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog4Share);
		AppTestSupport.waitFor(() -> unusedRedPackets(uid) == 2); // the registration's and the answer's

		OrderListAct list = Robolectric.buildActivity(OrderListAct.class).setup().get();
		ListView rows = list.<PullDownView>findViewById(R.id.Order_listView).getListView();
		AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 1);
		View share = rows.getAdapter().getView(0, null, rows).findViewById(R.id.Adapter_redPacketBtView);
		// The row's share button must be visible for this paid order, and clicking it must open
		// the share dialog.
		assertEquals(View.VISIBLE, share.getVisibility());
		share.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog4Share);
	}
}
