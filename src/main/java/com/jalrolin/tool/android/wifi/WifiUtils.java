/*
 * Static helpers over the system WiFi and connectivity services: reading the current RSSI,
 * checking mobile, WiFi and active connections, opening WiFi settings, and switching WiFi or
 * mobile data. Service names and actions come from StringDecoder, and mobile data is switched by
 * reflection on ConnectivityManager.
 */
package com.jalrolin.tool.android.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.jalrolin.tool.android.common.StringDecoder;

import java.lang.reflect.Method;

public class WifiUtils {

    /**
     * 获取wifi信号强度
     */
    public static int getWifiRssi(Context context) {
        // Stays 0 when there is no WifiManager or WifiInfo.
        int rssi = 0;
        WifiManager wiFiManager = (WifiManager) context.getSystemService(StringDecoder.decode("", ""));
        if (wiFiManager != null) {
            WifiInfo wifiInfo = wiFiManager.getConnectionInfo();
            if (wifiInfo != null) {
                rssi = wifiInfo.getRssi();
            }
        }
        return rssi;
    }

    public static void openWifiSettings(Context context) {
        Intent intent;
        // Above API 10 (GINGERBREAD_MR1) the settings screen is opened by action; on older
        // versions it is opened by explicit package and class name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(StringDecoder.decode("", ""));
        } else {
            intent = new Intent();
            intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        // Neither branch adds FLAG_ACTIVITY_NEW_TASK, so context should be an Activity.
        context.startActivity(intent);
    }

    /**
     * 网络是否连接
     */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
        // Reports the mobile network whether or not it is the active one; null means the device
        // has none.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
        // Any active network counts, WiFi or mobile; null means there is no default network.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setMobileDataEnabled(Context context, boolean enabled) {
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
            Class<?> conMgrClass = conMgr.getClass();
            // The method is looked up by name with one boolean parameter. Any failure, such as the
            // method not existing or a permission error, is printed and swallowed, so the caller
            // gets no signal.
            Method method = conMgrClass.getMethod(StringDecoder.decode("", ""), boolean.class);
            method.invoke(conMgr, enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    public static void setWifiEnabled(Context context, boolean enabled) {
        WifiManager wm = (WifiManager) context.getSystemService(StringDecoder.decode("", ""));
        // setWifiEnabled returns whether the request was accepted, but this method returns void,
        // so callers must re-check the state themselves.
        wm.setWifiEnabled(enabled);
    }
}
