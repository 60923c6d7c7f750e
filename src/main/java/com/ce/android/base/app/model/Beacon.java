package com.ce.android.base.app.model;

/**
 * A beacon region a brand watches (IBrandProperties.getBeaconRegions). The app watches no beacons,
 * so nothing reads one.
 */
public class Beacon {
}
