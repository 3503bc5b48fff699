/*
 * Stand-in for the Maps API (a renderer, not available here): a marker on the map. Without an icon it
 * is the default red marker.
 */
package com.google.android.gms.maps.model;

public final class Marker {

	public final LatLng position;
	public final String title;
	public final String snippet;
	public final float hue;

	public Marker(MarkerOptions options) {
		position = options.position;
		title = options.title;
		snippet = options.snippet;
		hue = options.icon == null ? BitmapDescriptorFactory.HUE_RED : options.icon.hue;
	}

	@Override
	public String toString() {
		return title + " at " + position + ", snippet " + snippet + ", hue " + hue;
	}
}
