/*
 * Answers two device questions: whether Wi-Fi is switched on, read from the system Wi-Fi service,
 * and whether the app may draw overlay windows.
 */
package com.jalrolin.tool.android.pl190.host668;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

/** Device checks: Wi-Fi switched on, overlay (floating window) permission. */
public class DeviceUtils {

    public static boolean hasEnable(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing Wi-Fi service counts as off.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public static boolean checkFloatPermission(Context context) {
        // Below API 23 there is no runtime overlay check, so true is returned without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
