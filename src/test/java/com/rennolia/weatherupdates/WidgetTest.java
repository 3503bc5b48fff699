/*
 * Tests the home-screen widget in several states: after a fetch for the current fix, after a
 * refresh, after a failed refresh, and offline with and without a stored row. It also covers
 * refreshes started by the launcher activity and by a connectivity broadcast. Expected values come
 * from the server's answer for the same point, in the widget's label formats.
 */
package com.rennolia.weatherupdates;

import static com.rennolia.weatherupdates.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.rennolia.gettersetter.Current;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	@Before
	public void setUp() throws Exception {
		boot();
	}

	/** Asserts that the widget shows the weather the stand-in gives now for lat,long. */
	static void assertShowsWeatherAt(View w, double lat, double lon) throws Exception {
		// Shared with FirstFetchTest. The weather type is expected with one trailing space.
		JSONObject now = weatherAt(lat, lon).getJSONArray("current_condition").getJSONObject(0);
		String desc = now.getJSONArray("weatherDesc").getJSONObject(0).getString("value");
		assertEquals(now.getString("temp_C") + "°C / " + now.getString("temp_F") + "°F", text(w, R.id.temp_min_max));
		assertEquals(now.getString("observation_time"), text(w, R.id.updation_date));
		assertEquals("Humidity: " + now.getString("humidity") + "%", text(w, R.id.humidity));
		assertEquals("Pressure: " + now.getString("pressure") + "hPa", text(w, R.id.pressure));
		assertEquals("Feels like: " + now.getString("FeelsLikeC") + "°C", text(w, R.id.feels_like));
		assertEquals("Wind: " + now.getString("winddir16Point") + " " + now.getString("windspeedKmph") + "kmph", text(w, R.id.wind));
		assertEquals(desc + " ", text(w, R.id.wethear_type));
		assertEquals(app().getResources().getResourceEntryName(CommonFunctions.Settingimage(desc)), icon(w, R.id.imageView2));
	}

	@Test
	public void widgetShowsWeatherOfLocation() throws Exception {
		fix(48.8566, 2.3522, "Rue de Rivoli", "Paris", "France");
		int id = placeWidget();
		// Before settle() the fetch is only queued, so the progress indicator is still visible.
		assertEquals(View.VISIBLE, widget(id).findViewById(R.id.progress).getVisibility());
		settle();
		View w = widget(id);
		assertEquals("Rue de Rivoli,Paris,France", text(w, R.id.address));
		assertShowsWeatherAt(w, 48.8566, 2.3522);
		// Once the result is posted, progress hides and the refresh button comes back.
		assertEquals(View.GONE, w.findViewById(R.id.progress).getVisibility());
		assertEquals(View.VISIBLE, w.findViewById(R.id.update_btn).getVisibility());
	}

	@Test
	public void refreshButtonFetchesAgain() throws Exception {
		fix(48.8566, 2.3522, "Rue de Rivoli", "Paris", "France");
		int id = placeWidget();
		settle();
		// A geocoder often gives the whole address as one line.
		fix(-33.8688, 151.2093, "George Street, Sydney NSW 2000, Australia");
		widget(id).findViewById(R.id.update_btn).performClick();
		settle();
		assertEquals("George Street, Sydney NSW 2000, Australia", text(widget(id), R.id.address));
		assertShowsWeatherAt(widget(id), -33.8688, 151.2093);
	}

	@Test
	public void failedFetchKeepsSavedWeather() throws Exception {
		fix(48.8566, 2.3522, "Rue de Rivoli", "Paris", "France");
		int id = placeWidget();
		settle();
		// Requests now fail, so the widget must keep the first fetch's values and show its button
		// again.
		reachable(false);
		widget(id).findViewById(R.id.update_btn).performClick();
		settle();
		assertShowsWeatherAt(widget(id), 48.8566, 2.3522);
		assertEquals(View.VISIBLE, widget(id).findViewById(R.id.update_btn).getVisibility());
	}

	@Test
	public void offlineWidgetShowsSavedWeather() throws Exception {
		// This becomes row 1 of an empty table, the row the widget reads. No settle() is needed
		// because offline placement fetches nothing.
		new DatabaseHandler(app()).addCurrentWeather(new Current("21°C / 70°F", "Mon, June01 ", "20", "55", "02:00 PM",
				"SW 9kmph", "Partly Cloudy 1009hPa", "", "Saved Street,Lahore,Pakistan"));
		online(false);
		View w = widget(placeWidget());
		assertEquals("Saved Street,Lahore,Pakistan", text(w, R.id.address));
		assertEquals("21°C / 70°F", text(w, R.id.temp_min_max));
		assertEquals("02:00 PM", text(w, R.id.updation_date));
		assertEquals("Mon, June01 ", text(w, R.id.updation_time));
		// "Partly Cloudy 1009hPa" splits at its last space into the pressure "1009hPa" and the
		// type, which gives the cloud_sun icon.
		assertEquals("Pressure: 1009hPa", text(w, R.id.pressure));
		assertEquals("Partly Cloudy ", text(w, R.id.wethear_type));
		assertEquals("cloud_sun", icon(w, R.id.imageView2));
	}

	@Test
	public void offlineWidgetWithoutSavedWeatherStaysAsPlaced() throws Exception {
		online(false);
		View w = widget(placeWidget());
		assertEquals("", text(w, R.id.address));
		assertEquals("", text(w, R.id.temp_min_max));
	}

	@Test
	public void appIconRefreshesWidget() throws Exception {
		// Placed offline, so the widget stays empty until the launcher activity's refresh fills
		// it.
		online(false);
		int id = placeWidget();
		online(true);
		fix(40.7128, -74.006, "Broadway", "New York", "USA");
		Robolectric.buildActivity(NewMain.class).setup();
		settle();
		assertEquals("Broadway,New York,USA", text(widget(id), R.id.address));
		assertShowsWeatherAt(widget(id), 40.7128, -74.006);
	}

	@Test
	public void networkChangeRefreshesWidget() throws Exception {
		online(false);
		int id = placeWidget();
		online(true);
		fix(35.6762, 139.6503, "Chiyoda", "Tokyo", "Japan");
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle();
		// Robolectric records started services without running them, so the test starts
		// WifiWidgetService itself with the recorded intent and settles again.
		Intent started = shadowOf(app()).getNextStartedService();
		assertEquals(WifiWidgetService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(WifiWidgetService.class, started).create().startCommand(0, 1);
		settle();
		assertEquals("Chiyoda,Tokyo,Japan", text(widget(id), R.id.address));
		assertShowsWeatherAt(widget(id), 35.6762, 139.6503);
	}

	@Test
	public void iconFollowsExactDescription() {
		assertEquals(R.drawable.sun, CommonFunctions.Settingimage("Sunny"));
		assertEquals(R.drawable.rain, CommonFunctions.Settingimage("Light Rain Shower"));
		// Matching is by exact text and case: "Light Rain Shower" and "Light rain shower" give
		// different icons, and "sunny" does not give sun.
		assertEquals(R.drawable.rain_cloud_moon, CommonFunctions.Settingimage("Light rain shower"));
		assertEquals(R.drawable.snow, CommonFunctions.Settingimage("sunny"));
		// MyWidgetProvider keeps its own Settingimage, checked here separately.
		MyWidgetProvider provider = new MyWidgetProvider();
		assertEquals(R.drawable.fog, provider.Settingimage("Mist"));
		assertEquals(R.drawable.rain_cloud_moon, provider.Settingimage("Light rain shower"));
		assertEquals(R.drawable.snow, provider.Settingimage("Light Snow"));
	}
}
