/*
 * Shows one fixed map marker for a location the host supplies, with scroll, zoom, my-location
 * button and toolbar turned off. The host may call setLocation or setLocationWithSnippet before or
 * after the map loads: each stores its values and calls refreshMap, which returns early until
 * onMapReady has stored the GoogleMap, and onMapReady then redraws from the stored values. The
 * marker title and snippet come from the given name and address when non-empty, otherwise from a
 * GeocoderHelper lookup on the coordinates. The lifecycle overrides forward each event to the
 * MapView, as a MapView hosted in a plain fragment requires.
 */
package com.brirovex.johnnyrockets.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brirovex.johnnyrockets.R;
import com.brirovex.johnnyrockets.helper.GeocoderHelper;
import com.brirovex.johnnyrockets.util.Logger;

public class MyLocationFragment extends Fragment implements OnMapReadyCallback {
    private GoogleMap mGoogleMap;
    private MapView mapView;

    /**
     * Both start at 0, and refreshMap treats a zero in either one as no location yet, so nothing
     * is drawn before a setter supplies coordinates.
     */
    private double mLatitude, mLongitude;
    /**
     * Optional title and snippet text; null or empty falls back to the geocoder result.
     */
    private String mName;
    private String mShortAddress;
    private Callback mCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.L("Fragment created");
        View v = inflater.inflate(R.layout.fragment_my_location, container, false);

        mapView = (MapView) v.findViewById(R.id.mapView);
        // MapView must get onCreate with the saved state before getMapAsync is called.
        mapView.onCreate(savedInstanceState);

        // The map arrives later through onMapReady on this fragment.
        mapView.getMapAsync(this);

        return v;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // With every gesture off, the camera stays where refreshMap puts it.
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setScrollGesturesEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

        // The host is told first, so a setter it calls here already sees mGoogleMap set and
        // redraws; the refreshMap below then draws the stored values once more.
        if (mCallback != null)
            mCallback.onMapReady();

        refreshMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    public void setLocation(double latitude, double longitude) {
        Logger.L("Location is is set");
        mLatitude = latitude;
        mLongitude = longitude;
        refreshMap();
    }

    /**
     * Unlike setLocation, this also replaces the stored name and address; setLocation keeps
     * whatever name and address were set before.
     */
    public void setLocationWithSnippet(double latitude, double longitude, String itemName, String shortAddress) {
        mLatitude = latitude;
        mLongitude = longitude;
        mName = itemName;
        mShortAddress = shortAddress;
        refreshMap();
    }

    private void refreshMap() {
        // The map is refreshed again from onMapReady once it becomes available
        if (mGoogleMap == null)
            return;

        // Example: (0.0, 30.5) counts as unset, so the method returns without clearing, and any
        // earlier marker and camera position stay as they were.
        if (mLatitude != 0 && mLongitude != 0) {
            // Built on every drawn refresh, even when both name and address are given.
            GeocoderHelper geocoderHelper = new GeocoderHelper(getContext(), mLatitude, mLongitude);
            Logger.L(mLatitude + ":" + mLongitude);
            MarkerOptions marker = new MarkerOptions();
            marker.position(new LatLng(mLatitude, mLongitude));
            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location));

            // A given name is used as is; the geocoded city name is upper-cased, so a city "Lyon"
            // becomes the title "LYON". With both empty, no title is set.
            if (TextUtils.isEmpty(mName)) {
                if (!TextUtils.isEmpty(geocoderHelper.getCityName()))
                    marker.title(geocoderHelper.getCityName().toUpperCase());
            } else
                marker.title(mName);

            // Same fallback for the snippet, without any case change; with both empty, no snippet
            // is set.
            if (TextUtils.isEmpty(mShortAddress)) {
                if (!TextUtils.isEmpty(geocoderHelper.getShortAddress()))
                    marker.snippet(geocoderHelper.getShortAddress());
            } else
                marker.snippet(mShortAddress);
            // One marker: the one of an earlier refresh goes first.
            mGoogleMap.clear();
            // The info window is opened at once, so title and snippet show without a tap.
            mGoogleMap.addMarker(marker)
                    .showInfoWindow();
            // Centres on the marker at zoom level 14; moveCamera jumps there without animation.
            CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), 14);
            mGoogleMap.moveCamera(yourLocation);
        }
    }

    /**
     * Must be set before the map loads to receive onMapReady; a callback set afterwards is not
     * called for the map already loaded.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onMapReady();
    }
}
