/*
 * Checks the fetch without any last known location: the widget must show the server's weather for
 * the fallback coordinates.
 */
package com.rennolia.weatherupdates;

import static com.rennolia.weatherupdates.Phone.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first fetches of a new process (surefire forks one for each test class), with no location fix.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstFetchTest {

	@Test
	public void withoutFixDefaultCoordinatesAreFetchedAndForecastRowsUpdated() throws Exception {
		boot();
		// Placing the widget fetches twice: onEnabled, then onUpdate.
		int id = placeWidget();
		// Both queued fetches run here. Afterwards the forecast table must still hold one row per
		// slot, which shows that the second fetch overwrote rows rather than adding them.
		settle();
		WidgetTest.assertShowsWeatherAt(widget(id), 33.6667, 73.0741843);
		// 5 days of 8 three-hourly rows, added by the first fetch and updated by the second.
		assertEquals(40, new DatabaseHandler(app()).getAllForcast().size());
	}
}
