/*
 * Holds app-wide values; device_id is a mutable static that any code can set.
 */
package com.brirovex.johnnyrockets;

public class AppConstants {
    public static final String SENDER_ID = "YOUR_SENDER_ID";
    public static String device_id;
}
