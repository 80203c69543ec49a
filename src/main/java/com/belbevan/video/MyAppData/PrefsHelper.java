/*
 * Each call fetches the default SharedPreferences for the context and returns defaultValue when
 * the key is absent.
 */
package com.belbevan.video.MyAppData;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's default preferences.
 */
public class PrefsHelper {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
