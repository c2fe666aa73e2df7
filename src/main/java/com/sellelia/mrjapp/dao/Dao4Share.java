/*
 * Callback that receives the index of the share target picked in the dialog.
 */
package com.sellelia.mrjapp.dao;

public interface Dao4Share {
    void shareAction(int targetPostion);
}
