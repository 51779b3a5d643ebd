package com.brirovex.johnnyrockets.util;

import android.util.Log;

public class Logger {

    /**
     * Logs at error level under one fixed tag; the argument is the message, not the tag.
     */
    public static void L( String tag ) {
        Log.e("JOHNNY_ROCKETS", tag);
    }

}
