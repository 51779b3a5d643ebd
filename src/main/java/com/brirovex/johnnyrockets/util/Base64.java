/*
 * Converts strings to and from Base64 text through android.util.Base64, using UTF-8 for the bytes.
 * If the UTF-8 conversion throws, the exception is printed and the method returns an empty string.
 */
package com.brirovex.johnnyrockets.util;

import android.text.TextUtils;

public class Base64 {

    public static String decode( String base64Str) {
        String decodedString = "";
        // Malformed Base64 makes android.util.Base64.decode throw IllegalArgumentException, and
        // since this call sits outside the try, that exception reaches the caller.
        byte[] data = android.util.Base64.decode(base64Str, android.util.Base64.DEFAULT);
        try {
            decodedString = new String(data, "UTF-8");
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return decodedString;
    }

    public static String encode( String str) {

        if ( TextUtils.isEmpty(str)) return "";

        str = str.trim();
        String base64Str = "";

        try {
            base64Str = android.util.Base64.encodeToString(str.getBytes("UTF-8"), android.util.Base64.DEFAULT);
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        // DEFAULT output ends in a newline and breaks lines every 76 characters, so trim removes
        // only the outer whitespace and longer results keep their inner line breaks.
        return base64Str.trim();
    }

}
