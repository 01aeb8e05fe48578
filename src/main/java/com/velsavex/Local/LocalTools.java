/*
 * Reads and writes boolean flags in the private local_tools preferences file. init must run first,
 * because prefs stays null until it does.
 */
package com.velsavex.Local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local data that outlives a launch, kept in the app's SharedPreferences.
 */
public class LocalTools {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("local_tools", Context.MODE_PRIVATE);
    }

    public static boolean getLocalDataBool(String key) {
        // A key that was never set reads as false.
        return prefs.getBoolean(key, false);
    }

    public static void setLocalDataBool(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
