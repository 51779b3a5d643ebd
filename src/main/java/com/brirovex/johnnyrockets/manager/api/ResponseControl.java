/*
 * Decides whether a status string reports success.
 */
package com.brirovex.johnnyrockets.manager.api;

public class ResponseControl {
    /**
     * Trims first, so " OK " passes; "ok" fails.
     */
    public static boolean isSuccess(String status){
        if(status.trim().equals("OK"))
            return true;
        else
            return false;
    }
}
