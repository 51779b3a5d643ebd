package com.brirovex.johnnyrockets.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name from its manifest, as shown on the welcome screen and sent to the server.
 */
public class Version {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
