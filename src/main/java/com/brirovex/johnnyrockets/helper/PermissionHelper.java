/*
 * Static checks and requests for the runtime permissions the app uses: location, phone state,
 * camera and call phone. A request method starts the asynchronous system prompt and returns at
 * once. The answer comes back in the activity's onRequestPermissionsResult with the matching
 * request code, so callers check first and request only when the check fails.
 */
package com.brirovex.johnnyrockets.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.brirovex.johnnyrockets.util.Logger;

public class PermissionHelper {

    /**
     * The four request codes differ, so one result handler can tell which prompt answered.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 132;
    public static final int PHONE_STATE_PERMISSION_REQUEST_CODE = 147;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 193;
    public static final int CALL_PHONE_PERMISSION_REQUEST_CODE = 153;

    public static boolean isLocationPermissionsGranted(Context context) {
        // Either fine or coarse location counts as granted, so a user who allowed only coarse
        // location passes this check.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestLocationPermissions(Activity activity) {
        Logger.L("Requesting location permissions");
        // Only fine location is asked for, even though coarse alone satisfies
        // isLocationPermissionsGranted.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        Logger.L("Requesting now..");
    }

    public static boolean isReadPhoneStatePermissionGranted(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isCameraPermissionGranted(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestReadPhoneStatePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, PHONE_STATE_PERMISSION_REQUEST_CODE);
    }

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }

    public static boolean isCallPhonePermissionGranted(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCallPhonePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_PERMISSION_REQUEST_CODE);
    }
}
