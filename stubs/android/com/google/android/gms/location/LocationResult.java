// Stand-in for Google Play services' com.google.android.gms.location.LocationResult (play-services-location).
// A batch of fixes, oldest first.
package com.google.android.gms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationResult {

    private final List<Location> mLocations;

    public LocationResult(List<Location> locations) {
        mLocations = new ArrayList<>(locations);
    }

    public Location getLastLocation() {
        return mLocations.isEmpty() ? null : mLocations.get(mLocations.size() - 1);
    }
}
