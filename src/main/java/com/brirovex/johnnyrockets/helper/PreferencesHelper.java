/*
 * Stores small values in one private SharedPreferences file, with string, int and boolean
 * accessors by key. Typed helpers store the signed-in user and chosen branch as Gson JSON, along
 * with a language id and a badge count. The typed helpers go through the generic accessors, so any
 * key passed to those shares one namespace with USER, BRANCH, LANGUAGE and BADGE. Writes use
 * apply, which updates the in-memory values at once and saves to disk in the background.
 */
package com.brirovex.johnnyrockets.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.brirovex.johnnyrockets.manager.api.model.Branch;
import com.brirovex.johnnyrockets.manager.api.model.User;

public class PreferencesHelper {

    private static final String PREF_FILE = "PREF";
    private static final String USER = "USER";
    private static final String BRANCH = "BRANCH";
    private static final String BADGE = "BADGE";
    private static final String LANGUAGE = "LANGUAGE";

    private Context mContext;
    private Gson mGson;

    public PreferencesHelper(Context context) {
        mContext = context;
        mGson = new Gson();
    }

    public void setSharedPreferenceString(String key, String value){
        // The file is fetched on each call rather than cached, and MODE_PRIVATE keeps it readable
        // only by this app.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void setSharedPreferenceInt(String key, int value){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void setSharedPreferenceBoolean(String key, boolean value) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public String getSharedPreferenceString(String key, String defaultValue){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    public int getSharedPreferenceInt(String key, int defaultValue) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public boolean getSharedPreferenceBoolean(String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void saveUser(User user) {
        setSharedPreferenceString(USER, mGson.toJson(user));
    }

    public User getUser() {
        String userJson = getSharedPreferenceString(USER, "");
        // With nothing saved, the default "" reaches Gson, which returns null for empty input, so
        // callers get null when no user is stored.
        return mGson.fromJson(userJson, User.class);
    }

    public void removeUser() {
        // Clearing writes "" instead of removing the key, and getUser then reads that back as
        // null.
        setSharedPreferenceString(USER, "");
    }

    public void saveBranch(Branch branch) {
        setSharedPreferenceString(BRANCH, mGson.toJson(branch));
    }

    public Branch getBranch() {
        String branchJson = getSharedPreferenceString(BRANCH, "");
        // As with getUser, a branch that was never saved or was cleared yields null.
        return mGson.fromJson(branchJson, Branch.class);
    }

    public void removeBranch() {
        setSharedPreferenceString(BRANCH, "");
    }

    public void saveLanguage(String languageId) {
        setSharedPreferenceString(LANGUAGE, languageId);
    }

    public String getLanguage() {
        // Returns "2" until a language is saved.
        return getSharedPreferenceString(LANGUAGE, "2");
    }

    public void saveBadgeCount(int count) {
        setSharedPreferenceInt(BADGE, count);
    }

    public int getBadgeCount() {
        // Returns 0 until a count is saved.
        return getSharedPreferenceInt(BADGE, 0);
    }
}
