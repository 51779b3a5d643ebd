// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (play-services-base).
// There is no Play services host program here: connect() succeeds at once and tells the registered callbacks.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    private final List<ConnectionCallbacks> mConnectionCallbacks;
    private final List<OnConnectionFailedListener> mFailedListeners;
    private boolean mConnected;

    private GoogleApiClient(Builder builder) {
        mConnectionCallbacks = new ArrayList<>(builder.mConnectionCallbacks);
        mFailedListeners = new ArrayList<>(builder.mFailedListeners);
    }

    public void connect() {
        if (mConnected)
            return;
        mConnected = true;
        // Callbacks run at once inside connect(), with a null hint, and failure listeners are
        // never called. Play services connects asynchronously and reports through the callbacks
        // later.
        for (ConnectionCallbacks callbacks : new ArrayList<>(mConnectionCallbacks)) {
            callbacks.onConnected(null);
        }
    }

    public void disconnect() {
        mConnected = false;
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        mConnectionCallbacks.remove(callbacks);
    }

    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        mFailedListeners.remove(listener);
    }

    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {

        private final List<ConnectionCallbacks> mConnectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        /**
         * Every API is available in the stand-in, so the one named is not recorded.
         */
        public Builder addApi(Object api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mConnectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            mFailedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
