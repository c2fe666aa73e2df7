/*
 * Builds a swipeable series of guide pages from the static layout list and leads on to the index
 * screen. onCreate inflates each layout once and gives its end view, if it has one, a shared click
 * listener. The pages then go to a ViewPager through Adapter4BannerLayout. Both static setters
 * must run before onCreate, because they are read only there.
 */
package com.prilator.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.prilator.android.view.adapter.Adapter4BannerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide pages, one per layout of setLayoutIds, in list order. The view with setGuideEndBtId's id
 * opens the index screen that SplashAct passes in CLS4INDEX and closes the guide.
 */
public class GuideAct extends Activity {

	public static final String CLS4INDEX = "CLS4INDEX";

	/**
	 * Shared by every instance; an empty list gives a pager with no pages.
	 */
	private static List<Integer> layoutIds = new ArrayList<Integer>();
	private static int guideEndBtId;

	public static void setLayoutIds(List<Integer> layoutIds) {
		GuideAct.layoutIds = layoutIds;
	}

	public static void setGuideEndBtId(int guideEndBtId) {
		GuideAct.guideEndBtId = guideEndBtId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final List<View> pages = new ArrayList<View>();
		View.OnClickListener onEnd = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extra holds the Class that SplashAct put in. finish() keeps Back from
				// returning to the guide.
				startActivity(new Intent(GuideAct.this, (Class<?>) getIntent().getSerializableExtra(CLS4INDEX)));
				finish();
			}
		};
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int layoutId : layoutIds) {
			// With no parent, the root's layout params aren't applied; the pager sets its own when
			// it adds the page.
			View page = inflater.inflate(layoutId, null);
			View endBt = page.findViewById(guideEndBtId);
			if (endBt != null) {
				endBt.setOnClickListener(onEnd);
			}
			pages.add(page);
		}
		ViewPager viewPager = new ViewPager(this);
		viewPager.setAdapter(new Adapter4BannerLayout(this, pages));
		setContentView(viewPager);
	}
}
