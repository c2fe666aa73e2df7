/*
 * Checks the appointment store that U4Appoint keeps in the session under MODEL4APPOINTLIST:
 * putInStore adds a model, takeOutStore removes one by id, and initStore empties the list, which
 * is why the test calls it first and ends by calling it again.
 */
package com.sellelia.mrjapp.utils;

import static org.junit.Assert.assertEquals;

import com.sellelia.mrjapp.bean.model.Model4Appoint;
import com.sellelia.mrjapp.session.Session;

import org.junit.Test;

import java.util.ArrayList;

public class U4AppointTest {

	private static Model4Appoint appoint(String id) {
		Model4Appoint model = new Model4Appoint();
		model.setId(id);
		return model;
	}

	/** A rebound row shows unchecked, so its id can be checked twice; unchecking must drop it. */
	@Test
	public void checkingTwiceKeepsOneEntryAndUncheckRemovesIt() {
		U4Appoint.initStore();
		U4Appoint.putInStore(appoint("5"));
		U4Appoint.putInStore(appoint("8"));
		// This is a new model object carrying id 5 again, and the size staying at 2 shows that an
		// id already in the store is not added a second time.
		U4Appoint.putInStore(appoint("5"));
		ArrayList<Model4Appoint> store = Session.getSessionArrayList("MODEL4APPOINTLIST");
		assertEquals(2, store.size());

		// A fresh model with id 5 is enough to remove the stored one, so removal matches on the id
		// and not on the object that was put in.
		U4Appoint.takeOutStore(appoint("5"));
		store = Session.getSessionArrayList("MODEL4APPOINTLIST");
		assertEquals(1, store.size());
		assertEquals("8", store.get(0).getId());

		// initStore replaces the session list with an empty one, so the count read back afterwards
		// is 0.
		U4Appoint.initStore();
		assertEquals(0, Session.getSessionArrayList("MODEL4APPOINTLIST").size());
	}
}
