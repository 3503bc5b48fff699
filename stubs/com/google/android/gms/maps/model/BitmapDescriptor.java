/*
 * Stand-in for the Maps API (a renderer, not available here): a default marker of one hue.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}
}
