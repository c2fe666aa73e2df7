/*
 * Keeps checked appointments in Session. initStore empties the list; putInStore adds an
 * appointment unless one with the same id is already there; takeOutStore removes every entry with
 * that id. Each edit works on the stored list and puts it back.
 */
package com.sellelia.mrjapp.utils;

import com.sellelia.mrjapp.bean.model.Model4Appoint;
import com.sellelia.mrjapp.session.Session;

import java.util.ArrayList;

/**
 * The appointments the boss has checked live in the Session under "MODEL4APPOINTLIST", one entry
 * per id. A row rebound by its adapter shows unchecked again, so checking it once more must not
 * add its id a second time.
 */
public class U4Appoint {

	/**
	 * 清空选中的预约
	 */
	public static void initStore() {
		Session.putSessionArrayList("MODEL4APPOINTLIST", new ArrayList<Model4Appoint>());
	}

	/**
	 * 选中预约
	 */
	public static void putInStore(Model4Appoint model4Appoint) {
		ArrayList<Model4Appoint> store = Session.getSessionArrayList("MODEL4APPOINTLIST");
		// The store may never have been initialised; a new list is made here and saved below.
		if (store == null) {
			store = new ArrayList<Model4Appoint>();
		}
		for (Model4Appoint model : store) {
			// Stored ids must be non-null, or equals throws.
			if (model.getId().equals(model4Appoint.getId())) {
				return;
			}
		}
		store.add(model4Appoint);
		Session.putSessionArrayList("MODEL4APPOINTLIST", store);
	}

	/**
	 * 取消选中
	 */
	public static void takeOutStore(Model4Appoint model4Appoint) {
		ArrayList<Model4Appoint> store = Session.getSessionArrayList("MODEL4APPOINTLIST");
		if (store != null) {
			// Walks backwards so removing index i does not shift an unchecked entry into the slot
			// just checked.
			for (int i = store.size() - 1; i >= 0; i--) {
				if (store.get(i).getId().equals(model4Appoint.getId())) {
					store.remove(i);
				}
			}
			Session.putSessionArrayList("MODEL4APPOINTLIST", store);
		}
	}
}
