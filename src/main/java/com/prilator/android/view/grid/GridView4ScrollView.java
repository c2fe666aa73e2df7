/*
 * Swaps the height spec for an AT_MOST bound too large to reach, so the grid lays out every row
 * and reports their full height instead of scrolling inside the outer ScrollView.
 */
package com.prilator.android.view.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a ScrollView: it measures to the full height of all its rows.
 */
public class GridView4ScrollView extends GridView {

	public GridView4ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size clear of the two bits that MeasureSpec uses for its mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
