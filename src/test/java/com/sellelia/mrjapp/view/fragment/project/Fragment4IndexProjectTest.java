/*
 * Drives the projects tab of MainAct under Robolectric against the class's shared backend. The
 * first test reads the face and body lists, each a ListView inside a PullDownView. It then
 * searches the body list and checks that a row opens ProjectDetailAct with the project id. The
 * second test leaves the tab and comes back, and checks that the face list is loaded again without
 * duplicated rows.
 */
package com.sellelia.mrjapp.view.fragment.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.project.ProjectDetailAct;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Fragment4IndexProjectTest {

	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	/**
	 * Builds a fresh row view for position through the adapter and reads its name field, whether
	 * or not the row is laid out.
	 */
	private static String name(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.Adapter_nameView)).getText().toString();
	}

	/** The projects tab lists face and body projects; a search keeps the matching ones; a project opens its detail. */
	@Test
	public void faceAndBodyListsAndSearch() throws Exception {
		MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
		// The third bottom button opens the projects tab. Its pages are inflated after the click,
		// so their views are looked up only once the body page exists.
		act.findViewById(R.id.Main_bottomBt2View).performClick();
		AppTestSupport.waitFor(() -> act.findViewById(R.id.Project_page1ListView) != null);
		// Each page is a PullDownView, and its rows live in the ListView that getListView returns.
		ListView face = ((PullDownView) act.findViewById(R.id.Project_page0ListView)).getListView();
		ListView body = ((PullDownView) act.findViewById(R.id.Project_page1ListView)).getListView();
		AppTestSupport.waitFor(() -> face.getCount() > 0);
		// Position 1 is the second face project in the order the backend lists them.
		assertEquals("深层清洁护理", name(face, 1));
		// The second top button switches to the body page, which fills with 3 projects.
		act.findViewById(R.id.Project_topBt1View).performClick();
		AppTestSupport.waitFor(() -> body.getCount() == 3);
		assertEquals("肩颈舒缓按摩", name(body, 0));

		((EditText) act.findViewById(R.id.Project_seekInfoView)).setText("精油 SPA");
		// The query contains a space that the matching name lacks, yet exactly that one body
		// project is kept, so the search does not require the whole query string to match.
		act.findViewById(R.id.Project_seekBtView).performClick();
		AppTestSupport.waitFor(() -> body.getCount() == 1);
		assertEquals("全身精油SPA", name(body, 0));

		// Clicks the single remaining row, passing 0 as both the position and the id.
		body.performItemClick(body.getAdapter().getView(0, null, body), 0, 0);
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(ProjectDetailAct.class.getName(), next.getComponent().getClassName());
		assertEquals("5", next.getStringExtra("PRODUCTID"));
	}

	/** Coming back to the projects tab loads its first page anew: each face project is listed once. */
	@Test
	public void returningToTheTabListsEachProjectOnce() throws Exception {
		MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
		act.findViewById(R.id.Main_bottomBt2View).performClick();
		AppTestSupport.waitFor(() -> act.findViewById(R.id.Project_page0ListView) != null
				&& ((PullDownView) act.findViewById(R.id.Project_page0ListView)).getListView().getCount() == 4);
		// Switches to the home tab; idling the main looper runs the posted work, so each tab
		// change completes before the next click.
		act.findViewById(R.id.Main_bottomBt0View).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		act.findViewById(R.id.Main_bottomBt2View).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The latest dialog is the wait dialog shown while the first page reloads. The test waits
		// for it to close and for the face page to exist again.
		Dialog wait = ShadowDialog.getLatestDialog();
		AppTestSupport.waitFor(() -> !wait.isShowing() && act.findViewById(R.id.Project_page0ListView) != null);
		// Still 4 rows, not 8, so coming back replaced the list with a freshly loaded first page
		// instead of appending to it.
		assertEquals(4, ((PullDownView) act.findViewById(R.id.Project_page0ListView)).getListView().getCount());
	}
}
