// Stand-in for the AMap location SDK (AMapLocation): a location result, a fix or an error.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
	private final AMapLocException exception;

	AMapLocation(Location fix) {
		super(fix);
		exception = new AMapLocException(0);
	}

	AMapLocation(String provider, int errorCode) {
		super(provider);
		exception = new AMapLocException(errorCode);
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
