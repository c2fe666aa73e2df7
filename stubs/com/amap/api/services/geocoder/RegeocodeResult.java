// Stand-in for the AMap search SDK (RegeocodeResult): the result of a point-to-address search.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
	private RegeocodeAddress regeocodeAddress;

	/**
	 * Always null here, unlike AMap.
	 */
	public RegeocodeAddress getRegeocodeAddress() {
		return regeocodeAddress;
	}
}
