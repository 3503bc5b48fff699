/*
 * Stand-in for the Maps API's map (a renderer, not available here): it keeps what it shows, the
 * markers and the camera, and logs each change. With the my-location layer enabled and a listener set,
 * it hands each location fix to the listener, as the real map does.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public interface OnMyLocationChangeListener {
		void onMyLocationChange(Location location);
	}

	private static final String TAG = "GoogleMap";

	public final List<Marker> markers = new ArrayList<Marker>();
	public LatLng target;
	public float zoom;
	public LatLngBounds bounds;
	public int padding;

	private final Context context;
	private boolean myLocationEnabled;
	private OnMyLocationChangeListener listener;
	private final LocationListener fixes = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			listener.onMyLocationChange(location);
		}
	};

	GoogleMap(Context context) {
		this.context = context;
	}

	/**
	 * Only stores the flag: fixes start in setOnMyLocationChangeListener, so enable first, an
	 * order Maps does not need.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
		this.listener = listener;
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (myLocationEnabled && listener != null) {
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, fixes);
		} else {
			lm.removeUpdates(fixes);
		}
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		Log.i(TAG, "marker added: " + marker);
		return marker;
	}

	public void clear() {
		markers.clear();
		Log.i(TAG, "cleared");
	}

	public void moveCamera(CameraUpdate update) {
		apply(update);
		Log.i(TAG, "camera moved: " + camera());
	}

	public void animateCamera(CameraUpdate update) {
		apply(update);
		Log.i(TAG, "camera animated: " + camera());
	}

	/**
	 * Bounds are kept beside the old target and zoom, whereas Maps moves the camera so the bounds
	 * fit.
	 */
	private void apply(CameraUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (update.zoom != null) {
			zoom = update.zoom;
		}
		if (update.bounds != null) {
			bounds = update.bounds;
			padding = update.padding;
		}
	}

	private String camera() {
		return "target " + target + ", zoom " + zoom + ", bounds " + bounds + ", padding " + padding;
	}
}
