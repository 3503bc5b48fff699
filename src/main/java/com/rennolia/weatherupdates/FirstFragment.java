/*
 * Builds the location page of the pager. The current-weather views are filled from the stored row
 * with id 1, but only when the current table has rows. The five day panels are filled from the
 * static day fields of CommonFunctions. showCurrent is static so SecondFragment can lay out a
 * Current the same way.
 */
package com.rennolia.weatherupdates;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolia.gettersetter.Current;

/**
 * Page 0 of ViewWeather: the saved weather of the phone's location, as the widget shows it, and the
 * five forecast days of the last fetch.
 */
public class FirstFragment extends Fragment {

	public static FirstFragment newInstance(String text) {
		FirstFragment f = new FirstFragment();
		Bundle b = new Bundle();
		b.putString("msg", text);
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.first_fragment, container, false);
		DatabaseHandler db = new DatabaseHandler(getActivity());
		// Only row 1 is shown, which is the first row inserted into an empty table.
		if (db.getAllCurrentweather().size() > 0) {
			showCurrent(v, db.getCurrentWeather(1));
		}
		// The four arrays share their index: panel i shows name i, temperature i with "°C" added,
		// and the icon chosen for description i.
		int[] days = { R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5 };
		String[] names = { CommonFunctions.day1name, CommonFunctions.day2name, CommonFunctions.day3name,
				CommonFunctions.day4name, CommonFunctions.day5name };
		String[] temps = { CommonFunctions.day1temp, CommonFunctions.day2temp, CommonFunctions.day3temp,
				CommonFunctions.day4temp, CommonFunctions.day5temp };
		String[] descs = { CommonFunctions.day1desc, CommonFunctions.day2desc, CommonFunctions.day3desc,
				CommonFunctions.day4desc, CommonFunctions.day5desc };
		// The days are empty until a fetch of this process has filled them.
		for (int i = 0; i < days.length && descs[i] != null; i++) {
			// The loop ends at the first null description, so no panel after it is filled either.
			View day = v.findViewById(days[i]);
			((TextView) day.findViewById(R.id.day_name)).setText(names[i]);
			((TextView) day.findViewById(R.id.day_temp)).setText(temps[i] + "°C");
			((ImageView) day.findViewById(R.id.day_icon)).setImageResource(CommonFunctions.Settingimage(descs[i]));
		}
		return v;
	}

	/**
	 * Fills the views of weather_current from a saved row. The stored condition text is the weather
	 * description with the pressure as its last word.
	 */
	static void showCurrent(View v, Current c) {
		// Example: "Partly Cloudy 1009hPa" has its last space at 13, which gives the type "Partly
		// Cloudy" and the pressure "1009hPa". With no space, split is -1: the type is empty and
		// the pressure line gets the whole text.
		String cond = c.getCondPress();
		int split = cond.lastIndexOf(' ');
		// The type also picks the icon, and Settingimage matches the exact text.
		String type = split < 0 ? "" : cond.substring(0, split);
		setText(v, R.id.address, c.getAddress());
		setText(v, R.id.temp_min_max, c.gettemp());
		setText(v, R.id.updation_time, c.getDayMonth());
		setText(v, R.id.feels_like, v.getResources().getString(R.string.feelslike) + " " + c.getFeelslike() + "°C");
		setText(v, R.id.humidity, v.getResources().getString(R.string.humidity_is) + " " + c.getHumidity() + "%");
		setText(v, R.id.pressure, v.getResources().getString(R.string.pressure_) + " " + cond.substring(split + 1));
		setText(v, R.id.wind, v.getResources().getString(R.string.windspeed_) + " " + c.getWindSpeed());
		setText(v, R.id.wethear_type, type);
		((ImageView) v.findViewById(R.id.imageView2)).setImageResource(CommonFunctions.Settingimage(type));
	}

	private static void setText(View v, int id, String text) {
		((TextView) v.findViewById(id)).setText(text);
	}
}
