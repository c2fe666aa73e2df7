/*
 * Checks code verification by store staff with the class's backend rule. A customer account gets a
 * paid order, and the first code of its project is read from the server. A second account,
 * registered with "1", then opens VerifyTicketAct, picks its one store and submits the code twice.
 * myProject reads the customer's first project straight from the server, so the code's status can
 * be checked after verifying.
 */
package com.sellelia.mrjapp.act.verify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProject;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4MyProjectInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyTicketActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	private static BeanResp4MyProjectInfo myProject(String uid) throws Exception {
		// Asks for page "1" with size "10" and "-1" as the last argument; the first entry's myPid
		// then fetches that project together with its codes.
		String myPid = JSON.parseArray(AppTestSupport.USER.GetMyProjects(uid, "1", "10", "-1"), BeanResp4MyProject.class).get(0).getMyPid();
		return JSON.parseObject(AppTestSupport.USER.GetMyProject(uid, myPid), BeanResp4MyProjectInfo.class);
	}

	/** A store's staff pick their store and verify a customer's code: the code is used, and a second time it is refused. */
	@Test
	public void staffVerifyACustomersCodeOnce() throws Exception {
		String uid = AppTestSupport.register("0", null, "secret1").getUid();
		// The paid order gives the customer the codes that staff verify.
		AppTestSupport.paidOrder(uid, "1");
		String code = myProject(uid).getVcodes().get(0).getCode();

		// The staff account is registered after the customer's code has been read, and the verify
		// screen below opens with it.
		AppTestSupport.register("1", "13900000001", "secret1");
		VerifyTicketAct act = Robolectric.buildActivity(VerifyTicketAct.class).setup().get();
		// list4Store is filled once the staff's stores have loaded, and the store dialog lists
		// from it.
		AppTestSupport.waitFor(() -> act.list4Store != null);
		act.findViewById(R.id.VerifyTicket_storeBtView).performClick();
		// Drains the main looper so the store dialog is shown before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ListView stores = ShadowDialog.getLatestDialog().findViewById(R.id.Dialog_listView);
		assertEquals(1, stores.getAdapter().getCount());
		stores.performItemClick(stores.getAdapter().getView(0, null, stores), 0, 0);
		// storeNameView is static, so it is read through the class.
		assertEquals("丽颜美容会所(徐汇店)", VerifyTicketAct.storeNameView.getText().toString());

		act.<TextView>findViewById(R.id.VerifyTicket_codeView).setText(code);
		act.findViewById(R.id.VerifyTicket_commitBtView).performClick();
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("验证成功!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// On the server, status "1" marks the code as used.
		assertEquals("1", myProject(uid).getVcodes().get(0).getStatus());

		act.<TextView>findViewById(R.id.VerifyTicket_codeView).setText(code);
		act.findViewById(R.id.VerifyTicket_commitBtView).performClick();
		// The second submission is refused with a toast rather than an alert, so the wait is on
		// the toast text.
		AppTestSupport.waitFor(() -> "该券已使用".equals(ShadowToast.getTextOfLatestToast()));
	}
}
