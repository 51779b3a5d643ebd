/*
 * Gets periodic device locations from the fused location provider and first checks that the
 * device's location settings can satisfy a high-accuracy request. connectGoogleApi connects a
 * GoogleApiClient, and onConnected then starts a settings check. onResult receives that check and
 * either reports onGoogleApiConnected or shows the system dialog to turn location on.
 * startLocationUpdates registers mLocationCallback, which passes each latest fix to the Callback.
 * disconnectGoogleApi removes the updates, the client and any pending check, and every call into
 * the optional Callback is guarded against null.
 */
package com.brirovex.johnnyrockets.helper;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.brirovex.johnnyrockets.util.Logger;

public class LocationHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultCallback {

    /**
     * Request code passed to startResolutionForResult; the activity compares it in
     * onActivityResult to recognise the settings dialog's answer.
     */
    public static int REQUEST_CHECK_SETTINGS = 100;

    private Context mContext;
    private Activity mActivity;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private Callback mCallback;
    /**
     * Holds the settings check that is still in flight, so disconnectGoogleApi can cancel it.
     */
    private PendingResult mPendingResult;
    protected GoogleApiClient mGoogleApiClient;

    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // Only the latest fix of a result is forwarded, and a result without one is dropped.
            if (locationResult.getLastLocation() != null && mCallback != null) {
                mCallback.onLocationReceived(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
            }
            if (locationResult.getLastLocation() != null) {
                Logger.L("LAT: " + locationResult.getLastLocation().getLatitude() + ", LNG: " + locationResult.getLastLocation().getLongitude());
            }
        }
    };

    public LocationHelper(Activity activity) {
        mActivity = activity;
        mContext = activity;
        mLocationRequest = new LocationRequest();
        // Both intervals are 30000 ms, so updates arrive about every 30 seconds, and never faster
        // even when other apps request locations more often.
        mLocationRequest.setInterval(30000);
        mLocationRequest.setFastestInterval(30000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The fused client works without mGoogleApiClient, so updates can be started and removed
        // whether or not connectGoogleApi was called.
        mFusedLocationProviderClient = new FusedLocationProviderClient(mContext);
    }

    public void connectGoogleApi() {
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        mGoogleApiClient.connect();
    }

    public void disconnectGoogleApi() {
        // Updates are removed before the client goes down, so no further fixes reach the callback.
        mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        if (mGoogleApiClient != null) {
            Logger.L("disconnect google api");
            // The listeners are unregistered before disconnect so this object gets no further
            // connection events.
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
            mGoogleApiClient.disconnect();
        }
        if (mPendingResult != null) {
            // Cancelling the pending settings check keeps onResult from firing after disconnect.
            mPendingResult.cancel();
        }
    }

    public void startLocationUpdates() {
        // A null looper makes the fused client deliver results on the calling thread's looper, so
        // this must be called from a thread that has one, such as the main thread.
        mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest,
                mLocationCallback,
                null);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LocationSettingsRequest.Builder locationSettingsRequestBuilder = new LocationSettingsRequest.Builder();
        locationSettingsRequestBuilder.addLocationRequest(mLocationRequest);
        // setAlwaysShow(true) asks for the dialog without a "never" option.
        locationSettingsRequestBuilder.setAlwaysShow(true);
        // The check uses the same LocationRequest as the updates, so the device must be able to
        // meet high accuracy.
        mPendingResult = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, locationSettingsRequestBuilder.build());
        mPendingResult.setResultCallback(this);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is reported as an error, and no reconnect is tried here.
        if (mCallback != null) {
            mCallback.onError();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (mCallback != null) {
            mCallback.onError();
        }
    }

    // Result of the location settings check: proceed, or ask the user to enable location
    @Override
    public void onResult(@NonNull Result result) {
        final Status status = result.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                if (mCallback != null) {
                    Logger.L("Google api connecting..");
                    mCallback.onGoogleApiConnected();
                }
                break;
            // Shows the system dialog. The answer arrives in the activity's onActivityResult, not
            // here, so onGoogleApiConnected() is not called on this path; a dialog that can't be
            // shown calls onError(). Status codes other than these two produce no callback at all.
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(mActivity, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    if (mCallback != null) mCallback.onError();
                }
                break;
        }
    }

    public interface Callback {

        void onGoogleApiConnected();

        void onLocationReceived(double lat, double lng);

        void onError();
    }
}
