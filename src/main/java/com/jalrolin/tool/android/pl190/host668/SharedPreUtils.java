/*
 * Stores and reads a few typed values in the private preferences file "shared_pre", fetched from
 * the application context on each call.
 */
package com.jalrolin.tool.android.pl190.host668;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's small settings store, on SharedPreferences. */
public class SharedPreUtils {

    private static final String NAME = "shared_pre";

    private static final SharedPreUtils INSTANCE = new SharedPreUtils();

    public static SharedPreUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return CContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getBoolean already sees the new value.
        prefs().edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }
}
