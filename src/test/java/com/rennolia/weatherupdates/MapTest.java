/*
 * Tests the two map screens through the public fields of GoogleMap, Marker and
 * GooglePlayServicesUtil, which record the markers, bounds, padding and camera the screens set and
 * let a test choose the Play services status. Cities are inserted with explicit ids so the marker
 * order and hue can be checked per id.
 */
package com.rennolia.weatherupdates;

import static com.rennolia.weatherupdates.Phone.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.rennolia.gettersetter.Current;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/**
	 * The map fragment is found by its layout id, so the activity must have been set up first.
	 */
	static GoogleMap map(FragmentActivity a) {
		return ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map_view)).getMap();
	}

	/**
	 * Only the temperature and address vary. The condition keeps the pressure as its last word, as
	 * stored rows do.
	 */
	static Current weather(String temp, String city) {
		return new Current(temp, "Mon, June01 ", "", "", "", "", "Sunny 1010hPa", "", city);
	}

	/**
	 * status is static, so without this reset a changed value would carry into the next test in
	 * the same process.
	 */
	@After
	public void playServicesBack() {
		GooglePlayServicesUtil.status = ConnectionResult.SUCCESS;
	}

	@Test
	public void mapShowsSavedCitiesColouredByIdWithTheirTemperature() {
		city(1, "Lahore", "31.5204", "74.3587");
		city(2, "Paris", "48.8566", "2.3522");
		city(3, "Tokyo", "35.6762", "139.6503");
		city(4, "Sydney", "-33.8688", "151.2093");
		city(5, "Lima", "-12.0464", "-77.0428");
		DatabaseHandler db = new DatabaseHandler(app());
		// Only Lahore and Tokyo get weather rows, so the other three snippets must be empty.
		db.addCityCurrentWeather(weather("30°C / 86°F", "Lahore"));
		db.addCityCurrentWeather(weather("8°C / 46°F", "Tokyo"));

		GoogleMap map = map(Robolectric.buildActivity(Map.class).setup().get());
		assertEquals(app().getString(R.string.tap), ShadowToast.getTextOfLatestToast());
		String[] titles = new String[5], snippets = new String[5];
		float[] hues = new float[5];
		for (int i = 0; i < 5; i++) {
			Marker m = map.markers.get(i);
			titles[i] = m.title;
			snippets[i] = m.snippet;
			hues[i] = m.hue;
		}
		assertArrayEquals(new String[] { "Lahore", "Paris", "Tokyo", "Sydney", "Lima" }, titles);
		assertArrayEquals(new float[] { 0, 120, 30, 60, 240 }, hues, 0);
		assertArrayEquals(new String[] { "30°C / 86°F", "", "8°C / 46°F", "", "" }, snippets);

		// Bounds stay unset until the main looper advances 500 ms, so the camera fit happens after
		// setup.
		assertNull(map.bounds);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(80, map.padding);
		// The expected box spans the extremes of the five cities: south is Sydney at -33.8688,
		// west is Lima at -77.0428, north is Paris at 48.8566 and east is Sydney at 151.2093.
		assertEquals(-33.8688, map.bounds.southwest.latitude, 0);
		assertEquals(-77.0428, map.bounds.southwest.longitude, 0);
		assertEquals(48.8566, map.bounds.northeast.latitude, 0);
		assertEquals(151.2093, map.bounds.northeast.longitude, 0);
	}

	@Test
	public void myLocationMarkerFollowsEachFixCameraOnlyTheFirst() {
		GoogleMap map = map(Robolectric.buildActivity(CurrentLocation.class).setup().get());
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		// Two fixes in a row. The single marker must move to the second fix, while the camera
		// stays on the first fix at zoom 14.
		shadowOf(lm).simulateLocation(location(LocationManager.GPS_PROVIDER, 48.8566, 2.3522));
		shadowOf(lm).simulateLocation(location(LocationManager.GPS_PROVIDER, 48.86, 2.36));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, map.markers.size());
		Marker m = map.markers.get(0);
		assertEquals(48.86, m.position.latitude, 0);
		assertEquals(2.36, m.position.longitude, 0);
		assertEquals("My Location", m.title);
		assertEquals("Lat:48.86Long:2.36", m.snippet);
		assertEquals(48.8566, map.target.latitude, 0);
		assertEquals(2.3522, map.target.longitude, 0);
		assertEquals(14, map.zoom, 0);
	}

	@Test
	public void withoutPlayServicesScreensOpenWithTheErrorDialogIfAny() {
		// SERVICE_MISSING must bring up an error dialog. SERVICE_INVALID only requires that both
		// screens open without throwing.
		GooglePlayServicesUtil.status = ConnectionResult.SERVICE_MISSING;
		Robolectric.buildActivity(Map.class).setup();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		GooglePlayServicesUtil.status = ConnectionResult.SERVICE_INVALID;
		Robolectric.buildActivity(Map.class).setup();
		Robolectric.buildActivity(CurrentLocation.class).setup();
	}
}
