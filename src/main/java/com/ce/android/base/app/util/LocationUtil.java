package com.ce.android.base.app.util;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Keeps track of the device's location through the platform LocationManager. Callers make sure
 * the location permissions are granted before starting updates.
 */
public class LocationUtil {

    private static final long MIN_UPDATE_INTERVAL_MS = 60 * 1000;
    private static final float MIN_UPDATE_DISTANCE_M = 50;

    private static LocationUtil locationUtil;

    private LocationManager locationManager;
    private Location lastKnownLocation;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastKnownLocation = location;
        }
    };

    public static synchronized LocationUtil getInstance() {
        if (locationUtil == null) {
            locationUtil = new LocationUtil();
        }
        return locationUtil;
    }

    /**
     * Stops any running updates and drops the instance, so the next getInstance starts afresh.
     */
    public static synchronized void resetInstance() {
        if (locationUtil != null) {
            locationUtil.stopLocationUpdates();
            locationUtil = null;
        }
    }

    private LocationUtil() {
    }

    /**
     * Takes the newest fix the device already has and, with requestUpdates, keeps it current.
     * highAccuracy uses GPS; otherwise the network provider.
     */
    public void initializeLocationServices(Activity activity, boolean requestUpdates, boolean highAccuracy) {
        locationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        String provider = highAccuracy ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                lastKnownLocation = location;
            }
            if (requestUpdates && locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_UPDATE_INTERVAL_MS, MIN_UPDATE_DISTANCE_M,
                        locationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // The permission was revoked after the caller checked it
            lastKnownLocation = null;
        }
    }

    public void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * The newest known fix, or null when none is known (services not started, no permission).
     */
    public Location getLastKnownLocation() {
        return lastKnownLocation;
    }
}
