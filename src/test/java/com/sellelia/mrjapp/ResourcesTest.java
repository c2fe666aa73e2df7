/*
 * Inflates every layout listed in R.layout into a throwaway FrameLayout parent and reports all
 * failures together instead of stopping at the first.
 */
package com.sellelia.mrjapp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void everyLayoutInflates() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		List<String> failed = new ArrayList<>();
		// getFields lists the public static int ids of the generated R.layout class; getInt(null)
		// reads each static value.
		for (Field field : R.layout.class.getFields()) {
			try {
				// A parent with attachToRoot false lets the layout_ attributes on each root
				// resolve without adding the view anywhere.
				inflater.inflate(field.getInt(null), new FrameLayout(activity), false);
			} catch (RuntimeException e) {
				Throwable cause = e;
				// Walks down to the deepest cause, since inflation errors wrap the underlying
				// problem, such as a missing class or resource.
				while (cause.getCause() != null) {
					cause = cause.getCause();
				}
				failed.add(field.getName() + ": " + cause);
			}
		}
		assertTrue(String.join("\n", failed), failed.isEmpty());
	}
}
