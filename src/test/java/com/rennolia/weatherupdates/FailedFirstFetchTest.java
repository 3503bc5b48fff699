/*
 * Checks that when every request fails from the start, no current-weather row is stored and the
 * widget's temperature stays empty.
 */
package com.rennolia.weatherupdates;

import static com.rennolia.weatherupdates.Phone.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first fetches of a new process (surefire forks one for each test class) get no answer.
 */
@RunWith(RobolectricTestRunner.class)
public class FailedFirstFetchTest {

	@Test
	public void withoutAnswerNothingIsSavedOrShown() throws Exception {
		boot();
		// Must come after boot(), which points the proxy at the working server. This call moves it
		// to the failing port instead.
		reachable(false);
		int id = placeWidget();
		settle();
		assertEquals(0, new DatabaseHandler(app()).getAllCurrentweather().size());
		assertEquals("", text(widget(id), R.id.temp_min_max));
	}
}
