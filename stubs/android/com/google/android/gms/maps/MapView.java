// Stand-in for Google Maps' com.google.android.gms.maps.MapView (play-services-maps).
// A plain view with no tiles; after onCreate it hands its one GoogleMap to getMapAsync callers on the
// main looper, until onDestroy.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private GoogleMap mMap;
    private boolean mDestroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        mMap = new GoogleMap();
        mDestroyed = false;
        for (OnMapReadyCallback callback : mPendingCallbacks) {
            deliver(callback);
        }
        mPendingCallbacks.clear();
    }

    /**
     * Has no main-thread check, while the Maps library requires getMapAsync on the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mMap == null)
            mPendingCallbacks.add(callback);
        else
            deliver(callback);
    }

    /**
     * Empty here; the Maps library's MapView forwards these lifecycle calls to its map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mDestroyed = true;
        mPendingCallbacks.clear();
    }

    public void onLowMemory() {
    }

    private void deliver(final OnMapReadyCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed)
                    callback.onMapReady(mMap);
            }
        });
    }
}
