// Stand-in for the AMap 2D map SDK (BitmapDescriptor): a marker icon, named by its drawable resource.
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
	public final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}
}
