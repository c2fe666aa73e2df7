/*
 * Drives the stores tab of MainAct under Robolectric against the class's shared backend, with a
 * faked network location. Fragment4IndexStore keeps its store list, its list view and its filter
 * values in static fields. The tests therefore reset those fields themselves before they build the
 * activity, and read the list straight from them. pick opens a filter dialog from a top button,
 * clicks one of its rows and waits until the list has the expected size. names sums up the list
 * order as the first two characters of each store name.
 */
package com.sellelia.mrjapp.view.fragment.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.store.StoreDetailAct;
import com.sellelia.mrjapp.bean.respond.store.BeanResp4StoreShop;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Fragment4IndexStoreTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	/**
	 * Joins the first two characters of each store name, in list order, with single spaces; a name
	 * shorter than two characters would make substring throw.
	 */
	private static String names() {
		StringBuilder sb = new StringBuilder();
		for (BeanResp4StoreShop s : Fragment4IndexStore.list4Store) {
			sb.append(s.getName().substring(0, 2)).append(' ');
		}
		return sb.toString().trim();
	}

	/** Picks row position of the dialog that the top button opens and waits for the new store list. */
	private static void pick(MainAct act, int topButton, int position, int count) throws InterruptedException {
		act.findViewById(topButton).performClick();
		// The dialog may appear after the click returns, so the test polls until the latest dialog
		// is showing and holds its list before it reads the dialog.
		AppTestSupport.waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && d.findViewById(R.id.Dialog_listView) != null;
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.Dialog_listView);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// A pick closes the dialog and reloads the static list. Waiting for the exact expected
		// count ensures the new list is read and not the previous one.
		AppTestSupport.waitFor(() -> !dialog.isShowing() && Fragment4IndexStore.list4Store.size() == count);
	}

	/** The stores tab lists all stores, then those of a business area, by environment, and near the located user. */
	@Test
	public void storesByAreaSortAndDistance() throws Exception {
		// Sets a last known network fix on the shadow LocationManager, so the fragment has a user
		// position for the distance filter and the distance field.
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(31.19);
		here.setLongitude(121.438);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		// the list and its filters are static: start as the app does
		Fragment4IndexStore.list4Store.clear();
		// Clears every static filter, so requests start unfiltered whatever an earlier test
		// picked.
		Fragment4IndexStore.cid = Fragment4IndexStore.did = Fragment4IndexStore.position = Fragment4IndexStore.distance = Fragment4IndexStore.order = null;
		MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
		act.findViewById(R.id.Main_bottomBt1View).performClick();
		// The first load is unfiltered and lists all 4 stores in the backend's order.
		AppTestSupport.waitFor(() -> Fragment4IndexStore.list4Store.size() == 4);
		assertEquals("丽颜 悦容 雅萱 西子", names());

		// Row 1 of the business-area dialog leaves 1 store.
		pick(act, R.id.Store_topBt1View, 1, 1);
		assertEquals("悦容", names());
		// Row 2 of the third button's dialog keeps all 4 stores but changes their order, and the
		// area filter picked before no longer limits the list.
		pick(act, R.id.Store_topBt2View, 2, 4);
		assertEquals("悦容 西子 丽颜 雅萱", names());
		// Row 0 of the first button's dialog leaves only the store within that distance of the
		// faked fix.
		pick(act, R.id.Store_topBt0View, 0, 1);
		assertEquals("丽颜", names());
		ListView list = Fragment4IndexStore.listView;
		// The distance to the fix is shown in whole metres with an "m" suffix.
		assertEquals("146m", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.Adapter_distView)).getText().toString());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(StoreDetailAct.class.getName(), next.getComponent().getClassName());
		// The store id is passed as the string extra ID.
		assertEquals("1", next.getStringExtra("ID"));
	}

	/** Coming back to the stores tab loads its first page anew: each store is listed once. */
	@Test
	public void returningToTheTabListsEachStoreOnce() throws Exception {
		// Resets the static filters, now including aid, so the first load lists all 4 stores.
		Fragment4IndexStore.cid = Fragment4IndexStore.did = Fragment4IndexStore.aid = Fragment4IndexStore.position = Fragment4IndexStore.distance = Fragment4IndexStore.order = null;
		MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
		act.findViewById(R.id.Main_bottomBt1View).performClick();
		AppTestSupport.waitFor(() -> Fragment4IndexStore.list4Store.size() == 4);
		act.findViewById(R.id.Main_bottomBt0View).performClick();
		// Idling the main looper lets each tab change complete before the next click.
		shadowOf(Looper.getMainLooper()).idle();
		act.findViewById(R.id.Main_bottomBt1View).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog wait = ShadowDialog.getLatestDialog();
		AppTestSupport.waitFor(() -> !wait.isShowing());
		// Same 4 names in the same order and no repeats, so the reload replaced the static list
		// instead of appending to it.
		assertEquals("丽颜 悦容 雅萱 西子", names());
	}
}
