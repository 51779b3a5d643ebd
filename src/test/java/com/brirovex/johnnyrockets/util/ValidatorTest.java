/*
 * Pins the three Validator checks. A name needs at least three letters, of any script, after
 * trimming, and may contain spaces, apostrophes, dots and hyphens but no digits. A mail address is
 * trimmed and needs an @ and a dotted domain. A phone's raw length, spaces included, must be six
 * to thirteen characters.
 */
package com.brirovex.johnnyrockets.util;

import com.brirovex.johnnyrockets.Screens;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Screens.Runner.class)
public class ValidatorTest {

    @Test
    public void nameNeedsThreeLettersOfAnyScriptAfterTrimming() {
        assertTrue(Validator.name("Zoë O'Neil-Sm. "));
        assertTrue(Validator.name("Иван"));
        assertFalse(Validator.name("  Al  "));
        assertFalse(Validator.name("Al3x"));
    }

    @Test
    public void mailIsTrimmedAndNeedsAtAndDomain() {
        assertTrue(Validator.mail(" ann.lee@mail.co "));
        assertFalse(Validator.mail("ann.lee.mail.co"));
        assertFalse(Validator.mail("ann@mail"));
    }

    @Test
    public void phoneLengthIsSixToThirteenUntrimmed() {
        assertFalse(Validator.phone("12345"));
        assertTrue(Validator.phone(" 12345"));
        assertTrue(Validator.phone("+905551234567"));
        assertFalse(Validator.phone("+9055512345678"));
    }
}
