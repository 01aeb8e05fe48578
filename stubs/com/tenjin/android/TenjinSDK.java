/*
 * Stand-in for the Tenjin Android SDK, which is not served here. It sends nothing anywhere: each
 * call writes one android.util.Log line under the tag "TenjinSDK" that names what it was given.
 */
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TenjinSDK {

    private static final String TAG = "TenjinSDK";
    private static final Map<String, TenjinSDK> instances = new HashMap<>();

    public enum AppStoreType {
        googleplay
    }

    private final String apiKey;
    private AppStoreType appStore;

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        return instances.computeIfAbsent(apiKey, TenjinSDK::new);
    }

    public void setAppStore(AppStoreType type) {
        appStore = type;
    }

    public void connect() {
        Log.d(TAG, "connect apiKey=" + apiKey + " appStore=" + appStore);
    }

    public void eventWithName(String name) {
        Log.d(TAG, "eventWithName " + name);
    }

    public void eventAdImpressionAppLovin(Object ad) {
        Log.d(TAG, "eventAdImpressionAppLovin " + ad);
    }

    public void eventAdImpressionIronSource(Object ad) {
        Log.d(TAG, "eventAdImpressionIronSource " + ad);
    }
}
