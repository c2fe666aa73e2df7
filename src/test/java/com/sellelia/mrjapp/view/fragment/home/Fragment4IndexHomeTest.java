/*
 * Drives the home tab of MainAct under Robolectric against the backend that
 * AppTestSupport.backend() serves for the whole class. openHome builds the activity and waits
 * until the speciality tabs, the banner and both lists have data. The tests then click tabs, rows,
 * banner images and the "more" link. They read the intent that Robolectric's shadow recorded to
 * see which activity would start and with which extras. Where the opened screen's own content
 * matters, they build that activity from the intent. The expected names, prices and counts are the
 * data that this backend returns.
 */
package com.sellelia.mrjapp.view.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilator.android.view.layout.Layout4Banner;
import com.prilator.android.view.pull.PullDownView;
import com.sellelia.mrjapp.AppTestSupport;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.MainAct;
import com.sellelia.mrjapp.act.limitgrab.LimitGrabAct;
import com.sellelia.mrjapp.act.other.BannerInfoAct;
import com.sellelia.mrjapp.act.project.ProjectDetailAct;
import com.sellelia.mrjapp.session.UserInfo;
import com.solrinix.sdk.core.AppLicenseReader;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Fragment4IndexHomeTest {

	/**
	 * As a ClassRule, the ExternalResource runs its before step once before the first test and its
	 * after step once after the last, so all tests here share one backend.
	 */
	@ClassRule public static final ExternalResource BACKEND = AppTestSupport.backend();

	/**
	 * Builds a fresh row view for position through the adapter instead of reading a laid-out
	 * child, so it works whether or not the row is on screen; the view with the given id in that
	 * row must be a TextView.
	 */
	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Passes position as both the position and the id, so the item listener gets the same row
	 * whichever of the two it reads.
	 */
	private static void clickItem(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private MainAct openHome() throws InterruptedException {
		// A login flow in an earlier test leaves MainAct set to open on the mine tab.
		MainAct.isFromloginList = false;
		// setup() takes the activity through create, start and resume, so the home fragment is
		// attached and has sent its requests when this returns.
		MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
		LinearLayout tabs = act.findViewById(R.id.MainView0_topLayout);
		FrameLayout poster = act.findViewById(R.id.MainView0_posterLayout);
		ListView limitBuys = act.findViewById(R.id.MainView0_timingGrabListView);
		ListView recommends = act.findViewById(R.id.MainView0_guessEnjoyListView);
		// The home data arrive asynchronously, so the test waits until every part has filled; the
		// tab bar must hold more than one child before it counts as filled.
		AppTestSupport.waitFor(() -> tabs.getChildCount() > 1 && poster.getChildCount() > 0 && limitBuys.getCount() > 0
				&& recommends.getCount() > 0);
		return act;
	}

	/** Specialities become tabs, limit buys and recommends fill their lists; a speciality lists its projects, which open. */
	@Test
	public void homeFillsAndSpecialityOpensItsProject() throws Exception {
		MainAct act = openHome();
		LinearLayout tabs = act.findViewById(R.id.MainView0_topLayout);
		// Four children, so index 3 is the last speciality tab, and its text includes the two
		// spaces on each side that the tab text carries.
		assertEquals(4, tabs.getChildCount());
		assertEquals("  理疗科  ", ((TextView) tabs.getChildAt(3)).getText().toString());
		ListView limitBuys = act.findViewById(R.id.MainView0_timingGrabListView);
		assertEquals("深层补水嫩肤", text(limitBuys, 0, R.id.Adapter_titleView));
		// The price is shown with the ￥ sign and two decimals, for example 99 as ￥99.00.
		assertEquals("￥99.00", text(limitBuys, 0, R.id.Adapter_price1View));
		assertEquals(4, ((ListView) act.findViewById(R.id.MainView0_guessEnjoyListView)).getCount());

		// Selecting a speciality loads its projects into the pull-down list, and the test waits
		// for exactly 3 rows.
		tabs.getChildAt(3).performClick();
		ListView projects = ((PullDownView) act.findViewById(R.id.MainView0_listView)).getListView();
		AppTestSupport.waitFor(() -> projects.getCount() == 3);
		assertEquals("全身精油SPA", text(projects, 1, R.id.Adapter_nameView));
		// Tapping the shown speciality again (past the double-tap guard) lists its projects once.
		Thread.sleep(600);
		tabs.getChildAt(3).performClick();
		// The second tap shows a wait dialog while the list reloads. Once the dialog has closed
		// the count is still 3 and not 6, which shows that the reload replaced the rows instead of
		// appending them.
		Dialog wait = ShadowDialog.getLatestDialog();
		AppTestSupport.waitFor(() -> !wait.isShowing());
		assertEquals(3, projects.getCount());
		clickItem(projects, 1);
		// getNextStartedActivity returns, and removes, the intent passed to startActivity; no
		// activity really starts.
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(ProjectDetailAct.class.getName(), next.getComponent().getClassName());
		// The project id is sent as the string extra PRODUCTID.
		assertEquals("5", next.getStringExtra("PRODUCTID"));
	}

	/** A banner with a link opens a page that loads that link (a guest's as it is); one without a link opens nothing. */
	@Test
	public void bannerWithLinkOpensItsPage() throws Exception {
		// Logging out first means a login left over from an earlier test cannot change the URL
		// that the banner opens.
		UserInfo.logoutDeal();
		MainAct act = openHome();
		Layout4Banner banner = (Layout4Banner) ((FrameLayout) act.findViewById(R.id.MainView0_posterLayout)).getChildAt(0);
		// Image 1 has no link, so the click records no started activity and the next intent is
		// null.
		banner.getImageViews().get(1).performClick();
		assertNull(shadowOf(act).getNextStartedActivity());

		banner.getImageViews().get(0).performClick();
		// BannerInfoAct is built from the recorded intent so that its WebView gets the load. The
		// shadow's getLastLoadedUrl returns the URL last passed to loadUrl, and the expected host
		// comes from AppLicenseReader.getESBHost.
		BannerInfoAct info = Robolectric.buildActivity(BannerInfoAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
		assertEquals("http://" + AppLicenseReader.getESBHost() + "/ads/1.html",
				shadowOf(info.<android.webkit.WebView>findViewById(R.id.BannerInfo_webView)).getLastLoadedUrl());
	}

	/** "More" of the limit buys lists them all with their countdown. */
	@Test
	public void moreLimitBuysListsThem() throws Exception {
		MainAct act = openHome();
		// The "more" view starts LimitGrabAct, which is then built from the recorded intent.
		act.findViewById(R.id.MainView0_moreTimingGrabView).performClick();
		LimitGrabAct grab = Robolectric.buildActivity(LimitGrabAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
		ListView list = grab.findViewById(R.id.LimitGrab_listView);
		TextView days = grab.findViewById(R.id.MainView0_residueTime4DayView);
		// The list and the countdown fill separately, so the test waits for both an adapter and a
		// non-empty day field before it asserts.
		AppTestSupport.waitFor(() -> list.getAdapter() != null && days.length() > 0);
		assertEquals(2, list.getCount());
		assertEquals("肩颈舒缓按摩", text(list, 1, R.id.Adapter_titleView));
		// The day count is shown with two digits, for example 6 days as "06".
		assertEquals("06", days.getText().toString());
	}
}
