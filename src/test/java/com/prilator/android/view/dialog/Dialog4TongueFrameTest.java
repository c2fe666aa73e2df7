/*
 * Shows a Dialog4TongueFrame holding a plain TextView and checks that the view is placed inside a
 * Draw4TongueLayout that draws itself.
 */
package com.prilator.android.view.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.prilator.android.enume.Orientate;
import com.prilator.android.view.draw.Draw4TongueLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Dialog4TongueFrameTest {

	/** The frame holds the given content and paints its own background under it. */
	@Test
	public void frameHoldsTheContentAndDrawsItsBackground() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		TextView content = new TextView(act);
		new Dialog4TongueFrame(act, null, Orientate.East, content, Color.WHITE, Color.GRAY).show();
		assertTrue(content.getParent() instanceof Draw4TongueLayout);
		// A ViewGroup skips onDraw by default; willNotDraw being false means the layout's own
		// background drawing runs.
		assertFalse(((View) content.getParent()).willNotDraw());
	}
}
