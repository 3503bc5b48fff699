/*
 * Runs the widget refresh of CommonFunctions once per start command and then ends. Binding is not
 * offered.
 */
package com.rennolia.weatherupdates;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by NetWatcher when the connectivity changes: refreshes the widget, then stops.
 */
public class WifiWidgetService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		CommonFunctions.buildWidgetUpdate(getApplicationContext(), 0, 0);
		// Stops once the call returns. START_NOT_STICKY keeps the system from restarting the
		// service after it is killed.
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
