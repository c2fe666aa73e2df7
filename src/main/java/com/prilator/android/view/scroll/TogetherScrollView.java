/*
 * Keeps a group of ScrollViews scrolling together and trims the group as the user scrolls. Each
 * scroll of one member is copied to the other visible members. The scroll offset decides how many
 * members at the end of the shared list stay visible. Nothing happens across the group until
 * setScrollViews has given this view the list, and each member skips itself inside it.
 */
package com.prilator.android.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.prilator.android.utils.U4Device;

import java.util.List;

public class TogetherScrollView extends ScrollView {
	public TogetherScrollView(Context context) {
		super(context);
	}

	public TogetherScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TogetherScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private List<TogetherScrollView> views;

	public void setScrollViews(List<TogetherScrollView> views) {
		this.views = views;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// keep the other visible views at the same vertical position
		if (views != null) {
			for (int i = 0; i < views.size(); i++) {
				if (views.get(i) == this
						|| views.get(i).getVisibility() != View.VISIBLE)
					continue;
				views.get(i).scrollTo(0, t);
			}
		}
		if (views == null || views.isEmpty()) {
			return;
		}
		// scrolling down hides views from the end, one per sixth of the screen height
		if (t - oldt > 0) {
			// Each sixth of the screen height scrolled hides one more view. With heightPixels 1200
			// and t 450, index is 2, so in a list of 5 the loop hides positions 4, 3 and 2;
			// position 0 is never hidden.
			int index = t / (U4Device.heightPixels / 6);
			if (index < views.size()) {
				for (int i = views.size() - 1; i >= views.size() - 1 - index; i--) {
					if (i > 0)
						views.get(i).setVisibility(View.GONE);
				}
			}
		}
		// scrolling up shows them again
		if (t - oldt < 0) {
			int index = t / (U4Device.heightPixels / 6);
			if (index < views.size()) {
				// Scrolling up shows positions 0 through size-1-index; the last view is also shown
				// again when index is below 2, and whenever t drops below 1.
				for (int i = 0; i <= views.size() - 1 - index; i++) {
					views.get(i).setVisibility(View.VISIBLE);
				}
			}
			if (index < 2) {
				views.get(views.size() - 1).setVisibility(View.VISIBLE);
			}
		}
		getHeight();
		computeVerticalScrollRange();
		if (t < 1) {
			views.get(views.size() - 1).setVisibility(View.VISIBLE);
		}
	}

}
