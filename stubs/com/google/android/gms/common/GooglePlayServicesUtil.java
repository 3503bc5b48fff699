/*
 * Stand-in for Google Play services (a device service, not available here): only what the app calls.
 * The stand-in is the service, so it is available unless a test sets another status.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

	public static int status = ConnectionResult.SUCCESS;

	/**
	 * Ignores the context and returns the static status, whereas Play services checks the device.
	 */
	public static int isGooglePlayServicesAvailable(Context context) {
		return status;
	}

	/** A dialog for the errors a user can resolve (missing, out of date, disabled), else null. */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return errorCode >= ConnectionResult.SERVICE_MISSING && errorCode <= ConnectionResult.SERVICE_DISABLED ? new Dialog(activity) : null;
	}
}
