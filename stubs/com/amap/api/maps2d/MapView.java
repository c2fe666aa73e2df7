// Stand-in for the AMap 2D map SDK (MapView): a view with no map tiles that draws the markers around the map's centre.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.amap.api.maps2d.model.Marker;

public class MapView extends View {
	/** Pixels per degree at the default zoom level 10 (256 * 2^10 / 360). */
	private static final double PIXELS_PER_DEGREE = 256 * 1024 / 360.0;
	private final AMap map = new AMap(this);
	private final SparseArray<Bitmap> icons = new SparseArray<Bitmap>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AMap getMap() {
		return map;
	}

	/**
	 * Empty here, as are the lifecycle calls below; AMap's MapView needs them to create, pause and
	 * free its map.
	 */
	public void onCreate(Bundle savedInstanceState) {}

	public void onResume() {}

	public void onPause() {}

	public void onSaveInstanceState(Bundle outState) {}

	public void onDestroy() {}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Marker marker : map.markers) {
			int resId = marker.getIcon().resId;
			if (icons.get(resId) == null) {
				icons.put(resId, BitmapFactory.decodeResource(getResources(), resId));
			}
			Bitmap icon = icons.get(resId);
			if (icon == null) {
				continue;
			}
			float x = (float) (getWidth() / 2 + (marker.getPosition().longitude - map.target.longitude) * PIXELS_PER_DEGREE);
			// Linear in latitude, unlike AMap's Mercator map.
			float y = (float) (getHeight() / 2 - (marker.getPosition().latitude - map.target.latitude) * PIXELS_PER_DEGREE);
			// The icon's bottom centre stands on the point.
			canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
		}
	}
}
