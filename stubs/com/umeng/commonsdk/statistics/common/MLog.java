/*
 * Stand-in for Umeng's log helper (not served by any registry): writes to the device log.
 */
package com.umeng.commonsdk.statistics.common;

import android.util.Log;

public class MLog {

    private static final String TAG = "MLog";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
