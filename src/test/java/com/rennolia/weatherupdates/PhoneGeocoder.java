/*
 * Routes every Geocoder's reverse lookup to one static list, which Phone.fix replaces for each
 * test.
 */
package com.rennolia.weatherupdates;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's geocoder: every Geocoder answers the address that the run has set (Robolectric's own
 * shadow keeps one per Geocoder, and the app makes a new one for each lookup).
 */
@Implements(Geocoder.class)
public class PhoneGeocoder {

	static final List<Address> addresses = new ArrayList<Address>();

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		// Ignores the coordinates and returns a new list of at most maxResults entries. For
		// example, maxResults 1 with one stored address gives that address, and before any fix the
		// list is empty.
		return new ArrayList<Address>(addresses.subList(0, Math.min(maxResults, addresses.size())));
	}
}
