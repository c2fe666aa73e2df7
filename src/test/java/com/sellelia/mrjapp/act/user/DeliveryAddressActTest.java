/*
 * Drives the receive-address screens against a backend started once for the class, then checks
 * both the rows shown and what the server stores, read through USER.GetReceiveAddress. Each
 * writing test registers its own phone number, so its user starts with no addresses and row 0 is
 * the one just added. Server replies arrive asynchronously, so waitFor polls until adapters, rows
 * or finishing states appear before anything reads them. Edit screens are built from the intent
 * the previous screen started, which links one activity to the next as a tap would.
 */
package com.sellelia.mrjapp.act.user;

import static com.sellelia.mrjapp.AppTestSupport.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.bean.respond.user.BeanResp4ReceiveAddress;
import com.sellelia.mrjapp.session.UserInfo;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Receive addresses: added with a picked province/city/district, changed, deleted, listed. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressActTest {

	/**
	 * As a ClassRule the backend comes up once for all tests here, not once per test.
	 */
	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	/**
	 * Reads the server's copy directly, apart from any screen, by parsing the JSON array into
	 * beans.
	 */
	private static List<BeanResp4ReceiveAddress> held(String uid) throws Exception {
		return JSON.parseArray(USER.GetReceiveAddress(uid), BeanResp4ReceiveAddress.class);
	}

	private static void pickItem(ListView list, int position) throws Exception {
		// The list fills asynchronously, so this waits until a row exists at that position, for
		// example at least two rows for position 1.
		AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		// performItemClick calls the list's item listener with a real row view, so the activity
		// reacts as it would to a tap.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Shanghai, Shanghai and its second district (静安区) picked on the region screen. */
	private static RootAddressAct pickShanghai(EditAddressAct edit) throws Exception {
		edit.findViewById(R.id.EditAddress_rootAddressLayout).performClick();
		RootAddressAct act = Robolectric.buildActivity(RootAddressAct.class, shadowOf(edit).getNextStartedActivity()).setup().get();
		// Each list, filled at start or only after the previous pick, is reached through
		// pickItem's wait.
		pickItem(act.findViewById(R.id.RootAddress_list1View), 0);
		pickItem(act.findViewById(R.id.RootAddress_list2View), 0);
		pickItem(act.findViewById(R.id.RootAddress_list3View), 1);
		return act;
	}

	/** The Shanghai region taken back to the edit screen. */
	private static void pickRegion(EditAddressAct edit) throws Exception {
		RootAddressAct act = pickShanghai(edit);
		// The confirm button carries the region back to EditAddressAct, whose region view is a
		// static field and is read directly here.
		act.findViewById(R.id.View_btView).performClick();
		assertEquals("上海市-上海市-静安区", EditAddressAct.rootAddressView.getText().toString());
	}

	/**
	 * Adds an address through the service proxy instead of the screens, with is_def false and an
	 * empty postcode, and returns the id from the JSON reply.
	 */
	private static String addByProxy(String uid) throws Exception {
		return JSON.parseObject(USER.AddReceiveAddress("{\"uid\":\"" + uid + "\",\"uname\":\"张三\",\"phone\":\"13600000000\",\"distr_id\":\"310104\","
				+ "\"addr\":\"某路1号\",\"is_def\":\"false\",\"postcode\":\"\"}"), BeanResp4ReceiveAddress.class).getId();
	}

	private static ListView listed(DeliveryAddressAct act) throws Exception {
		ListView list = act.findViewById(R.id.DeliveryAddress_listView);
		// This waits only for an adapter, not for rows; callers that need a row rely on the
		// address having been stored first.
		AppTestSupport.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void addedAddressIsListedWithItsRegion() throws Exception {
		String uid = AppTestSupport.register("0", "13600000041", "abc123").getUid();
		DeliveryAddressAct act = Robolectric.buildActivity(DeliveryAddressAct.class).setup().get();
		// The empty-state view shows once the new user's list has loaded with no entries.
		AppTestSupport.waitFor(() -> act.findViewById(R.id.DeliveryAddress_noDataView).getVisibility() == View.VISIBLE);
		act.findViewById(R.id.DeliveryAddress_addDataView).performClick();
		EditAddressAct edit = Robolectric.buildActivity(EditAddressAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
		pickRegion(edit);
		((EditText) edit.findViewById(R.id.EditAddress_receiverView)).setText("张三");
		((EditText) edit.findViewById(R.id.EditAddress_phoneView)).setText("13600000041");
		((EditText) edit.findViewById(R.id.EditAddress_addressInfoView)).setText("某路1号");
		// Saving uses the same View_btView id as the region confirm button; the save is
		// asynchronous, so the test waits for the screen to finish.
		edit.findViewById(R.id.View_btView).performClick();
		AppTestSupport.waitFor(edit::isFinishing);

		// A new list activity is built so the rows are loaded from the server again instead of
		// reusing the first screen.
		ListView list = listed(Robolectric.buildActivity(DeliveryAddressAct.class).setup().get());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("上海市静安区 某路1号", ((TextView) row.findViewById(R.id.Adapter_addressView)).getText().toString());
		assertEquals("张三", held(uid).get(0).getUname());
	}

	/** Another province after a whole region needs its own city and district: the old ones are not taken with it. */
	@Test
	public void anotherProvinceNeedsItsOwnCityAndDistrict() throws Exception {
		RootAddressAct act = pickShanghai(Robolectric.buildActivity(EditAddressAct.class).setup().get());
		// After the full pick, province index 1 is chosen and confirmed without choosing a city or
		// district.
		pickItem(act.findViewById(R.id.RootAddress_list1View), 1);
		act.findViewById(R.id.View_btView).performClick();
		// The activity is still open, so the confirm was refused rather than returning a mixed
		// region.
		assertFalse(act.isFinishing());
	}

	/** A guest is sent to login once; backing out of it without logging in leaves the list. */
	@Test
	public void guestWhoBacksOutOfLoginLeavesTheList() {
		// logoutDeal turns the session into a guest's, so setup sends the list screen straight to
		// LoginAct.
		UserInfo.logoutDeal();
		ActivityController<DeliveryAddressAct> controller = Robolectric.buildActivity(DeliveryAddressAct.class).setup();
		assertEquals(LoginAct.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		// Pausing and resuming stands in for coming back from login without logging in; the resume
		// makes the list finish instead of starting login again.
		controller.pause().resume();
		assertTrue(controller.get().isFinishing());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void changedAddressIsSaved() throws Exception {
		String uid = AppTestSupport.register("0", "13600000042", "abc123").getUid();
		addByProxy(uid);
		DeliveryAddressAct act = Robolectric.buildActivity(DeliveryAddressAct.class).setup().get();
		ListView list = listed(act);
		// Bt2View opens the edit screen for that row, which comes up filled with the row's data.
		list.getAdapter().getView(0, null, list).findViewById(R.id.Adapter_bt2View).performClick();
		EditAddressAct edit = Robolectric.buildActivity(EditAddressAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
		assertEquals("张三", ((EditText) edit.findViewById(R.id.EditAddress_receiverView)).getText().toString());
		((EditText) edit.findViewById(R.id.EditAddress_receiverView)).setText("李四");
		// The region is picked again, so the saved change covers both the name and the district.
		pickRegion(edit);
		edit.findViewById(R.id.View_btView).performClick();
		AppTestSupport.waitFor(edit::isFinishing);

		assertEquals("李四", held(uid).get(0).getUname());
		// distr_addr joins the picked parts without separators and drops the repeated city name.
		assertEquals("上海市静安区", held(uid).get(0).getDistr_addr());
	}

	@Test
	public void deletedAddressLeavesListAndServer() throws Exception {
		String uid = AppTestSupport.register("0", "13600000043", "abc123").getUid();
		addByProxy(uid);
		ListView list = listed(Robolectric.buildActivity(DeliveryAddressAct.class).setup().get());
		list.getAdapter().getView(0, null, list).findViewById(R.id.Adapter_bt3View).performClick();
		// Deleting first asks for confirmation; the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Once the row leaves the list, the server must hold no address for the user either.
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 0);

		assertEquals(0, held(uid).size());
	}
}
