/*
 * Wraps one private SharedPreferences file named by NAME, offering generic boolean access plus
 * typed helpers for a stored database hash, two shown-once flags and a running total of cleaned
 * bytes. Each call opens the prefs through the given context. Every write uses apply, which
 * updates memory at once and writes to disk later.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The cleaner's stored flags and figures, on one SharedPreferences file.
 */
public class CleanPrefs {

    private static final String NAME = "clean_prefs";
    private static final String KEY_DB_HASH = "clean_db_hash";
    private static final String KEY_COOLED_DOWN = "has_cooled_down";
    private static final String KEY_CLEAN_DOWN_ONCE = "clean_down_once_shown";
    private static final String KEY_CLEANED_SIZE = "cleaned_size";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getDbHash(Context context) {
        // Null until saveDbHash has run, and again after clearDbHash.
        return prefs(context).getString(KEY_DB_HASH, null);
    }

    public static void saveDbHash(Context context, String hash) {
        prefs(context).edit().putString(KEY_DB_HASH, hash).apply();
    }

    public static void clearDbHash(Context context) {
        prefs(context).edit().remove(KEY_DB_HASH).apply();
    }

    public static boolean hasCooledDown(Context context) {
        // False until set, so a fresh install reads as not cooled down.
        return getBoolean(context, KEY_COOLED_DOWN, false);
    }

    public static void setCooledDown(Context context, boolean value) {
        putBoolean(context, KEY_COOLED_DOWN, value);
    }

    public static boolean isCleanDownOnceShown(Context context) {
        return getBoolean(context, KEY_CLEAN_DOWN_ONCE, false);
    }

    public static void setCleanDownOnceShown(Context context, boolean value) {
        putBoolean(context, KEY_CLEAN_DOWN_ONCE, value);
    }

    public static long getCleanedSize(Context context) {
        return prefs(context).getLong(KEY_CLEANED_SIZE, 0L);
    }

    public static void addCleanedSize(Context context, long size) {
        // Reads the stored total and writes back total plus size. For example, 2048 stored plus
        // 1024 gives 3072; a negative size lowers the total.
        prefs(context).edit().putLong(KEY_CLEANED_SIZE, getCleanedSize(context) + size).apply();
    }
}
