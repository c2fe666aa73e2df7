/*
 * Checks taking a red packet by ticket number. A giver shares the red packets of a paid order, and
 * a second user enters the ticket number in ReceiveRedPacketAct. The new packet must appear among
 * that user's unused ones. The giver is then logged back in, and ExchangeTicketsAct must show the
 * same ticket with one fewer packet left.
 */
package com.sellelia.mrjapp.act.mine;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.order.BeanResp4RedPackageShare;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4Login;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiveRedPacketActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	private static String text(ListView list, int position, int id) {
		// Builds a new row for the position on each call and reads one TextView, so it checks what
		// the adapter would render rather than a view on screen.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** A red packet taken by the ticket number of another user's share shows in my unused red packets, and one fewer is left on the ticket. */
	@Test
	public void ticketNumberGivesARedPacket() throws Exception {
		BeanResp4Login giver = AppTestSupport.register("0", null, "secret1");
		String orderId = AppTestSupport.paidOrder(giver.getUid(), "1").getId();
		// Asks the backend for a share of the order under rule code "Order" and keeps only its
		// shared_url.
		String url = JSON.parseObject(AppTestSupport.TX.CreateRedPackageShare("{\"uid\":\"" + giver.getUid() + "\",\"rule_code\":\"Order\",\"orderId\":\""
				+ orderId + "\"}"), BeanResp4RedPackageShare.class).getShared_url();
		// The ticket number is the URL's last path segment; a URL ending in "/ab12" gives "ab12",
		// and a URL with no slash is returned whole.
		String ticketNo = url.substring(url.lastIndexOf('/') + 1);

		// This registration logs in the second user, so the packet is taken by that user and not
		// by the giver.
		AppTestSupport.register("0", null, "secret1");
		ReceiveRedPacketAct act = Robolectric.buildActivity(ReceiveRedPacketAct.class).setup().get();
		act.<TextView>findViewById(R.id.Receive_contentView).setText(ticketNo);
		act.findViewById(R.id.Receive_submitBtView).performClick();
		AppTestSupport.waitFor(act::isFinishing);
		assertEquals("领取成功!", ShadowToast.getTextOfLatestToast());

		MyRedPacketListAct mine = Robolectric.buildActivity(MyRedPacketListAct.class).setup().get();
		View page0 = mine.<ViewPager>findViewById(R.id.My_redPacketViewPager).getChildAt(0);
		ListView unused = page0.<PullDownView>findViewById(R.id.MyRedPacket_page0ListView).getListView();
		// Two unused packets, the received one and one the user already had; rows 0 and 1 must
		// show amounts 20 and 10.
		AppTestSupport.waitFor(() -> unused.getAdapter().getCount() == 2);
		assertEquals("20", text(unused, 0, R.id.Adapter_amountView));
		assertEquals("10", text(unused, 1, R.id.Adapter_amountView));

		// logIn switches the session back to the giver, whose tickets ExchangeTicketsAct lists.
		AppTestSupport.logIn(giver);
		ExchangeTicketsAct tickets = Robolectric.buildActivity(ExchangeTicketsAct.class).setup().get();
		ListView list = tickets.<PullDownView>findViewById(R.id.Exchange_ticketsListView).getListView();
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("劵号：" + ticketNo, text(list, 0, R.id.Adapter_ruleTypeView));
		// 4/5 means one of the ticket's five packets has been taken.
		assertEquals("4/5", text(list, 0, R.id.Adapter_scountView));
	}
}
