/*
 * Stand-in for the Maps API (a renderer, not available here): the south-west and north-east corners
 * of the points a Builder was given.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {

	public final LatLng southwest;
	public final LatLng northeast;

	LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	@Override
	public String toString() {
		return southwest + "-" + northeast;
	}

	public static final class Builder {

		private LatLng southwest;
		private LatLng northeast;

		public Builder include(LatLng point) {
			if (southwest == null) {
				southwest = northeast = point;
			} else {
				// Plain min and max, so points across the 180th meridian span the long way, where
				// Maps takes the shorter.
				southwest = new LatLng(Math.min(southwest.latitude, point.latitude), Math.min(southwest.longitude, point.longitude));
				northeast = new LatLng(Math.max(northeast.latitude, point.latitude), Math.max(northeast.longitude, point.longitude));
			}
			return this;
		}

		public LatLngBounds build() {
			if (southwest == null) {
				throw new IllegalStateException("no included points");
			}
			return new LatLngBounds(southwest, northeast);
		}
	}
}
