// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (play-services-maps).
// No renderer here: the map keeps its markers, camera and UI switches.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 2);

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /**
     * Nothing is drawn, and Marker here has no remove, so only clear drops a marker.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public void clear() {
        mMarkers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        mCameraPosition = update.mPosition;
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }
}
