/*
 * Each saved city gets one instance, built from its name, id and coordinates in the arguments.
 * onCreateView inflates the page and hands the arguments to an AsyncTask. The task's background
 * step fetches, parses and stores the weather, and onPostExecute fills the kept page on the main
 * thread. The city's row is found by comparing the stored address with the city name, so the name
 * acts as the row's key.
 */
package com.rennolia.weatherupdates;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennolia.gettersetter.Current;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A saved city's page of ViewWeather: fetches the city's weather at its lat,long, saves it as the
 * city's row of the cities' current weather (address = the city's name) and shows it as FirstFragment
 * does. When the fetch fails, the saved row is shown, if there is one.
 */
public class SecondFragment extends Fragment {

	/**
	 * Set in onCreateView before the task starts, and read by onPostExecute.
	 */
	View view;

	public static SecondFragment newInstance(String cityname, String id, String lat, String longi) {
		SecondFragment f = new SecondFragment();
		Bundle b = new Bundle();
		b.putString("cityname", cityname);
		b.putString("id", id);
		b.putString("lat", lat);
		b.putString("longi", longi);
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.weather_current, container, false);
		// The application context serves the database, and it stays valid after the activity is
		// gone.
		new GetCityWeather(getActivity().getApplicationContext()).execute(getArguments());
		return view;
	}

	private class GetCityWeather extends AsyncTask<Bundle, Void, Current> {

		final Context ctx;

		GetCityWeather(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		protected Current doInBackground(Bundle... args) {
			String cityname = args[0].getString("cityname");
			String jsonStr = new ServiceHandler().makeServiceCall("http://api.worldweatheronline.com/free/v2/weather.ashx?key=YOUR_API_KEY&q="
					+ args[0].getString("lat") + "," + args[0].getString("longi") + "&num_of_days=5&tp=3&format=json", 1);
			DatabaseHandler db = new DatabaseHandler(ctx);
			Current saved = null;
			// Takes the first row whose address equals the name exactly.
			for (Current c : db.getAllCitiesCurrentweather()) {
				if (c.getAddress().equals(cityname)) {
					saved = c;
					break;
				}
			}
			// A null body or a JSON error both end by returning the stored row, or null when the
			// city has none.
			if (jsonStr != null) {
				try {
					JSONObject o = new JSONObject(jsonStr).getJSONObject("data").getJSONArray("current_condition").getJSONObject(0);
					// The condition text ends with the pressure as its last word, which
					// showCurrent relies on. The date pattern gives text such as "Mon, June01 " in
					// the default locale, trailing space included.
					Current now = new Current(o.getString("temp_C") + "°C / " + o.getString("temp_F") + "°F",
							new SimpleDateFormat("EEE, MMMMdd ").format(new Date()), o.getString("FeelsLikeC"),
							o.getString("humidity"), o.getString("observation_time"),
							o.getString("winddir16Point") + " " + o.getString("windspeedKmph") + "kmph",
							o.getJSONArray("weatherDesc").getJSONObject(0).getString("value") + " " + o.getString("pressure") + "hPa",
							o.getJSONArray("weatherIconUrl").getJSONObject(0).getString("value"), cityname);
					// Reusing the saved row's CUID turns this fetch into an update of that row, so
					// each city keeps one row.
					if (saved == null) {
						db.addCityCurrentWeather(now);
					} else {
						now.setCUID(saved.getCUID());
						db.updateCityCurrentWeather(now);
					}
					saved = now;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return saved;
		}

		@Override
		protected void onPostExecute(Current result) {
			// A null result leaves the inflated layout empty.
			if (result != null) {
				FirstFragment.showCurrent(view, result);
			}
		}
	}
}
