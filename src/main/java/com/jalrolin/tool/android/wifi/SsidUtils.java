/*
 * Converts SSIDs between the quoted form used by WifiConfiguration and a bare form, by stripping
 * or adding one surrounding character.
 */
package com.jalrolin.tool.android.wifi;

import android.text.TextUtils;

import com.jalrolin.tool.android.common.StringDecoder;

public class SsidUtils {

    /**
     * Removes at most one leading and one trailing marker character; null or empty input is
     * returned unchanged.
     */
    public static String stripQuotes(String ssid) {
        if (!TextUtils.isEmpty(ssid)) {
            if (ssid.startsWith(StringDecoder.decode("", "")))
                ssid = ssid.substring(1);
            if (ssid.endsWith(StringDecoder.decode("", "")))
                ssid = ssid.substring(0, ssid.length() - 1);
        }

        return ssid;
    }

    /**
     * 加上 WifiConfiguration 需要的引号
     */
    public static String formatSsid(String ssid) {
        return "\"" + ssid + "\"";
    }


}
