/*
 * Feeds a fixed list of ready-made views to a ViewPager. Each page key is the view itself, added
 * to the container when shown and removed when destroyed.
 */
package com.prilator.android.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of Layout4Banner: one view (an ImageView there) per page, in list order.
 */
public class Adapter4BannerLayout extends PagerAdapter {

	private List<? extends View> imageViews;

	/**
	 * The caller's list is held as it is; changes to it reach the pager only after
	 * notifyDataSetChanged.
	 */
	public Adapter4BannerLayout(Context context, List<? extends View> imageViews) {
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		return imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This holds because instantiateItem returns the view itself as the page key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View imageView = imageViews.get(position);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
