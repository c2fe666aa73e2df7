// Stand-in for the AMap search SDK (RegeocodeAddress): the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
	private String formatAddress;

	/**
	 * Always null here, unlike AMap.
	 */
	public String getFormatAddress() {
		return formatAddress;
	}
}
