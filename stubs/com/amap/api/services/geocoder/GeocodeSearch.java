// Stand-in for the AMap search SDK (GeocodeSearch): finds an address with Android's Geocoder (its Android 13+ form) and answers on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	/** Result code of a search that got its answer (whether or not a place matched). */
	private static final int CODE_OK = 0;
	/** Result code of a search that could not reach the geocoding service. */
	private static final int CODE_NETWORK_ERROR = 27;
	private final Geocoder geocoder;
	private OnGeocodeSearchListener listener;

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}

	public GeocodeSearch(Context context) {
		geocoder = new Geocoder(context);
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationNameAsyn(GeocodeQuery query) {
		// City and name are joined into one text here; AMap treats the city as a separate limit on
		// the search.
		geocoder.getFromLocationName(query.getCity() + query.getLocationName(), 10, new Geocoder.GeocodeListener() {
			@Override
			public void onGeocode(List<Address> addresses) {
				List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
				for (Address a : addresses) {
					found.add(new GeocodeAddress(new LatLonPoint(a.getLatitude(), a.getLongitude())));
				}
				answer(new GeocodeResult(found), CODE_OK);
			}

			@Override
			public void onError(String errorMessage) {
				answer(null, CODE_NETWORK_ERROR);
			}
		});
	}

	/** The geocoder may answer on any thread; the listener hears on the main thread. */
	private void answer(final GeocodeResult result, final int rCode) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onGeocodeSearched(result, rCode);
			}
		});
	}
}
