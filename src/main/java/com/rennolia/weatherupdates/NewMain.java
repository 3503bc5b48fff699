/*
 * Activity whose onCreate only calls CommonFunctions.buildWidgetUpdate with 1 and 10, setting no
 * layout.
 */
package com.rennolia.weatherupdates;

import android.app.Activity;
import android.os.Bundle;

public class  NewMain extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonFunctions.buildWidgetUpdate(this, 1, 10);

	}
}
