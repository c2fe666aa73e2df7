/*
 * Single callback that hands an object and a what code to an activity.
 */
package com.prilator.android.back;

public interface ActCallBack {
	void updateActView(Object obj, int what);
}
