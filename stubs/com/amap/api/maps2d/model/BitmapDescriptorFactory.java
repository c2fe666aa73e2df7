// Stand-in for the AMap 2D map SDK (BitmapDescriptorFactory): makes marker icons.
package com.amap.api.maps2d.model;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor(resId);
	}
}
