/*
 * A static map from key to list, shared by all callers. getSessionArrayList returns null for a key
 * never put.
 */
package com.sellelia.mrjapp.session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists kept for the app's lifetime by key (购物车 "MODEL4WARELIST", 选中的预约 "MODEL4APPOINTLIST").
 */
public class Session {

    private static final Map<String, ArrayList<?>> lists = new HashMap<String, ArrayList<?>>();

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> getSessionArrayList(String key) {
        // Unchecked cast: a wrong T fails only when an element is read, not here.
        return (ArrayList<T>) lists.get(key);
    }

    public static void putSessionArrayList(String key, ArrayList<?> list) {
        lists.put(key, list);
    }
}
