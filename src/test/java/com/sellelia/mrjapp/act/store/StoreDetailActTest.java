/*
 * Exercises the store detail screen with the class's backend rule. open builds StoreDetailAct for
 * a store ID passed as the "ID" extra. The main test waits for the store to load and checks the
 * header and comments. It then follows each link by reading the intent the activity recorded,
 * building the project list and map screens from those intents. A second test checks that an
 * unknown ID shows the backend's error text as a toast.
 */
package com.sellelia.mrjapp.act.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.map.StoreMapAct;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreDetailActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	private static StoreDetailAct open(String id) {
		// Only the ID extra is set; the screen loads everything else itself.
		return Robolectric.buildActivity(StoreDetailAct.class, new Intent().putExtra("ID", id)).setup().get();
	}

	private static String text(ListView list, int position, int id) {
		// Builds a fresh row with no recycled view, so the text is what the adapter holds at that
		// position.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** A store shows its details and comments; an image opens the image list at that image; its projects and map open. */
	@Test
	public void storeShowsDetailsCommentsImagesProjectsAndMap() throws Exception {
		StoreDetailAct act = open("1");
		ListView comments = act.findViewById(R.id.StoreInfo_listView);
		LinearLayout images = act.findViewById(R.id.StoreInfo_imagesView);
		// Details and images arrive asynchronously; the test waits for both the comment adapter
		// and two image views, so the whole store has loaded.
		AppTestSupport.waitFor(() -> comments.getAdapter() != null && images.getChildCount() == 2);
		assertEquals("丽颜美容会所(徐汇店)", act.<TextView>findViewById(R.id.StoreInfo_nameView).getText().toString());
		assertEquals("网友点评(2)", act.<TextView>findViewById(R.id.StoreInfo_discussView).getText().toString());
		assertEquals("环境安静，下次还来。", text(comments, 1, R.id.Adapter_deliverInfoView));

		// The click goes to the image inside the second child, and its index, 1, must come back as
		// the list's start index.
		images.getChildAt(1).findViewById(R.id.store_img).performClick();
		// getNextStartedActivity takes the oldest recorded intent off the queue, so every click
		// here is followed at once by reading its own intent.
		Intent imageList = shadowOf(act).getNextStartedActivity();
		assertEquals(1, imageList.getIntExtra("STORE_IMAGE_LIST_INDEX", -1));

		act.findViewById(R.id.StoreInfo_projectNumBtView).performClick();
		StoreProjectListAct projects = Robolectric.buildActivity(StoreProjectListAct.class, shadowOf(act).getNextStartedActivity())
				.setup().get();
		ListView list = ((PullDownView) projects.findViewById(R.id.ProjectList_listView)).getListView();
		// The store has four projects, so the last one is at position 3.
		AppTestSupport.waitFor(() -> list.getCount() == 4);
		assertEquals("肩颈舒缓按摩", text(list, 3, R.id.Adapter_pnameView));

		act.findViewById(R.id.StoreInfo_addressLayout).performClick();
		Intent map = shadowOf(act).getNextStartedActivity();
		assertEquals(StoreMapAct.class.getName(), map.getComponent().getClassName());
		// The extra is a double, so it is compared with a 1e-9 tolerance.
		assertEquals(31.189, map.getDoubleExtra("LATITUDE", 0), 1e-9);
		// Setting up the map screen with this intent checks that it starts from these extras
		// without throwing.
		Robolectric.buildActivity(StoreMapAct.class, map).setup();
	}

	@Test
	public void unknownStoreShowsTheBackendsMessage() throws Exception {
		open("99");
		AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The toast carries the backend's message together with the requested ID.
		assertEquals("美容院不存在: 99", ShadowToast.getTextOfLatestToast());
	}
}
