// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient
// (play-services-location). Without the Play services host program, fixes come from Android's own
// LocationManager: GPS (for high accuracy) and network provider updates, each handed on as a LocationResult.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private final LocationManager mLocationManager;
    private final Map<LocationCallback, List<LocationListener>> mListeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A null looper means the calling thread's looper. Needs the location permission, as
     * LocationManager does.
     */
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper();
            if (looper == null)
                throw new IllegalStateException("The calling thread has no looper");
        }
        removeLocationUpdates(callback);

        List<String> providers = new ArrayList<>();
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY)
            providers.add(LocationManager.GPS_PROVIDER);
        providers.add(LocationManager.NETWORK_PROVIDER);

        List<LocationListener> listeners = new ArrayList<>();
        for (String provider : providers) {
            if (!mLocationManager.getAllProviders().contains(provider))
                continue;
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // Asks LocationManager for updates no closer together than the request's fastest
            // interval, with no distance limit; the request's interval is not used, while the Play
            // services client schedules by it. Providers the device lacks are skipped without any
            // error.
            mLocationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0, listener, looper);
            listeners.add(listener);
        }
        mListeners.put(callback, listeners);
    }

    public void removeLocationUpdates(LocationCallback callback) {
        List<LocationListener> listeners = mListeners.remove(callback);
        if (listeners == null)
            return;
        for (LocationListener listener : listeners) {
            mLocationManager.removeUpdates(listener);
        }
    }
}
