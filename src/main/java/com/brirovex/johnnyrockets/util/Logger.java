package com.brirovex.johnnyrockets.util;

import android.util.Log;

import com.brirovex.johnnyrockets.Constants;

public class Logger {

    /**
     * Logs at error level under one fixed tag.
     */
    public static void L( String message ) {
        Log.e(Constants.LOG_NAME, message);
    }

}
