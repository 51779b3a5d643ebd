// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult (play-services-base).
// Holds a result that is already known and hands it to the callback on the main looper, unless cancelled first.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {

    private final R mResult;
    private boolean mCanceled;

    public PendingResult(R result) {
        mResult = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mCanceled) {
                    callback.onResult(mResult);
                }
            }
        });
    }

    public void cancel() {
        mCanceled = true;
    }
}
