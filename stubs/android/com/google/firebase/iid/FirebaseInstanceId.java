// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId (firebase-iid).
// No push service here: the token is a random id made on first use and kept in the app's
// SharedPreferences, so it stays the same for the install.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS_NAME = "stand_in_firebase_iid";
    private static final String KEY_TOKEN = "token";
    private static FirebaseInstanceId sInstance;

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null)
            sInstance = new FirebaseInstanceId();
        return sInstance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        Task<InstanceIdResult> task = new Task<>();
        try {
            task.setResult(new InstanceIdResult(getToken(currentApplication())));
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    private static synchronized String getToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }

    /**
     * The callers give no context, and the real library is set up by a provider in its own
     * manifest; the stand-in asks the framework for the running application instead.
     */
    private static Context currentApplication() throws Exception {
        Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        if (application == null)
            throw new IllegalStateException("No application is running");
        return (Context) application;
    }
}
