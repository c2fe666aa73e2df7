/*
 * Exercises OrderDetailAct on orders of one unit of project 2 created straight through the
 * backend. One order is opened from OrderListAct and cancelled. Another is opened by id and paid,
 * first with the payment answer set to unpaid and then to paid, and then a refund is requested.
 * PayTask.answerPaidForTest is global, so it is reset after every test.
 */
package com.sellelia.mrjapp.act.mine;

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
import com.sellelia.mrjapp.act.prepare.PayOkAct;
import com.sellelia.mrjapp.bean.respond.mine.BeanResp4OrderDetail;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4CreateOrder;

import org.junit.ClassRule;
import org.junit.After;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	@After
	public void unpaid() {
		// Runs after each test, so the next one starts with payments answered as unpaid whatever
		// this one set.
		PayTask.answerPaidForTest(false);
	}

	/**
	 * Creates an unpaid order for one unit of project 2 with redpkg_id "-1" and returns the id
	 * from the create response.
	 */
	private static String order(String uid) throws Exception {
		return JSON.parseObject(AppTestSupport.TX.CreateOrder("{\"uid\":\"" + uid + "\",\"redpkg_id\":\"-1\",\"projects\":[{\"id\":\"2\",\"count\":\"1\"}]}"),
				BeanResp4CreateOrder.class).getId();
	}

	/**
	 * Reads the order's status string back from the backend, independent of any screen.
	 */
	private static String status(String orderId) throws Exception {
		return JSON.parseObject(AppTestSupport.USER.GetMyOrder(orderId), BeanResp4OrderDetail.class).getStatus();
	}

	private static OrderDetailAct open(Intent intent) throws Exception {
		OrderDetailAct act = Robolectric.buildActivity(OrderDetailAct.class, intent).setup().get();
		// The detail loads asynchronously, and a non-empty state text means the order has arrived,
		// so callers can read fields at once.
		AppTestSupport.waitFor(() -> act.<TextView>findViewById(R.id.OrderDetail_orderStateView).getText().length() > 0);
		return act;
	}

	/** An order picked in the list shows its state and amount and is cancelled there; the list shows it cancelled. */
	@Test
	public void orderOpenedFromTheListIsCancelled() throws Exception {
		String orderId = order(AppTestSupport.register("0", null, "secret1").getUid());
		OrderListAct list = Robolectric.buildActivity(OrderListAct.class).setup().get();
		ListView rows = list.<PullDownView>findViewById(R.id.Order_listView).getListView();
		AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 1);
		// Clicking the row view itself, not an item click on the list, opens the detail.
		rows.getAdapter().getView(0, null, rows).performClick();
		OrderDetailAct act = open(shadowOf(list).getNextStartedActivity());
		assertEquals("待付款", act.<TextView>findViewById(R.id.OrderDetail_orderStateView).getText().toString());
		// One unit of project 2 costs 128.00, the same unit price the cart test doubles.
		assertEquals("￥128.00", act.<TextView>findViewById(R.id.OrderDetail_payAmountView).getText().toString());

		act.findViewById(R.id.OrderDetail_cancelTv).performClick();
		AppTestSupport.waitFor(act::isFinishing);
		// After the cancel the backend has "40", and OrderListAct's own list4Order entry must show
		// "40" too without reopening the list.
		assertEquals("40", status(orderId));
		assertEquals("40", list.list4Order.get(0).getStatus());
	}

	/** Paying an order: unpaid leaves it open; paid reaches the backend through the payment notice; a paid order can be refunded. */
	@Test
	public void payThenApplyForRefund() throws Exception {
		String orderId = order(AppTestSupport.register("0", null, "secret1").getUid());
		OrderDetailAct act = open(new Intent().putExtra("ORDERID", orderId));
		act.findViewById(R.id.tv_OrderDetail_pay).performClick();
		// With the unpaid answer, the pay button only shows the failure toast and the order stays
		// at "10".
		AppTestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("10", status(orderId));

		PayTask.answerPaidForTest(true);
		act.findViewById(R.id.tv_OrderDetail_pay).performClick();
		// peek waits for a started activity without removing it, so getNextStartedActivity below
		// still returns it.
		AppTestSupport.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		assertEquals(PayOkAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		// "20" in the backend shows the payment notice arrived.
		assertEquals("20", status(orderId));

		act.findViewById(R.id.OrderDetail_refundBtView).performClick();
		ApplyRefundAct refund = Robolectric.buildActivity(ApplyRefundAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
		refund.<TextView>findViewById(R.id.ApplyRefund_infoView).setText("时间不合适");
		refund.findViewById(R.id.ApplyRefund_submitBtView).performClick();
		AppTestSupport.waitFor(refund::isFinishing);
		// A refund request moves the paid order from "20" to "30".
		assertEquals("30", status(orderId));
	}
}
