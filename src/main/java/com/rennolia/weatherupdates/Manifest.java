/*
 * Declares one permission name as a string constant, MAPS_RECEIVE.
 */
package com.rennolia.weatherupdates;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.example.tracker.permission.MAPS_RECEIVE";
    }
}
