/*
 * Runs AboutAct through its full setup with Robolectric and checks the shared frame through the
 * frame's own ids, not through AboutAct's views.
 */
package com.prilator.android;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.other.AboutAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A real screen in BaseAct's frame (act_base): its title on the top bar, its layout in the content, back closes it. */
@RunWith(RobolectricTestRunner.class)
public class BaseActTest {

	@Test
	public void screenShowsInFrameAndTopLeftButtonGoesBack() {
		AboutAct about = Robolectric.buildActivity(AboutAct.class).setup().get();
		// Only a non-empty title and at least one content child are required, so any real title
		// and layout pass.
		assertTrue(((TextView) about.findViewById(R.id.Base_topTitleView)).getText().length() > 0);
		assertTrue(((ViewGroup) about.findViewById(R.id.Base_contentLayout)).getChildCount() > 0);
		// The check follows the click without idling the looper, so the back button must finish
		// the screen synchronously.
		about.findViewById(R.id.Base_topLeftBtLayout).performClick();
		assertTrue(about.isFinishing());
	}
}
