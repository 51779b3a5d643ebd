/*
 * Builds a readable device label from the build's manufacturer and model, with only the first
 * letter upper-cased.
 */
package com.brirovex.johnnyrockets.util;

import android.os.Build;

public class Device {

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Manufacturer "abc" with model "abc one" matches and gives "Abc one", while model "X1"
        // gives "Abc X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    private static String capitalize( String str ) {
        if ( str == null || str.length() == 0 ) return "";
        char first = str.charAt(0);
        if ( Character.isUpperCase(first) ) return str;
        else return Character.toUpperCase(first) + str.substring(1);
    }

}
