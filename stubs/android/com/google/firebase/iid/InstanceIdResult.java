// Stand-in for Firebase's com.google.firebase.iid.InstanceIdResult (firebase-iid).
package com.google.firebase.iid;

/**
 * A class here; the Firebase type is an interface.
 */
public class InstanceIdResult {

    private final String mToken;

    public InstanceIdResult(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
