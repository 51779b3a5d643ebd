/*
 * Pins ResponseControl.isSuccess: only the exact text OK counts as success, after surrounding
 * whitespace is trimmed; a change of case, extra characters or empty text fail.
 */
package com.brirovex.johnnyrockets.manager.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ResponseControlTest {

    @Test
    public void onlyOkAfterTrimmingSucceeds() {
        assertTrue(ResponseControl.isSuccess("OK"));
        assertTrue(ResponseControl.isSuccess(" OK\n"));
        assertFalse(ResponseControl.isSuccess("ok"));
        assertFalse(ResponseControl.isSuccess("OK!"));
        assertFalse(ResponseControl.isSuccess(""));
    }
}
