/*
 * Swaps the height spec for an AT_MOST bound too large to reach, so the list lays out every row
 * and reports their full height inside the outer ScrollView.
 */
package com.prilator.android.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside a ScrollView: it measures to the full height of all its rows.
 */
public class ListView4ScrollView extends ListView {

	public ListView4ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size clear of the two bits that MeasureSpec uses for its mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
