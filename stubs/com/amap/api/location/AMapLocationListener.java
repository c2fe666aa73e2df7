// Stand-in for the AMap location SDK (AMapLocationListener): gets the location results.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
