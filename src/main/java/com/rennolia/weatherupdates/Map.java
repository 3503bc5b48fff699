/*
 * Shows every saved city as a colored marker on a Google map, with the city's saved current
 * temperature as the marker snippet, then zooms the camera to fit the markers. onCreate opens the
 * database into a static field and shows a tap hint. Only when Google Play services report success
 * does it get the map from the fragment and call addMarkersToMap. That method reads all cities and
 * current readings from DatabaseHandler and posts delayed calls to zoomToCoverAllMarkers. Because
 * that zoom method is static and uses the static db, onCreate must have run first.
 */
package com.rennolia.weatherupdates;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rennolia.gettersetter.City;
import com.rennolia.gettersetter.Current;

import java.util.ArrayList;
import java.util.List;

public class Map extends FragmentActivity {

	// Google Map
	GoogleMap googleMap;

	boolean isLocationUpdated = false;

	/**
	 * Static so that the static zoomToCoverAllMarkers can reach it; each onCreate replaces it with
	 * a handler bound to the new activity.
	 */
	static DatabaseHandler db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.current_location);
		db = new DatabaseHandler(Map.this);
		Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.tap), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		if(status!= ConnectionResult.SUCCESS){ // Google Play Services are not available

			int requestCode = 10;
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this, requestCode);
			// The dialog is null when the error is not one the user can resolve.
			if(dialog!=null){dialog.show();}

		}
		else
		{ // Google Play Services are available
			// Getting reference to the SupportMapFragment of the layout
			SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_view);

			// Getting GoogleMap object from the fragment
			googleMap = fm.getMap();

			// Enabling MyLocation Layer of Google Map
			googleMap.setMyLocationEnabled(true);

			addMarkersToMap();
		}
	}

	private static void zoomToCoverAllMarkers(GoogleMap map) {

		List<LatLng> latLngList = new ArrayList<LatLng>();

		// Rereads the cities rather than the markers, so the bounds reflect the database as it is
		// when the delayed call runs.
		List<City> cities = db.getAllCities();

		for(City ct: cities){

			// A coordinate that is not a number makes parseDouble throw NumberFormatException, and
			// the zoom stops.
			double lat = Double.parseDouble(ct.getLat());

			double lon = Double.parseDouble(ct.getLong());

			LatLng ll = new LatLng(lat, lon);
			latLngList.add(ll);
		}

		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (LatLng marker : latLngList) {
			builder.include(marker);
		}

		// build needs at least one included point; addMarkersToMap posts this call only from
		// inside its city loop, so it runs only when there is a city.
		LatLngBounds bounds = builder.build();
		int padding = 80; // offset from edges of the map in pixels
		CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
		map.animateCamera(cu);
	}




	private void addMarkersToMap() {

		BitmapDescriptor bitmapMarker;
		googleMap.clear();

		List<City> cities = db.getAllCities();

		for(int i=0; i<cities.size(); i++){

			LatLng ll = new LatLng(Double.parseDouble(cities.get(i).getLat()), Double.parseDouble(cities.get(i).getLong()));
			// Marker color is chosen by city id: 1 red, 2 green, 3 orange, 4 yellow and any other
			// id blue, so a city with id 7 gets a blue marker.
			switch(cities.get(i).getCTID()){
			case 1:
				bitmapMarker = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
				Log.i("","RED");
				break;
			case 2:
				bitmapMarker = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
				Log.i("","GREEN");
				break;
			case 3:
				bitmapMarker = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE);
				Log.i("","ORANGE");
				break;
			case 4:
				bitmapMarker = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW);
				Log.i("","ORANGE");
				break;
			default :
				bitmapMarker = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE);
				Log.i("","DEFAULT");
				break;
			}
			// A city with no saved weather shows an empty snippet.
			String snippet = "";
			// All readings are fetched again for each city. The first reading whose address
			// exactly equals the city name supplies the snippet, and the search stops there.
			List<Current> citiesWeather = db.getAllCitiesCurrentweather();
			for(int j=0; j<citiesWeather.size(); j++){
				if(citiesWeather.get(j).getAddress().equals(cities.get(i).getCityName()))
				{
					snippet = citiesWeather.get(j).gettemp();
					break;
				}
			}

			List<Marker> mMarkers = new ArrayList<>();
			mMarkers.add(googleMap.addMarker(new MarkerOptions().position(ll)
					.title(cities.get(i).getCityName())
					.snippet(snippet)
					.icon(bitmapMarker)
					));

			// A new handler and delayed zoom are posted for each city, so with three cities the
			// camera is animated three times, each about 500 ms after that city's marker is added.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					zoomToCoverAllMarkers(googleMap);

				}
			}, 500);

		}

	}

	protected void onResume(){

		super.onResume();

	}
}
