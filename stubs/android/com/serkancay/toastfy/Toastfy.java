// Stand-in for the Toastfy library's com.serkancay.toastfy.Toastfy (not served here).
// Shows the text as a plain Android Toast.
package com.serkancay.toastfy;

import android.content.Context;
import android.widget.Toast;

public final class Toastfy {

    private Toastfy() {
    }

    public static void m(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
