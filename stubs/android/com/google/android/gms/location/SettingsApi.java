// Stand-in for Google Play services' com.google.android.gms.location.SettingsApi (play-services-location).
// There is no settings dialog here: every check answers SUCCESS.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {

    public PendingResult<Status> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS));
    }
}
