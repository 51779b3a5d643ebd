/*
 * Pins Base64.encode and decode. Encode trims both its input and its output and turns empty or
 * null input into empty text. Text is treated as UTF-8. A value long enough to be line-wrapped
 * still comes out without a trailing newline and decodes back to the same text.
 */
package com.brirovex.johnnyrockets.util;

import com.brirovex.johnnyrockets.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Screens.Runner.class)
public class Base64Test {

    @Test
    public void encodeTrimsInputAndOutputAndRoundTripsUtf8() {
        assertEquals("aMOpbGxv", Base64.encode("  héllo \n"));
        assertEquals("héllo", Base64.decode("aMOpbGxv"));
        assertEquals("", Base64.encode(""));
        assertEquals("", Base64.encode(null));

        // Past 57 bytes DEFAULT wraps lines; the value still ends without a newline and decodes back.
        String longText = "1[#]Ann[#]Lee[#]ann.lee@mail.co[#]5551234567[#]Rome[#]photo.jpg[#]Italy";
        String encoded = Base64.encode(longText);
        assertFalse(encoded.endsWith("\n"));
        assertEquals(longText, Base64.decode(encoded));
    }
}
