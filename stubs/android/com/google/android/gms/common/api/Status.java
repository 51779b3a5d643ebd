// Stand-in for Google Play services' com.google.android.gms.common.api.Status (play-services-base).
// A status code only; the stand-in never has a resolution to start.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class Status implements Result {

    private final int mStatusCode;

    public Status(int statusCode) {
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    /**
     * Nothing to start: no stand-in status carries a resolution.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
