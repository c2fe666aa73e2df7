/*
 * Checks ordering through PrepareOrderAct in three ways. First, a cart of two units of project 2
 * and one of project 4 is paid with a picked red packet. Second, project 2 is bought at once and
 * paid. Third, free project 7 takes no red packet. Helpers open a loaded ProjectDetailAct, go from
 * its buy button to PrepareOrderAct, submit expecting PayOkAct, and read the user's newest order
 * back. The payment answer is global and reset after each test.
 */
package com.sellelia.mrjapp.act.prepare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.project.ProjectDetailAct;
import com.sellelia.mrjapp.act.storage.StorageListAct;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4Order;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4OrderDetail;
import com.sellelia.mrjapp.utils.U4Storage;

import org.junit.ClassRule;
import org.junit.After;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrepareOrderActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	@After
	public void unpaid() {
		// Resets the global payment answer to unpaid, so a test that set it paid does not leak
		// into the next.
		PayTask.answerPaidForTest(false);
	}

	/** Opens a project's detail and waits until it has loaded. */
	private static ProjectDetailAct project(String id) throws Exception {
		ProjectDetailAct act = Robolectric.buildActivity(ProjectDetailAct.class, new Intent().putExtra("PRODUCTID", id)).setup().get();
		// The name text is set only once the detail has arrived, so a non-empty name means the
		// screen is loaded.
		AppTestSupport.waitFor(() -> act.<TextView>findViewById(R.id.ProjectDetail_nameView).getText().length() > 0);
		return act;
	}

	/** Opens the order screen of a project bought at once (its detail's buy button). */
	private static PrepareOrderAct buyAtOnce(String projectId) throws Exception {
		ProjectDetailAct detail = project(projectId);
		// The intent View_bt2View starts is what PrepareOrderAct is built from, so the order
		// screen gets this project.
		detail.findViewById(R.id.View_bt2View).performClick();
		return Robolectric.buildActivity(PrepareOrderAct.class, shadowOf(detail).getNextStartedActivity()).setup().get();
	}

	private static void submitOpensPayOk(PrepareOrderAct act) throws Exception {
		act.findViewById(R.id.PrepareOrder_submitBtView).performClick();
		// Waits until any activity has been started, without removing it, then requires that
		// activity to be PayOkAct.
		AppTestSupport.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		assertEquals(PayOkAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	private static BeanResp4OrderDetail lastOrder(String uid) throws Exception {
		// The first order on the user's first page is taken as the newest one; its detail is
		// fetched by id.
		String id = JSON.parseArray(AppTestSupport.USER.GetMyOrders(uid, "1", "10"), BeanResp4Order.class).get(0).getId();
		return JSON.parseObject(AppTestSupport.USER.GetMyOrder(id), BeanResp4OrderDetail.class);
	}

	/** Projects put in the cart are ordered with the red packet picked for them; the unpaid payment shows the failure dialog. */
	@Test
	public void cartOrderTakesThePickedRedPacket() throws Exception {
		String uid = AppTestSupport.register("0", null, "secret1").getUid();
		// Prepares the cart storage before the project screens add anything to it.
		U4Storage.initStore();
		ProjectDetailAct detail = project("2");
		// Each View_bt1View click adds one unit to the cart, so two clicks give two units of
		// project 2.
		detail.findViewById(R.id.View_bt1View).performClick();
		detail.findViewById(R.id.View_bt1View).performClick();
		project("4").findViewById(R.id.View_bt1View).performClick();
		StorageListAct cart = Robolectric.buildActivity(StorageListAct.class).setup().get();
		assertEquals("315.00", StorageListAct.totalMoneyView.getText().toString()); // 2 x 128.00 + 59.00
		cart.findViewById(R.id.StoreList_buyBtView).performClick();
		PrepareOrderAct act = Robolectric.buildActivity(PrepareOrderAct.class, shadowOf(cart).getNextStartedActivity()).setup().get();

		act.findViewById(R.id.PrepareOrder_redPackBtView).performClick();
		RedPackListAct redPacks = Robolectric.buildActivity(RedPackListAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
		ListView list = redPacks.<PullDownView>findViewById(R.id.RedPackList_listView).getListView();
		// Exactly one red packet is offered, so it is picked at position 0.
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// 315.00 minus the packet's 10.00 deduction gives 305.00, the same pay amount the stored
		// order must show.
		assertEquals("305.00", act.payMoneyView.getText().toString());

		act.findViewById(R.id.PrepareOrder_submitBtView).performClick();
		// The payment answer is still unpaid, so submit ends in the failure alert and the order
		// stays at "10".
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("支付失败！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		BeanResp4OrderDetail order = lastOrder(uid);
		assertEquals("10.00", order.getDeduct_amount());
		assertEquals("305.00", order.getPay_amount());
		assertEquals("10", order.getStatus());
	}

	/** A project bought at once is paid through the payment service: PayOkAct opens and the backend has the order paid. */
	@Test
	public void paidPaymentOpensPayOk() throws Exception {
		String uid = AppTestSupport.register("0", null, "secret1").getUid();
		PrepareOrderAct act = buyAtOnce("2");
		// Set after the order screen is open but before submit, so only this payment is answered
		// as paid.
		PayTask.answerPaidForTest(true);
		submitOpensPayOk(act);
		assertEquals("20", lastOrder(uid).getStatus());
	}

	/** A free project bought at once takes no red packet and goes the paid way: the order is paid without the payment service. */
	@Test
	public void zeroTotalOrderGoesThePaidWay() throws Exception {
		String uid = AppTestSupport.register("0", null, "secret1").getUid();
		PrepareOrderAct act = buyAtOnce("7");
		// Project 7 totals zero, so the red packet button only shows a refusal toast and opens no
		// list.
		act.findViewById(R.id.PrepareOrder_redPackBtView).performClick();
		assertEquals("0元项目不能使用红包", ShadowToast.getTextOfLatestToast());

		// No paid answer is set here, yet PayOkAct must open and the order must read "20", because
		// a zero total skips the payment service.
		submitOpensPayOk(act);
		assertEquals("20", lastOrder(uid).getStatus());
	}
}
