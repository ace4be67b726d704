/*
 * Static wrapper over one private SharedPreferences file named "user_preference", shared by every
 * caller, for reading and writing boolean settings.
 */
package com.app.qrcode.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings as booleans in SharedPreferences. HomeActivity calls init before any fragment
 * reads them.
 */
public class UserPreferenceManager {

    /**
     * Null until init runs, so any read or write before init throws a NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("user_preference", Context.MODE_PRIVATE);
    }

    public static boolean preferenceGetBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void preferencePutBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
