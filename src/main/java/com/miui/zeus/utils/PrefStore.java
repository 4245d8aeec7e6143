package com.miui.zeus.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the SDK context's shared preferences of one name.
 */
public class PrefStore {
    private final SharedPreferences prefs;

    public PrefStore(String name) {
        prefs = SdkEnvironment.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
