package com.rennolia.weatherupdates;

import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMyLocationChangeListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows a marker at the device location and redraws it on every location change.
 */
public class CurrentLocation extends FragmentActivity implements OnMyLocationChangeListener{

	// Google Map
	GoogleMap googleMap;

	/**
	 * Set on the first fix, so the camera centres and zooms only once. Later fixes move the marker
	 * but keep the user's pan and zoom.
	 */
	boolean isLocationUpdated = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.current_location);


		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		if(status!= ConnectionResult.SUCCESS){ // Google Play Services are not available

			// Request code for any resolution activity the error dialog starts.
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

			// Setting event handler for the map
			googleMap.setOnMyLocationChangeListener(this);

		}
	}

	@SuppressWarnings("deprecation")
	protected void onResume(){

		super.onResume();

		// Getting status of Google Play availability
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
		
		// googleMap is built in onCreate only when services are available, so the listener is
		// re-registered only in that case.
		if(status==ConnectionResult.SUCCESS){
			// Setting event handler for the map
			googleMap.setOnMyLocationChangeListener(this);
		}
	}

	@Override
	public void onMyLocationChange(Location location) {

		// Getting latitude
		double latitude = location.getLatitude();

		// Getting longitude
		double longitude = location.getLongitude();

		// Creating a LatLng object for the current location
		LatLng latLng = new LatLng(latitude, longitude);

		// Clears all the existing markers
		googleMap.clear();

		// The clear() above drops the previous marker, so only one marker is shown after each
		// change.
		if(!isLocationUpdated){
			// Move to user current location
			googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
			
			// Zoom level 14 is animated after the instant move to the first fix.
			googleMap.animateCamera(CameraUpdateFactory.zoomTo(14));
			
			isLocationUpdated=true;
		}		

		// Adding new marker to the Google Map
		googleMap.addMarker(new MarkerOptions().position(latLng)
				.title(getResources().getString(R.string.location))
				.snippet("Lat:"+latitude+"Long:"+longitude)
				.draggable(true));
	}
}
