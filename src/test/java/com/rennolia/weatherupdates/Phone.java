/*
 * Prepares the process for the app's tests. boot() readies one HTTP weather server, the proxy
 * properties that send the app's HttpURLConnection to it, the network state, and a queue that
 * captures AsyncTasks. Tests then set a fix, cities or a widget, call settle() to run the captured
 * tasks and their main-thread results in order, and build expected values with weatherAt(). Static
 * state survives between tests in a process, so boot() resets the queue and reachability each
 * time.
 */
package com.rennolia.weatherupdates;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.LocalDateTime;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import weatherapi.WeatherApiServer;

/**
 * The phone under Robolectric: the weather stand-in behind the HTTP proxy, the network, a location
 * fix with its address, and a home screen with the widget. Its start() is the README's start command;
 * the tests use the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

	/**
	 * Started once per process and reused by every later boot().
	 */
	static HttpServer server;
	/** The app's AsyncTasks wait here for settle(), which runs them in turn on the background thread. */
	static final Queue<Runnable> TASKS = new ConcurrentLinkedQueue<Runnable>();
	/**
	 * A single thread, so captured tasks never overlap.
	 */
	static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the weather stand-in once, points the proxy at it and brings the network up. */
	static void boot() throws Exception {
		if (server == null) {
			server = WeatherApiServer.start();
			// Only the host is set here. The port comes from reachable(), so one call there
			// redirects every later request.
			System.setProperty("http.proxyHost", "127.0.0.1");
		}
		reachable(true);
		TASKS.clear();
		// Each AsyncTask execution lands in TASKS instead of running, so nothing reaches the
		// network before settle().
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable task) {
				TASKS.add(task);
			}
		});
		online(true);
	}

	static void online(boolean up) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With null active network info, the app sees no connection.
		shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Points the proxy at the weather stand-in, or at a closed port, where every request fails. */
	static void reachable(boolean up) {
		System.setProperty("http.proxyPort", up ? String.valueOf(server.getAddress().getPort()) : "1");
	}

	/** The last known network fix, and the address the geocoder gives for it. */
	static void fix(double lat, double lon, String... addressLines) {
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		// Enabling the provider and setting its last fix lets getLastKnownLocation return this
		// point. The geocoder list is replaced, not appended, so lookups return only these lines,
		// in order.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(LocationManager.NETWORK_PROVIDER, lat, lon));
		Address address = new Address(Locale.getDefault());
		for (int i = 0; i < addressLines.length; i++) {
			address.setAddressLine(i, addressLines[i]);
		}
		PhoneGeocoder.addresses.clear();
		PhoneGeocoder.addresses.add(address);
	}

	static Location location(String provider, double lat, double lon) {
		Location location = new Location(provider);
		location.setLatitude(lat);
		location.setLongitude(lon);
		return location;
	}

	/** A saved city: no screen of the app adds one. */
	static void city(int id, String name, String lat, String lon) {
		ContentValues values = new ContentValues();
		// The id is given explicitly, and cities are read back sorted by id, so this id sets their
		// order.
		values.put("id", id);
		values.put("name", name);
		values.put("lat", lat);
		values.put("long", lon);
		new DatabaseHandler(app()).getWritableDatabase().insert("cities", null, values);
	}

	/** Places a widget on the home screen, as a launcher does: the provider is enabled and updated. */
	static int placeWidget() {
		return shadowOf(AppWidgetManager.getInstance(app())).createWidget(MyWidgetProvider.class, R.layout.widget_layout);
	}

	static View widget(int id) {
		return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
	}

	/**
	 * Runs the background tasks one after another, as AsyncTask's serial executor does, and after each
	 * what it posted to the main thread, as a network round trip gives it the time to.
	 */
	static void settle() throws Exception {
		// Idling first runs what the main thread already holds, which may call execute() and fill
		// TASKS.
		shadowOf(Looper.getMainLooper()).idle();
		for (Runnable task; (task = TASKS.poll()) != null;) {
			// get() waits for the task and rethrows its failure wrapped in ExecutionException.
			// Idling afterwards delivers onPostExecute, which may queue further tasks that the
			// loop then picks up.
			BACKGROUND.submit(task).get();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** What the weather stand-in answers now for lat,long: the "data" object. */
	static JSONObject weatherAt(double lat, double lon) throws Exception {
		// Calls the server class directly with the app's query and the present time. The expected
		// values then match the app's earlier fetch as long as the answer has not changed in
		// between.
		return new JSONObject(WeatherApiServer.answer("q=" + lat + "," + lon + "&num_of_days=5&tp=3", LocalDateTime.now()))
				.getJSONObject("data");
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The name of the drawable an ImageView shows. */
	static String icon(View v, int id) {
		// Works only for a drawable set from a resource id, and gives its entry name, such as
		// "fog".
		int res = shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
		return app().getResources().getResourceEntryName(res);
	}

	@Test
	public void start() throws Exception {
		boot();
		fix(48.8566, 2.3522, "Rue de Rivoli", "Paris", "France");
		int id = placeWidget();
		// Opening the launcher activity triggers another widget refresh, which settle() then runs
		// with the widget's own fetch.
		Robolectric.buildActivity(NewMain.class).setup();
		settle();
		View w = widget(id);
		int[] ids = { R.id.address, R.id.temp_min_max, R.id.updation_date, R.id.humidity, R.id.pressure, R.id.feels_like,
				R.id.updation_time, R.id.wind, R.id.wethear_type };
		System.out.println("The widget shows:");
		for (int i : ids) {
			System.out.println("  " + app().getResources().getResourceEntryName(i) + ": " + text(w, i));
		}
		System.out.println("  icon: " + icon(w, R.id.imageView2));
	}
}
