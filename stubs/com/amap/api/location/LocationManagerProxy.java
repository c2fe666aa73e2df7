// Stand-in for the AMap location SDK (LocationManagerProxy): locates through Android's LocationManager (network, and GPS when enabled).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	/** Error code of a result given when no fix is known yet. */
	private static final int ERROR_NO_FIX = 1;
	/** Error code of a result given when the app may not locate. */
	private static final int ERROR_NOT_ALLOWED = 12;
	private final LocationManager locationManager;
	private boolean gpsEnable = true;
	private final Map<AMapLocationListener, LocationListener> forwards = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void setGpsEnable(boolean gpsEnable) {
		this.gpsEnable = gpsEnable;
	}

	/** provider "lbs" is AMap's network location; each fix, and a first result at once, goes to the listener on the main thread. */
	public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		LocationListener forward = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new AMapLocation(location));
			}
		};
		forwards.put(listener, forward);
		AMapLocation first;
		try {
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, forward, Looper.getMainLooper());
			if (gpsEnable) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, forward, Looper.getMainLooper());
			}
			Location last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			first = last != null ? new AMapLocation(last) : new AMapLocation(provider, ERROR_NO_FIX);
		} catch (SecurityException e) {
			first = new AMapLocation(provider, ERROR_NOT_ALLOWED);
		}
		final AMapLocation result = first;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onLocationChanged(result);
			}
		});
	}

	/** Stops the updates that requestLocationData started for this listener. */
	public void removeUpdates(AMapLocationListener listener) {
		LocationListener forward = forwards.remove(listener);
		if (forward != null) {
			locationManager.removeUpdates(forward);
		}
	}
}
