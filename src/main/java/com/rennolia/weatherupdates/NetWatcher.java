/*
 * Starts WifiWidgetService whenever this receiver gets any broadcast; the intent's action and
 * extras are not read.
 */
package com.rennolia.weatherupdates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetWatcher extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        Intent i = new Intent(context, WifiWidgetService.class);
        context.startService(i);


    }

}
