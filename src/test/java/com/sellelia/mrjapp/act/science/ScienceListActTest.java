/*
 * Drives the science news screen with the class's backend rule. It waits for the category tabs and
 * the first list to load, then switches to the second tab. Finally it opens the first news item
 * and builds ScienceDetailAct from the intent the list recorded.
 */
package com.sellelia.mrjapp.act.science;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScienceListActTest {

	/**
	 * As a class rule, the resource is set up once before all tests in this class and torn down
	 * after them.
	 */
	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	/** News categories become tabs; a category lists its news; a news item opens its detail. */
	@Test
	public void categoriesListAndDetail() throws Exception {
		ScienceListAct act = Robolectric.buildActivity(ScienceListAct.class).setup().get();
		LinearLayout tabs = act.findViewById(R.id.Science_topLayout);
		ListView list = ((PullDownView) act.findViewById(R.id.Science_listView)).getListView();
		// Loading is asynchronous, so the test polls until there are both two tabs and two list
		// rows.
		AppTestSupport.waitFor(() -> tabs.getChildCount() == 2 && list.getCount() == 2);
		Thread.sleep(600); // past the double-click guard
		tabs.getChildAt(1).performClick();
		// Both categories hold two items, so the row count alone can't show the switch happened;
		// the title of row 1 is checked as well.
		AppTestSupport.waitFor(() -> list.getCount() == 2
				&& "冬季SPA的好处".equals(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.Adapter_titleView)).getText().toString()));

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Robolectric only records started activities, so the recorded intent is replayed to build
		// the detail screen with the same extras.
		ScienceDetailAct detail = Robolectric.buildActivity(ScienceDetailAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
		TextView title = detail.findViewById(R.id.Science_titleView);
		// The title is filled only after the detail request answers, so the test waits for any
		// text before comparing.
		AppTestSupport.waitFor(() -> title.length() > 0);
		assertEquals("光子嫩肤适合哪些人", title.getText().toString());
	}
}
