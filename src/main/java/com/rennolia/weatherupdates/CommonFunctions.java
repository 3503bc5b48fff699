/*
 * Builds and refreshes home-screen weather widgets. buildWidgetUpdate stores the context, widget
 * manager, widget ids and a fresh RemoteViews in static fields, then calls FetchData. If a network
 * is connected, FetchData starts a GetWeather task; offline, it fills every widget from the saved
 * current-weather row. GetWeather downloads the forecast and current conditions as JSON, saves
 * them to the database, and then redraws each widget from saved row 1. Every step reads and writes
 * the same static fields, so buildWidgetUpdate must run first, while GeocoderHelper fills address
 * on its own background thread.
 */
package com.rennolia.weatherupdates;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.rennolia.gettersetter.Current;
import com.rennolia.gettersetter.Forcast;

import java.io.IOException;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, and each refresh overwrites the same fields, so values from one run stay
 * visible to the next until they are replaced.
 */
public class CommonFunctions {
	/**
	 * ctx is the context from the latest buildWidgetUpdate call; the offline path, GetWeather and
	 * getdaynamefromdate all read it, so that call must have run first.
	 */
	@SuppressLint("SimpleDateFormat")
	static Context ctx;
	static ComponentName thisWidget;
	static AppWidgetManager manager;
	static int[] appWidgetIds ;
	static RemoteViews remoteViews;
	/**
	 * Request used when no location is known. FetchData replaces it with the device's coordinates
	 * when a cached network location exists, and the new value is kept for later runs.
	 */
	private static String url = "http://api.worldweatheronline.com/free/v2/weather.ashx?key=YOUR_API_KEY&q=33.6667,73.0741843&num_of_days=5&tp=3&format=json";
	/**
	 * Current-conditions text shared between parsing, saving and drawing. temp holds both scales,
	 * e.g. "24°C / 75°F", and condpressure holds description, pressure and unit, e.g. "Partly
	 * Cloudy 1012hPa".
	 */
	static String Weather_description, dayname,daymonth,address="",
			humidity, pressure, observation_time, temp, feels_like, condition_icon_url,
			winddirection, wind,imagetoset="",maxtemp,mintemp,sunrise,sunset,condpressure,windspeed;
	/**
	 * Row id for the next forecast update. It is reset to 1 at the start of each fetch and raised
	 * once per hourly entry, so updates overwrite rows 1, 2, 3 and on in parse order.
	 */
	static int dbupdate_id=1;
	static DatabaseHandler db;
	
	//forcast attributes
	static String forcastdate;
	static String forcastfeellike;
	static String forcasthumidity;
	static String forcastpressure;
	static String forcasttemp;
	static String forcasttime;
	static String forcastweatherdesc;
	static String forcastweathericon;
	static String forcastwindspeed,forcastwinddir;
	/**
	 * Per-day summaries for forecast days 1 to 5, filled during parsing by getdaynamefromdate and
	 * the first hourly entry of each day.
	 */
	static String day1name,day2name,day3name,day4name,day5name,day6name;
	static String day1temp,day2temp,day3temp,day4temp,day5temp,day6temp;
	static String day1desc,day2desc,day3desc,day4desc,day5desc,day6desc;
    static String day1icon,day2icon,day3icon,day4icon,day5icon;	
    /**
     * Set to true when the forecast table already holds rows; parsed entries then update rows by
     * id instead of being added. Nothing here sets it back to false.
     */
    static Boolean check_empty_database=false;
    //geo location
    static double longitude,latitude; 
/**
 * One flag per forecast day; a set flag means that day's summary fields are already filled for the
 * current fetch.
 */
static Boolean icon1=false,icon2=false,icon3=false,icon4=false,icon5=false;

	/**
	 * Sets the shared fields before FetchData, because both FetchData's offline path and
	 * GetWeather use ctx, manager, appWidgetIds and remoteViews. loop and isloop are not read
	 * here.
	 */
	public static void buildWidgetUpdate(Context inContext,int loop,int isloop) {
		ctx=inContext;
		thisWidget = new ComponentName(inContext,MyWidgetProvider.class);
		manager = AppWidgetManager.getInstance(inContext);		
		appWidgetIds = manager.getAppWidgetIds(thisWidget);
		remoteViews = new RemoteViews(ctx.getPackageName(),
				R.layout.widget_layout);
		FetchData(inContext,appWidgetIds);
		
	}

	/**
	 * Maps a weather description to a drawable by exact, case-sensitive match. For example, "Light
	 * rain shower" gives rain_cloud_moon while "Light Rain Shower" gives rain. Any text not
	 * listed, including an empty string, falls to the snow icon, and a null String in a switch
	 * throws NullPointerException.
	 */
	public static int Settingimage(String desc) {
		int icon = 0;
		
		switch (desc) {
		case "Patchy light drizzle":icon=R.drawable.rain_cloud_sun;break;
		case "Cloudy":icon=R.drawable.cloud;break;
		case "Light Rain Shower":icon=R.drawable.rain; break;	
		case "Moderate rain":
			icon=R.drawable.rain;
			break;
		case "Partly Cloudy":
			icon=R.drawable.cloud_sun;
			break;
		case "Light rain":
			icon=R.drawable.rain;
			break;
		case "Thundery outbreaks in nearby":
			icon=R.drawable.light_cloud_moon;
			break;
		case "Light Snow":
			icon=R.drawable.snow_cloud_sun;
			break;
		case "Patchy rain nearby":
			icon=R.drawable.rain_cloud_sun;
			break;
		case "Light rain shower":
			icon=R.drawable.rain_cloud_moon;
			break;	
		case "Patchy light rain in area with thunder":
			icon=R.drawable.light_cloud_moon;
			break;
		case "Moderate or heavy rain shower":
			icon=R.drawable.rain_cloud_moon;
			break;
		case "Overcast":
			icon=R.drawable.cloud;
			break;
		case "Light Rain Shower, Rain Shower":icon=R.drawable.rain;break;	
		case "Light Snow Shower":icon=R.drawable.snow;break;
		case "Heavy freezing drizzle":icon=R.drawable.snow_rain;break;
		case "Freezing fog":icon=R.drawable.fog;break;		
		case "Freezing drizzle":icon=R.drawable.snow_rain;break;
		case "Light snow":icon=R.drawable.snow_cloud_sun;break;
		case "Light sleet":icon=R.drawable.snow_rain;break;
		case "Snow, Heavy Snow Shower":icon=R.drawable.snow;break;
		case "Moderate snow":icon=R.drawable.snow;break;
		case "Sunny":icon=R.drawable.sun;break;
		case "Clear":icon=R.drawable.sun;break;
		case "Rain Shower":icon=R.drawable.rain;break;
		case "Mist":icon=R.drawable.fog;break;
		case "Mist, Smoke":icon=R.drawable.fog;break;
		case "Haze":icon=R.drawable.fog;break;
		case "Smoke":icon=R.drawable.cloud;break;
		case "Light Drizzle, Light Rain Shower, Rain Shower":icon=R.drawable.rain;break;
		case "Rain":icon=R.drawable.rain;break;
		case "Light drizzle":icon=R.drawable.rain;break;
		case "Fog":icon=R.drawable.fog;break;
		default:
			icon=R.drawable.snow;break;
		}

		return icon;
	}

	/**
	 * Connectivity alone decides between live and stored data; the location only changes the
	 * request url. The appWidgetIds argument is used only offline, and GetWeather uses the static
	 * field.
	 */
	public static void FetchData(Context context,int [] appWidgetIds) {		
		// check network connection
		if (isNetworkAvailable(context)) {			  
			// Only the network provider's cached fix is read and no new location is requested.
			// With no cached fix, the url from the previous run, or the default one, is used.
			LocationManager locManager=(LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			boolean network_enabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	        if (network_enabled) {
	            Location location = locManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	            if (location != null) {
	            	
	                longitude = location.getLongitude();
	                latitude = location.getLatitude();
	            	Log.e("lat is",String.valueOf(latitude));
	    			Log.e("long is",String.valueOf(longitude));
	            	GeocoderHelper geo= new GeocoderHelper();
	             	// The address lookup runs on its own thread and is not awaited, so address may
	             	// not yet be filled when GetWeather saves it.
	             	geo.fetchCityName(context,location);

		                // Coordinates go into q as latitude then longitude, e.g. a latitude of
		                // 33.6667 and a longitude of 73.07 give q=33.6667,73.07.
		                url = "http://api.worldweatheronline.com/free/v2/weather.ashx?key=YOUR_API_KEY&q="+latitude+","+longitude+"&num_of_days=5&tp=3&format=json";
		                  
	            }
	        }
	        // This runs whether or not a location was found. GetWeather reads ctx, manager,
	        // appWidgetIds and remoteViews, so buildWidgetUpdate must have set them first.
	        new GetWeather().execute();  

} else {
	// offline: show the last saved weather from the database
	for(int i=0; i<appWidgetIds.length; i++) {
		 // The outer loop runs once per widget, and each pass redraws every widget in the inner
		 // loop, so with two widgets each one is drawn twice from the same row.
		 db = new DatabaseHandler(ctx);
        List<Current> crnt=db.getAllCurrentweather();
        // With an empty table there is nothing to show, and the widgets are left as they are.
        if(crnt.size()>0){
		 // Only row 1 is read; the update path in onPostExecute writes that id.
		 temp=db.getCurrentWeather(1).gettemp();
		 daymonth=db.getCurrentWeather(1).getDayMonth();
		 feels_like=db.getCurrentWeather(1).getFeelslike();
		 humidity=db.getCurrentWeather(1).getHumidity();
		 observation_time=db.getCurrentWeather(1).getObsTime();
		 windspeed=db.getCurrentWeather(1).getWindSpeed();
		 pressure=db.getCurrentWeather(1).getCondPress();
		 address=db.getCurrentWeather(1).getAddress();
		 // The stored pressure text is "description pressurehPa". Every word but the last is
		 // joined back, e.g. "Partly Cloudy 1012hPa" gives "Partly Cloudy " with a trailing space,
		 // which is trimmed before the icon lookup.
		 String [] imag=pressure.split(" ");
		  imagetoset="";
		 for (int x = 0; x <imag.length-1; x++){
		  imagetoset=imagetoset+imag[x]+" ";}
		 
           for(int widgetId : appWidgetIds) {
            	int number = new Random().nextInt(100);
            	
         		remoteViews = new RemoteViews(ctx.getPackageName(),
        				R.layout.widget_layout);
        		Log.w("WidgetExample", String.valueOf(number));
        		// Set the text
        		remoteViews.setTextViewText(R.id.address,address);
        		remoteViews.setTextViewText(R.id.temp_min_max,temp);	
        		// Shows the last two space-separated words of the observation time, e.g. "09:15
        		// AM" stays "09:15 AM". A value with fewer than two words throws
        		// ArrayIndexOutOfBoundsException.
        		String[] ob = observation_time.split(" ");
        	    remoteViews.setTextViewText(R.id.updation_date,ob[ob.length-2]+" "+ob[ob.length-1]);

        		remoteViews.setTextViewText(R.id.humidity,ctx.getResources().getString(R.string.humidity_is)+" "+humidity+"%");		
   		    	imag=pressure.split(" ");
       		// The last word of the stored text, e.g. "1012hPa".
       		remoteViews.setTextViewText(R.id.pressure,ctx.getResources().getString(R.string.pressure_)+" "+imag[imag.length-1]);		
        		remoteViews.setTextViewText(R.id.feels_like,ctx.getResources().getString(R.string.feelslike)+" "+feels_like+"°C");
        		remoteViews.setTextViewText(R.id.updation_time,daymonth);
        		remoteViews.setTextViewText(R.id.wind,ctx.getResources().getString(R.string.windspeed_)+" "+windspeed);
        		remoteViews.setTextViewText(R.id.wethear_type,imagetoset);

        		remoteViews.setImageViewResource(R.id.imageView2,  Settingimage(imagetoset.trim()));
        		
    			// Tapping the update button broadcasts ACTION_APPWIDGET_UPDATE with all widget ids
    			// to MyWidgetProvider. Request code 0 with FLAG_UPDATE_CURRENT makes every build
    			// reuse one PendingIntent and replace its extras.
    			Intent configIntent = new Intent(ctx, MyWidgetProvider.class);
    			configIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    			configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
    		    
    			 PendingIntent configPendingIntent = PendingIntent.getBroadcast(ctx, 0, configIntent,
    				PendingIntent.FLAG_UPDATE_CURRENT);
    			remoteViews.setOnClickPendingIntent(R.id.update_btn, configPendingIntent);
        	   manager.updateAppWidget(widgetId, remoteViews);	
            }
        }
	   
        }
	
        }
	}
	 /**
	  * Returns true only when there is an active network and it reports itself connected; a
	  * network that is still connecting counts as unavailable.
	  */
	 private static boolean isNetworkAvailable(Context ctx) {
			ConnectivityManager connectivityManager
			= (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			return activeNetworkInfo != null && activeNetworkInfo.isConnected();
			}

		/**
		 * Downloads and parses off the main thread, then saves and redraws on it. onPreExecute
		 * swaps the update button for the progress view, and onPostExecute swaps them back only
		 * when a saved row exists.
		 */
		private static class GetWeather extends AsyncTask<Void, Void, Void> {
			// Set once the whole answer is parsed; onPostExecute saves it only then.
			boolean fetched=false;
					
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Show the progress indicator in place of the update button
				remoteViews.setViewVisibility(R.id.progress,View.VISIBLE);
    			remoteViews.setViewVisibility(R.id.update_btn,View.GONE);

				 // Sends the shared remoteViews built in buildWidgetUpdate, with only the
				 // visibility changed.
				 for(int widgetId : appWidgetIds) {
	             	
					 manager.updateAppWidget(widgetId, remoteViews);}
			}

			@Override
			protected Void doInBackground(Void... arg0) {
				// Creating service handler class instance
				ServiceHandler sh = new ServiceHandler();
				// Making a request to url and getting response
				String jsonStr = sh.makeServiceCall(url, 1);
				        
				// Forecast updates start over at row 1 on every fetch.
				dbupdate_id=1;
				// The five forecast days are filled anew by each fetch.
				icon1=icon2=icon3=icon4=icon5=false;
				try {
					if (jsonStr != null) {
						// Update or insert is decided once per fetch, by whether any forecast row
						// exists.
						db = new DatabaseHandler(ctx);
						List<Forcast> forcast=db.getAllForcast();
if(forcast.size()>0){check_empty_database=true;}
						Log.d(jsonStr, "");
						JSONObject jsonObj = new JSONObject(jsonStr);
						// Getting JSON Array node
						JSONObject data = jsonObj.getJSONObject("data");
						JSONArray weather = data.getJSONArray("weather");
						JSONArray current_condition = data.getJSONArray("current_condition");
						Log.d("size of weather array", "" + weather.length());
						//looping through All for forcast
						for (int i = 0; i < weather.length(); i++) {
                            
							// daynum is the 1-based day index as text, e.g. index 0 gives "1"; it
							// is stored with each forecast row and picks the day summary.
							String daynum=String.valueOf(i+1);
							JSONObject json_obj = weather.getJSONObject(i);
							maxtemp = json_obj.getString("maxtempC");
							 maxtemp=maxtemp+"°C";
							 mintemp = json_obj.getString("mintempC");
							 mintemp=mintemp+"°C";
							forcastdate = json_obj.getString("date");
							JSONArray astronomy = json_obj.getJSONArray("astronomy");
							// Only the last astronomy entry's sunrise and sunset remain for the
							// day's rows.
							for (int x = 0; x < astronomy.length(); x++) {
								JSONObject astronomy_obj = astronomy.getJSONObject(x);
								 sunrise = astronomy_obj.getString("sunrise");
								 sunset = astronomy_obj.getString("sunset");
							}
							JSONArray hourly = json_obj.getJSONArray("hourly");
							
							// Each hourly entry becomes one forecast row that also carries its
							// day's date, min and max temperature, sunrise and sunset.
							for (int x = 0; x < hourly.length(); x++) {
								JSONObject hourly_obj = hourly.getJSONObject(x);
								forcastfeellike = hourly_obj.getString("FeelsLikeC");
								forcasthumidity=hourly_obj.getString("humidity");
								forcastpressure=hourly_obj.getString("pressure");
								forcasttemp=hourly_obj.getString("tempC");
								forcasttime=hourly_obj.getString("time");
								forcastwinddir=hourly_obj.getString("winddir16Point");
								// Wind is stored as direction then speed, e.g. "NNE 12".
								forcastwindspeed=forcastwinddir+" "+hourly_obj.getString("windspeedKmph");
								JSONArray hourly_weathdesc= hourly_obj.getJSONArray("weatherDesc");
								// Only the first description and the first icon entry are used; an
								// empty array throws JSONException.
								JSONObject  hourly_weathdesc_obj = hourly_weathdesc.getJSONObject(0);
								forcastweatherdesc =hourly_weathdesc_obj.getString("value");
								JSONArray hourly_weathicon = hourly_obj.getJSONArray("weatherIconUrl");
								JSONObject hourly_weathicon_obj = hourly_weathicon.getJSONObject(0);
								 forcastweathericon = hourly_weathicon_obj.getString("value");
								 
								 

									// Only the first hourly entry of each day fills that day's
									// name, temperature and description fields. The flags are set
									// here and cleared as each fetch starts.
									if(daynum.equals("1")&&!icon1){
										day1name=getdaynamefromdate(forcastdate);
									day1temp=forcasttemp;
									day1desc=forcastweatherdesc;
									Log.e("icon1name", day1desc);icon1=true;}
									if(daynum.equals("2")&&!icon2){
										day2name=getdaynamefromdate(forcastdate);
										day2temp=forcasttemp;
										day2desc=forcastweatherdesc;
										Log.e("icon2name", day2desc);icon2=true;}
									if(daynum.equals("3")&&!icon3){
										day3name=getdaynamefromdate(forcastdate);
										day3temp=forcasttemp;
										day3desc=forcastweatherdesc;
										Log.e("icon3name", day3desc);icon3=true;}
									if(daynum.equals("4")&&!icon4){
										day4name=getdaynamefromdate(forcastdate);
										day4temp=forcasttemp;
										day4desc=forcastweatherdesc;
										Log.e("icon4name", day4desc);icon4=true;}
									if(daynum.equals("5")&&!icon5){
										day5name=getdaynamefromdate(forcastdate);
										day5temp=forcasttemp;
										day5desc=forcastweatherdesc;
										Log.e("icon5name", day5desc);icon5=true;}
							 if(check_empty_database){       
								 
								   
					                // Updating data to db
					               db.updateForcast(new Forcast(dbupdate_id,daynum,sunrise,sunset,forcastdate, maxtemp,mintemp,forcastfeellike,forcasthumidity,forcastpressure,forcasttemp,forcasttime,forcastweatherdesc,forcastweathericon,forcastwindspeed));
						               // Ids keep rising across days as well as hours, so with
						               // eight entries per day, day 2 starts at row 9.
						               dbupdate_id++;
					               Log.e(dbupdate_id+"", "updated");
							 }else{
							
							 db.addForcast(new Forcast(daynum,sunrise,sunset,forcastdate, maxtemp,mintemp,forcastfeellike,forcasthumidity,forcastpressure,forcasttemp,forcasttime,forcastweatherdesc,forcastweathericon,forcastwindspeed));
		
							 Log.e("data inserted to forcast", daynum+" "+forcasttime);
							}
								 
								 
							}
							
						}
						Log.d("size of current_condition array", ""
								+ current_condition.length());
              //looping through current weather
						for (int i = 0; i < current_condition.length(); i++) {

							// If the array holds more than one entry, the values of the last one
							// remain.
							JSONObject json_obj = current_condition
									.getJSONObject(i);
							temp = json_obj.getString("temp_C");
							// e.g. temp_C 24 and temp_F 75 give "24°C / 75°F".
							temp=temp+"°C / "+ json_obj.getString("temp_F")+"°F";
							humidity = json_obj.getString("humidity");
							pressure = json_obj.getString("pressure");
							observation_time=json_obj.getString("observation_time");
							feels_like=json_obj.getString("FeelsLikeC");
							winddirection=json_obj.getString("winddir16Point");
							wind=json_obj.getString("windspeedKmph");
							
							JSONArray weatherDesc = json_obj
									.getJSONArray("weatherDesc");
							for (int x = 0; x < weatherDesc.length(); x++) {
								JSONObject weth_desc = weatherDesc
										.getJSONObject(x);
								Weather_description = weth_desc
										.getString("value");
							}
							JSONArray condition_icon = json_obj
									.getJSONArray("weatherIconUrl");
							for (int x = 0; x < condition_icon.length(); x++) {
								JSONObject weth_icon = condition_icon
										.getJSONObject(x);
								condition_icon_url = weth_icon.getString("value");
							}
							
						}
						fetched=true;
					}
				} catch (JSONException e) {
					// On a JSON error the fields parsed so far keep their new values, but
					// fetched stays false, so onPostExecute does not save them.
					e.printStackTrace();
				}
		 
				return null;
			}
			@SuppressLint("NewApi") @Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
					// Built even after a failed fetch, from whatever the fields hold; it is saved
					// only when fetched is true.
					condpressure=Weather_description+" "+pressure+"hPa";
					windspeed=winddirection+" "+wind+"kmph";
					 //day of month for the display date
				     Calendar now = Calendar.getInstance();
				     Date date = now.getTime();
				     // The pattern "dd " gives the day of month with a trailing space, e.g. "05 ".
				     SimpleDateFormat sdf = new SimpleDateFormat("dd ");
				     String nowAsString = sdf.format(date);				  
				    
                   //set day
					 String [] day= new String[8];
					 // Index 0 stays empty because Calendar.DAY_OF_WEEK runs from 1 for Sunday to
					 // 7 for Saturday.
					 day[0]="";
					 day[1]= ctx.getResources().getString(R.string.sun);
					 day[2]= ctx.getResources().getString(R.string.mon);
					 day[3]= ctx.getResources().getString(R.string.tue);
					 day[4]= ctx.getResources().getString(R.string.wed);
					 day[5]= ctx.getResources().getString(R.string.thu);
					 day[6]= ctx.getResources().getString(R.string.fri);
					 day[7]= ctx.getResources().getString(R.string.sat);
					 
					int dayInWeek =  now.get(Calendar.DAY_OF_WEEK);
			     dayname = day[dayInWeek];
			     // Date.getMonth is 0-based, e.g. 0 for January, which matches the range
			     // getMonthForInt accepts.
			     int mm=date.getMonth();
			       String month=getMonthForInt(mm);
			       // The month name is followed directly by the "dd " text, e.g. "March" and "05 "
			       // give "March05 ".
			       daymonth=dayname+", "+month+nowAsString;
			        //saving current weather data to the db, when the fetch gave a whole answer
  if(fetched){
  // Row 1 is updated when any current row exists; otherwise one row is added. address is whatever
  // the geocoder task has set by this point.
  if(db.getAllCurrentweather().size()>0){db.updateCurrentWeather(new Current(1,temp,daymonth,feels_like,humidity,observation_time,windspeed,condpressure,condition_icon_url,address));
}else{
  db.addCurrentWeather(new Current(temp,daymonth,feels_like,humidity,observation_time,windspeed,condpressure,condition_icon_url,address));
  }}
			        
				   // The widgets are filled from the saved row rather than from the fields just
				   // parsed, so what is shown is always what was stored. With no saved row there is
				   // nothing to show, and the widgets are left as they are.
				   for(int i=0; i<appWidgetIds.length; i++) {
					 // As offline, each pass of the outer loop redraws every widget.
					 remoteViews = new RemoteViews(ctx.getPackageName(),
								R.layout.widget_layout);
					  db = new DatabaseHandler(ctx);
				        List<Current> crnt=db.getAllCurrentweather();
				        if(crnt.size()>0){
						 temp=db.getCurrentWeather(1).gettemp();
						 daymonth=db.getCurrentWeather(1).getDayMonth();
						 feels_like=db.getCurrentWeather(1).getFeelslike();
						 humidity=db.getCurrentWeather(1).getHumidity();
						 observation_time=db.getCurrentWeather(1).getObsTime();
						 windspeed=db.getCurrentWeather(1).getWindSpeed();
						 pressure=db.getCurrentWeather(1).getCondPress();
						 address=db.getCurrentWeather(1).getAddress();
						 String [] imag=pressure.split(" ");
						  imagetoset="";
						 for (int x = 0; x <imag.length-1; x++){
						  imagetoset=imagetoset+imag[x]+" ";}
						 
				           for(int widgetId : appWidgetIds) {
				            	int number = new Random().nextInt(100);
				            	
				         		remoteViews = new RemoteViews(ctx.getPackageName(),
				        				R.layout.widget_layout);
				        		Log.w("WidgetExample", String.valueOf(number));
				        		// Set the text
				        		remoteViews.setTextViewText(R.id.address,address);
				        		remoteViews.setTextViewText(R.id.temp_min_max,temp);	
				        		String[] ob = observation_time.split(" ");
				        	    remoteViews.setTextViewText(R.id.updation_date,ob[ob.length-2]+" "+ob[ob.length-1]);

				        		remoteViews.setTextViewText(R.id.humidity,ctx.getResources().getString(R.string.humidity_is)+" "+humidity+"%");		
				   		    	imag=pressure.split(" ");
				       		remoteViews.setTextViewText(R.id.pressure,ctx.getResources().getString(R.string.pressure_)+" "+imag[imag.length-1]);		
				        		remoteViews.setTextViewText(R.id.feels_like,ctx.getResources().getString(R.string.feelslike)+" "+feels_like+"°C");
				        		remoteViews.setTextViewText(R.id.updation_time,daymonth);
				        		remoteViews.setTextViewText(R.id.wind,ctx.getResources().getString(R.string.windspeed_)+" "+windspeed);
				        		remoteViews.setTextViewText(R.id.wethear_type,imagetoset);

				        		remoteViews.setImageViewResource(R.id.imageView2,  Settingimage(imagetoset.trim()));
				        		// Restores the update button that onPreExecute hid.
				        		remoteViews.setViewVisibility(R.id.progress,View.GONE);
				        		remoteViews.setViewVisibility(R.id.update_btn,View.VISIBLE);
				        		
				    			Intent configIntent = new Intent(ctx, MyWidgetProvider.class);
				    			configIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
				    			configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
				    		    
				    			 PendingIntent configPendingIntent = PendingIntent.getBroadcast(ctx, 0, configIntent,
				    				PendingIntent.FLAG_UPDATE_CURRENT);
				    			remoteViews.setOnClickPendingIntent(R.id.update_btn, configPendingIntent);
				        	   manager.updateAppWidget(widgetId, remoteViews);	
				            
				           }
				        }
					   
				        }
				
				

			}

		}
		/**
		 * Reverse-geocodes a location into the shared static address field.
		 */
		public static class GeocoderHelper {

			final AndroidHttpClient ANDROID_HTTP_CLIENT = AndroidHttpClient.newInstance(GeocoderHelper.class.getName());

			boolean running = false;
			
			// Looks up the address of the location in the background
			public void fetchCityName(final Context context, final Location location){
			    if(!running){
			        new AsyncTask<Void, Void, Void>(){
			            @Override protected Void doInBackground(Void... params){
			            	// address is cleared first, so other threads can read an empty string
			            	// until the lookup ends. On IOException or when there is no result, it
			            	// stays empty.
			            	address="";
			                Geocoder gcd = new Geocoder(context, Locale.getDefault());
							 
							List<Address> addresses = null;
							try {
								// At most one result is requested, and its first three address
								// lines, those it has, are joined with commas.
								addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
							} catch (IOException e) {
								e.printStackTrace();
							}
							if (addresses != null && addresses.size() > 0) {
								address= addresses.get(0).getAddressLine(0);
								String city=addresses.get(0).getAddressLine(1);
								 String country=addresses.get(0).getAddressLine(2);
								 // A null city or country line is left out, e.g. lines A, B and
								 // null give "A,B".
								 address=address+(city!=null?","+city:"")+(country!=null?","+country:"");
								 Log.e("country is",""+city+","+country);
								
							} 
							return null;
			            }
			        }.execute();
			    }
			}

			
			
		}
/**
 * Returns the full month name in the default locale for 0 to 11, e.g. 2 gives "March" in an
 * English locale, and "wrong" for any other value.
 */
static String getMonthForInt(int m) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        if (m >= 0 && m <= 11 ) {
            month = months[m];
        }
        return month;
    }

	/**
	 * Parses "yyyy-MM-dd" text and returns the day name from the app's string resources. On
	 * ParseException, date keeps its new Date() value, so today's day name is returned. setTime
	 * replaces the calendar's initial 2008 date, and ctx must be set.
	 */
	private static String getdaynamefromdate(String datestring) {
		Calendar cal = new GregorianCalendar(2008, Calendar.FEBRUARY, 1);
		String day_name = null;
		  Date date = new Date();

	        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	        try {
	            date = df.parse(datestring);
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
		cal.setTime(date);	    
		int day = cal.get(Calendar.DAY_OF_WEEK);
		// All seven DAY_OF_WEEK values have a case, so day_name is never returned null.
		switch (day) {
		case Calendar.SUNDAY:
			day_name= ctx.getResources().getString(R.string.sun);
			break;

		case Calendar.MONDAY:
			day_name= ctx.getResources().getString(R.string.mon);
			break;
		case Calendar.TUESDAY:
			day_name= ctx.getResources().getString(R.string.tue);
			break;
		case Calendar.WEDNESDAY:
			day_name= ctx.getResources().getString(R.string.wed);
			break;
		case Calendar.THURSDAY:
			day_name= ctx.getResources().getString(R.string.thu);
			break;
		case Calendar.FRIDAY:
			day_name= ctx.getResources().getString(R.string.fri);
			break;
		case Calendar.SATURDAY:
			day_name= ctx.getResources().getString(R.string.sat);
			break;

		}
		return day_name;
	}

}
