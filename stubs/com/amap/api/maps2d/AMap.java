// Stand-in for the AMap 2D map SDK (AMap): the map of a MapView, keeping its markers and its centre.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
	final List<Marker> markers = new ArrayList<Marker>();
	LatLng target = new LatLng(0, 0);
	private final MapView view;

	AMap(MapView view) {
		this.view = view;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public void moveCamera(CameraUpdate update) {
		target = update.target;
		view.invalidate();
	}
}
