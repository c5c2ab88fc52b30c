/*
 * Stand-in for Tencent's MMKV (its native library cannot load on the JVM): a small persistent
 * key-value store on the application's SharedPreferences, with the calls the app makes.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;

public class MMKV {

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static MMKV defaultMMKV() {
        return new MMKV(AppContextHolder.getContext()
                .getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }
}
