package com.sellelia.mrjapp.act.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.sellelia.mrjapp.bean.model.Model4Ware;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrepareOrderActTest {

	@After
	public void unpaid() {
		PayTask.answerPaidForTest(false);
	}

	/** Opens the buy-now order screen and hands it the pay code reply of the backend. */
	private PrepareOrderAct payOrder() {
		Model4Ware ware = new Model4Ware();
		ware.setId("3");
		ware.setType("2");
		ware.setName("祛痘");
		ware.setCprice("12.50");
		Intent intent = new Intent().putExtra("DELIVERY_ADDRESS_TYPE", 1).putExtra("MODEL4WARE", ware);
		PrepareOrderAct act = Robolectric.buildActivity(PrepareOrderAct.class, intent).setup().get();
		act.responseDataDeal02("{\"code\":\"P20240001\",\"money\":\"12.50\"}");
		return act;
	}

	/** The payment runs on a worker thread; its answer reaches the screen through the main looper. */
	private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void unpaidPaymentShowsFailureDialog() throws Exception {
		payOrder();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("支付失败！", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void paidPaymentOpensPayOk() throws Exception {
		PayTask.answerPaidForTest(true);
		PrepareOrderAct act = payOrder();
		waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		Intent next = shadowOf(act).peekNextStartedActivity();
		assertNotNull(next);
		assertEquals(PayOkAct.class.getName(), next.getComponent().getClassName());
	}
}
