/*
 * Holds preference key constants and records the current time under a given key through
 * SharedPreUtils, for later expiry checks.
 */
package com.jalrolin.tool.android.wifi;

import android.text.TextUtils;

import com.jalrolin.tool.android.common.StringDecoder;
import com.jalrolin.tool.android.pl190.host668.SharedPreUtils;

public class WifiCacheUtils {
    public static final String KEY_LAST_SCAN = StringDecoder.decode("", "");
    public static final String KEY_WIFI_PREF = StringDecoder.decode("", "");
    public static final String KEY_MOBILE_PREF = StringDecoder.decode("", "");
    public static final String KEY_DIALOG_SHOWN = StringDecoder.decode("", "");
    public static final String KEY_SCAN_FLAG = StringDecoder.decode("", "");
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, that is thirty minutes.
     */
    static final long CACHE_EXPIRE_MS = 30 * 60 * 1000;

    public static void saveTimestamp(String preferKey) {
        // A null or empty key is ignored, so nothing is written.
        if (TextUtils.isEmpty(preferKey))
            return;
        SharedPreUtils.getInstance().putLong(preferKey, System.currentTimeMillis());
    }

    public static boolean isExpired(String preferKey) {

        return false;
    }
}
