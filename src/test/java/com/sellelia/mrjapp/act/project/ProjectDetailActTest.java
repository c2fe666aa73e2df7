/*
 * Opens ProjectDetailAct for project 3 and checks its name, its limit-buy price and its store
 * count. The store button then opens ProjectStoreListAct, whose second row must be a store with id
 * "4". Clicking that row must pass the id on in the started intent's ID extra.
 */
package com.sellelia.mrjapp.act.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.store.ProjectStoreListAct;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailActTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	/** A project shows its detail (at its limit-buy price) and lists the stores that offer it. */
	@Test
	public void projectShowsDetailAndItsStores() throws Exception {
		// The project id travels in the PRODUCTID extra, the same key the order tests use.
		ProjectDetailAct act = Robolectric.buildActivity(ProjectDetailAct.class, new Intent().putExtra("PRODUCTID", "3")).setup().get();
		TextView stores = act.findViewById(R.id.ProjectDetail_storeNumView);
		// The detail loads asynchronously; a non-empty store count text is the signal to start
		// reading the fields.
		AppTestSupport.waitFor(() -> stores.length() > 0);
		assertEquals("美白焕颜疗程", act.<TextView>findViewById(R.id.ProjectDetail_nameView).getText().toString());
		assertEquals("￥680.00", act.<TextView>findViewById(R.id.ProjectDetail_price1View).getText().toString());
		assertEquals("该项目支持美容院：2个", stores.getText().toString());

		act.findViewById(R.id.ProjectDetail_storeBtView).performClick();
		// ProjectStoreListAct is built from the intent the store button started, so it lists the
		// stores of project 3.
		ProjectStoreListAct list = Robolectric.buildActivity(ProjectStoreListAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
		ListView lv = ((PullDownView) list.findViewById(R.id.ProjectStoreList_listView)).getListView();
		// The store list also fills asynchronously, so the test waits for both stores before it
		// reads row 1.
		AppTestSupport.waitFor(() -> lv.getCount() == 2);
		assertEquals("西子美容院(西湖店)",
				((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.Adapter_nameView)).getText().toString());
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		// Clicking row 1 starts the store's own screen, and the intent's ID extra must be "4", the
		// id of that store.
		assertEquals("4", shadowOf(list).getNextStartedActivity().getStringExtra("ID"));
	}
}
