/*
 * Application subclass that builds one shared Retrofit client and a PreferencesHelper when the
 * process starts, then hands both out through getters. Activities reach the network layer and
 * stored settings through this object, so both are ready before any screen runs. The Retrofit
 * client sends requests to Constants.API_BASE_URL and can read XML or JSON bodies.
 */
package com.brirovex.johnnyrockets;

import android.app.Application;

import com.brirovex.johnnyrockets.helper.PreferencesHelper;
import com.brirovex.johnnyrockets.manager.api.ApiEndpoint;
import com.brirovex.johnnyrockets.manager.api.HttpErrorCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class App extends Application {
    private Retrofit mRetrofit;
    private ApiEndpoint mApiEndpoint;
    private PreferencesHelper mPreferencesHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        // Retrofit is built before the preferences helper, but neither depends on the other.
        initRetrofit();
        mPreferencesHelper = new PreferencesHelper(this);
    }

    private void initRetrofit() {
        // Converter order matters: Retrofit asks each factory in the order added and uses the
        // first one that returns a converter, so SimpleXml is tried before Gson.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constants.API_BASE_URL)
                .client(new OkHttpClient())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new HttpErrorCallAdapterFactory())
                .build();
        mApiEndpoint = mRetrofit.create(ApiEndpoint.class);
    }

    public ApiEndpoint getApiEndpoint() {
        return mApiEndpoint;
    }

    public PreferencesHelper getPreferencesHelper() {
        return mPreferencesHelper;
    }
}
