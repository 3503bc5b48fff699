/*
 * Tests the weather pager: the location page first, then one page per saved city. The tests cover
 * titles, values against the server's answer, how city rows are kept across openings, and what a
 * city page shows when its fetch fails. Each test starts from boot(), and open() settles so every
 * page's fetch has finished before assertions.
 */
package com.rennolia.weatherupdates;

import static com.rennolia.weatherupdates.Phone.*;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.rennolia.gettersetter.Current;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewWeatherTest {

	@Before
	public void setUp() throws Exception {
		boot();
	}

	static ViewWeather open() throws Exception {
		// settle() runs the pages' queued fetches and delivers their results before the activity
		// is returned.
		ViewWeather a = Robolectric.buildActivity(ViewWeather.class).setup().get();
		settle();
		return a;
	}

	static View page(ViewWeather a, int position) {
		// FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and position,
		// so a page is found only once the adapter has created it.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_view + ":" + position).getView();
	}

	static String temp(double lat, double lon) throws Exception {
		JSONObject now = weatherAt(lat, lon).getJSONArray("current_condition").getJSONObject(0);
		// Builds the same format as SecondFragment, for example "8°C / 46°F".
		return now.getString("temp_C") + "°C / " + now.getString("temp_F") + "°F";
	}

	/** Asserts that page 0 shows the five days the stand-in gives for lat,long: name, first hour's temperature, icon. */
	static void assertForecastDays(View page, double lat, double lon) throws Exception {
		JSONArray days = weatherAt(lat, lon).getJSONArray("weather");
		int[] ids = { R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5 };
		for (int i = 0; i < 5; i++) {
			View day = page.findViewById(ids[i]);
			JSONObject first = days.getJSONObject(i).getJSONArray("hourly").getJSONObject(0);
			// The name is the short US weekday of the answer's date, such as "Mon". The
			// temperature and icon come from the day's first hourly entry.
			String name = LocalDate.parse(days.getJSONObject(i).getString("date")).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US);
			assertEquals(name, text(day, R.id.day_name));
			assertEquals(first.getString("tempC") + "°C", text(day, R.id.day_temp));
			String desc = first.getJSONArray("weatherDesc").getJSONObject(0).getString("value");
			assertEquals(app().getResources().getResourceEntryName(CommonFunctions.Settingimage(desc)), icon(day, R.id.day_icon));
		}
	}

	@Test
	public void pagesShowLocationThenEachCity() throws Exception {
		fix(48.8566, 2.3522, "Rue de Rivoli", "Paris", "France");
		// Placing the widget and settling stores the location's row and fills the forecast days
		// before the pager opens.
		placeWidget();
		settle();
		city(1, "Tokyo", "35.6762", "139.6503");
		city(2, "Sydney", "-33.8688", "151.2093");
		ViewWeather a = open();
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager_view);
		// Three pages: the location first, then the two cities in id order.
		assertEquals(3, pager.getAdapter().getCount());
		// The address lines are joined with commas inside "My Location ( ... )". A city page's
		// title is just its name.
		assertEquals("My Location ( Rue de Rivoli,Paris,France )", a.getTitle().toString());
		assertEquals("Rue de Rivoli,Paris,France", text(page(a, 0), R.id.address));
		assertEquals(temp(48.8566, 2.3522), text(page(a, 0), R.id.temp_min_max));
		assertForecastDays(page(a, 0), 48.8566, 2.3522);

		pager.setCurrentItem(2);
		assertEquals("Sydney", a.getTitle().toString());
		assertEquals("Sydney", text(page(a, 2), R.id.address));
		assertEquals(temp(-33.8688, 151.2093), text(page(a, 2), R.id.temp_min_max));
		pager.setCurrentItem(0);
		assertEquals("My Location ( Rue de Rivoli,Paris,France )", a.getTitle().toString());
	}

	@Test
	public void cityRowIsAddedOnceThenUpdated() throws Exception {
		city(1, "Tokyo", "35.6762", "139.6503");
		open();
		DatabaseHandler db = new DatabaseHandler(app());
		List<Current> rows = db.getAllCitiesCurrentweather();
		assertEquals(1, rows.size());
		assertEquals(temp(35.6762, 139.6503), rows.get(0).gettemp());
		// Marking the row stale lets the second opening prove it rewrote this same row rather than
		// adding another.
		rows.get(0).settemp("stale");
		db.updateCityCurrentWeather(rows.get(0));

		open();
		rows = db.getAllCitiesCurrentweather();
		assertEquals(1, rows.size());
		assertEquals("Tokyo", rows.get(0).getAddress());
		assertEquals(temp(35.6762, 139.6503), rows.get(0).gettemp());
	}

	@Test
	public void failedFetchShowsSavedRowIfAny() throws Exception {
		// The stand-in answers an error for a place that is not two numbers.
		city(1, "Atlantis", "north", "west");
		city(2, "Lemuria", "south", "east");
		new DatabaseHandler(app()).addCityCurrentWeather(new Current("5°C / 41°F", "Mon, June01 ", "3", "80", "06:00 AM",
				"N 20kmph", "Fog 1020hPa", "", "Atlantis"));
		ViewWeather a = open();
		// Atlantis's fetch fails, so its saved row fills page 1 and "Fog" picks the fog icon.
		// Lemuria has no row, so its page stays empty and no row is added for it.
		assertEquals("5°C / 41°F", text(page(a, 1), R.id.temp_min_max));
		assertEquals("fog", icon(page(a, 1), R.id.imageView2));
		assertEquals("", text(page(a, 2), R.id.temp_min_max));
		assertEquals(1, new DatabaseHandler(app()).getAllCitiesCurrentweather().size());
	}

	@Test
	public void forecastDaysFollowEachFetch() throws Exception {
		// The second fix and refresh replace the day fields, so page 0 must follow Nairobi, not
		// Oslo.
		fix(59.9139, 10.7522, "Karl Johans gate", "Oslo", "Norway");
		int id = placeWidget();
		settle();
		fix(-1.2921, 36.8219, "Moi Avenue", "Nairobi", "Kenya");
		widget(id).findViewById(R.id.update_btn).performClick();
		settle();
		assertForecastDays(page(open(), 0), -1.2921, 36.8219);
	}
}
