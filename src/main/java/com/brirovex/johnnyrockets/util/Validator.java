/*
 * Checks form input for a name, an e-mail address and a phone number, each returning true when the
 * input is accepted.
 */
package com.brirovex.johnnyrockets.util;

import android.util.Patterns;

import java.util.regex.Pattern;

public class Validator {

    public static boolean name( String name ) {
        name = name.trim();
        if ( name.length() < 3 )
            return false;

        // Allows letters of any script plus space, dot, apostrophe and hyphen, so "Jo-an B."
        // passes, while "Al" already fails the length check.
        String regex = "^[\\p{L} .'-]+$";
        if ( ! Pattern.matches(regex, name) )
            return false;

        return true;
    }

    public static boolean mail( String email ) {
        email = email.trim();
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        if ( ! pattern.matcher(email).matches() )
            return false;

        return true;
    }

    public static boolean phone( String phone ) {
        boolean valid = false;

        // Letters-only input passes at any length. Any other input passes with 6 to 13 chars of
        // any kind, untrimmed, so "12-34 5" passes.
        if ( Pattern.matches("[a-zA-Z]+", phone) ) {
            valid = true;
        } else if ( phone.length() >= 6 && phone.length() <= 13 ) {
            valid = true;
        }

        return valid;
    }

}
