/*
 * Passes the views straight to Adapter4BannerLayout with null as the first argument and adds no
 * behaviour of its own.
 */
package com.sellelia.mrjapp.view.adapter;

import android.view.View;

import com.prilator.android.view.adapter.Adapter4BannerLayout;

import java.util.List;

/**
 * ViewPager adapter whose pages are the given views, in list order.
 */
public class MainAdapter extends Adapter4BannerLayout {

	public MainAdapter(List<View> views) {
		super(null, views);
	}
}
