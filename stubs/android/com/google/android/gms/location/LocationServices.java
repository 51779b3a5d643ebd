// Stand-in for Google Play services' com.google.android.gms.location.LocationServices (play-services-location).
package com.google.android.gms.location;

public final class LocationServices {

    /** Token handed to GoogleApiClient.Builder.addApi; the stand-in client needs no API objects. */
    public static final Object API = new Object();

    public static final SettingsApi SettingsApi = new SettingsApi();

    private LocationServices() {
    }
}
