/*
 * Turns one fixed coordinate pair into place names through the platform Geocoder, with the
 * returned text in the device's default locale. The pair is set once in the constructor. Each
 * getter runs its own reverse lookup for at most one match, so calling several getters repeats the
 * lookup. A getter returns an empty string when the lookup throws IOException or finds no match.
 */
package com.brirovex.johnnyrockets.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocoderHelper {

    private double mLatitude;
    private double mLongitude;
    private Geocoder mGeocoder;

    public GeocoderHelper(Context context, double lat, double lng) {
        mLatitude = lat;
        mLongitude = lng;
        mGeocoder = new Geocoder(context, Locale.getDefault());
    }

    public String getCityName() {
        String cityName = "";
        try {
            // getFromLocation blocks until the lookup finishes, so the caller's thread waits here.
            List<Address> addresses = mGeocoder.getFromLocation(mLatitude, mLongitude, 1);
            if (addresses.size() > 0) {
                // getLocality returns null when the match has no locality, so the result can be
                // null as well as empty.
                cityName = addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cityName;
    }

    public String getFullAddress() {
        String fullAddress = "";
        try {
            List<Address> addresses = mGeocoder.getFromLocation(mLatitude, mLongitude, 1);
            if (addresses.size() > 0) {
                // Index 0 takes only the first address line of the match, not the whole address.
                fullAddress = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fullAddress;
    }

    public String getShortAddress() {
        String shortAddress = "";
        try {
            List<Address> addresses = mGeocoder.getFromLocation(mLatitude, mLongitude, 1);
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                // Builds "thoroughfare, subThoroughfare" from the first match, in that order,
                // leaving out a part that the match lacks.
                if (address.getThoroughfare() != null) shortAddress = address.getThoroughfare();
                if (address.getSubThoroughfare() != null)
                    shortAddress += (shortAddress.isEmpty() ? "" : ", ") + address.getSubThoroughfare();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return shortAddress;
    }

    public String getDistrict() {
        String district = "";
        try {
            List<Address> addresses = mGeocoder.getFromLocation(mLatitude, mLongitude, 1);
            if (addresses.size() > 0) {
                // The sub-administrative area can also be null when the match lacks one.
                district = addresses.get(0).getSubAdminArea();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return district;
    }
}
