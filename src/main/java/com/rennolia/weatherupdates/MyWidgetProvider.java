/*
 * Widget provider that schedules updates through CommonFunctions.buildWidgetUpdate when the first
 * widget is placed and again on each update request, and that opens a DatabaseHandler on every
 * broadcast. Settingimage maps a weather description string to a drawable resource id.
 */
package com.rennolia.weatherupdates;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class MyWidgetProvider extends AppWidgetProvider {
	private static final String ACTION_CLICK = "ACTION_CLICK";
	static int ID;
	String daymonth;
	String temp;
	String feels_like;
	String humidity;
	String observation_time;
	String windspeed;
	String pressure;
	String address;
	DatabaseHandler db;
	String imagetoset = "";
	/**
	 * Built from the runtime class name, so a subclass gets its own tag.
	 */
	private final String TAG = "CalendarViewSample:" + this.getClass().getName();
	RemoteViews remoteViews;
	int[] sameid = new int[1];

	public void onEnabled(Context context) {

		super.onEnabled(context);
		// Runs when the first instance of this widget is placed.
		CommonFunctions.buildWidgetUpdate(context, 1, 10);
	}

	/**
	 * super.onReceive runs first and dispatches to onEnabled or onUpdate, so those callbacks run
	 * before db is assigned for this broadcast.
	 */
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		db = new DatabaseHandler(context);

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds)

	{
		CommonFunctions.buildWidgetUpdate(context, 0, 0);
	}

	/**
	 * Only builds an explicit intent for WifiWidgetService from the application context; nothing
	 * here starts it.
	 */
	private Intent getIntentForService(Context context) {
		Intent widgetService = new Intent(context.getApplicationContext(),
				WifiWidgetService.class);

		return widgetService;
	}

	/**
	 * Matches the description exactly and case-sensitively: "Light Rain Shower" gives rain but
	 * "Light rain shower" gives rain_cloud_moon, and any unlisted text such as "Heavy rain" falls
	 * through to snow. A null description throws NullPointerException in the string switch.
	 */
	public int Settingimage(String weather_description)
	{
		int Imagename = 0;
		switch(weather_description){
		case "Clear":
			Imagename = R.drawable.sun;
			break;
		case "Sunny":
			Imagename = R.drawable.sun;
			break;
		case "Partly Cloudy":
			Imagename = R.drawable.cloud_sun;
			break;
		case "Overcast":
			Imagename = R.drawable.cloud;
			break;
		case "Mist":
			Imagename = R.drawable.fog;
			break;
		case "Fog":
			Imagename = R.drawable.fog;
			break;
		case "Freezing fog":
			Imagename = R.drawable.fog;
			break;
		case "Haze":
			Imagename = R.drawable.fog;
			break;
		case "Smoke":
			Imagename = R.drawable.cloud;
			break;
		case "Mist, Smoke":
			Imagename = R.drawable.fog;
			break;
		case "Patchy light rain in area with thunder":
			Imagename = R.drawable.light_cloud_moon;
			break;
		case "Thundery outbreaks in nearby":
			Imagename = R.drawable.light_cloud_moon;
			break;
		case "Light Rain Shower":
			Imagename = R.drawable.rain;
			break;
		case "Moderate rain":
			Imagename = R.drawable.rain;
			break;
		case "Patchy rain nearby":
			Imagename = R.drawable.rain_cloud_sun;
			break;
		case "Light rain shower":
			Imagename = R.drawable.rain_cloud_moon;
			break;
		case "Moderate or heavy rain shower":
			Imagename = R.drawable.rain_cloud_moon;
			break;
		case "Light rain":
			Imagename = R.drawable.rain;
			break;
		case "Light snow":
			Imagename = R.drawable.snow_cloud_sun;
			break;
		case "Moderate snow":
			Imagename = R.drawable.snow;
			break;
		case "Light drizzle":
			Imagename = R.drawable.rain;
			break;
		case "Cloudy":
			Imagename = R.drawable.cloud;
			break;
		case "Freezing drizzle":
			Imagename = R.drawable.snow_rain;
			break;
		case "Patchy light drizzle":
			Imagename = R.drawable.rain_cloud_sun;
			break;
		case "Light sleet":
			Imagename = R.drawable.snow_rain;
			break;
		case "Heavy freezing drizzle":
			Imagename = R.drawable.snow_rain;
			break;
		// Also reached for an empty string and for different capitalisation, such as "sunny"
		// instead of "Sunny".
		default:Imagename = R.drawable.snow;
		break;
		}
		return Imagename;

	}
}
