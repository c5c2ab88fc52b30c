/*
 * Wraps the system WifiManager for the Wi-Fi screens: it reads scan results, saved configurations
 * and the current connection, starts scans, and joins networks. The list getters turn a null
 * result into an empty list, so callers can loop without checking. Saved networks are matched by
 * comparing a scan SSID with a configuration SSID passed through SsidUtils.stripQuotes. connect
 * and connectSaved take their context from CContext.getContext instead of a parameter.
 */
package com.jalrolin.tool.android.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.jalrolin.tool.android.pl190.host668.CContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * WiFi 操作：扫描结果、已保存网络、当前连接、连接、IP/MAC/名称（WifiManager 上）。
 */
public class WifiHelper {
    public static final int CIPHER_NONE = 0;
    public static final int CIPHER_WEP = 1;
    public static final int CIPHER_WPA = 2;

    /**
     * Fetches the service through the application context, not the caller's context.
     */
    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static List<ScanResult> getScanResults(Context context) {
        List<ScanResult> results = wifiManager(context).getScanResults();
        return results == null ? new ArrayList<ScanResult>() : results;
    }

    public static List<WifiConfiguration> getConfiguredNetworks(Context context) {
        List<WifiConfiguration> configs = wifiManager(context).getConfiguredNetworks();
        return configs == null ? new ArrayList<WifiConfiguration>() : configs;
    }

    public static WifiInfo getConnectionInfo(Context context) {
        return wifiManager(context).getConnectionInfo();
    }

    public static void startScan(Context context) {
        wifiManager(context).startScan();
    }

    /**
     * 扫描结果是否是已保存的网络
     */
    public static boolean isSaved(List<WifiConfiguration> configs, ScanResult scanResult) {
        if (configs == null || scanResult == null) return false;
        for (WifiConfiguration config : configs) {
            // The configuration SSID is unquoted first, then compared with the scan SSID by exact,
            // case-sensitive equals.
            if (scanResult.SSID.equals(SsidUtils.stripQuotes(config.SSID))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 未标记加密的条目按扫描结果的加密方式标记
     */
    public static void processWifiList(List<MWiFiListBean> list) {
        // Only items not yet marked secure are checked, so a secure flag that is already true is
        // never cleared here.
        for (MWiFiListBean item : list) {
            if (!item.isSecure()) {
                item.setSecure(getCipherType(item.getScanResult()) != CIPHER_NONE);
            }
        }
    }

    /**
     * Decides by substring, and WPA or SAE wins over WEP. For example, "[WPA2-PSK-CCMP][ESS]"
     * gives CIPHER_WPA, "[WEP][ESS]" gives CIPHER_WEP, and "[ESS]", an empty string or a null scan
     * result all give CIPHER_NONE.
     */
    public static int getCipherType(ScanResult scanResult) {
        String capabilities = scanResult == null ? null : scanResult.capabilities;
        if (TextUtils.isEmpty(capabilities)) return CIPHER_NONE;
        if (capabilities.contains("WPA") || capabilities.contains("SAE")) return CIPHER_WPA;
        if (capabilities.contains("WEP")) return CIPHER_WEP;
        return CIPHER_NONE;
    }

    /**
     * 连接新网络；ssid 已带引号（SsidUtils.formatSsid）
     */
    public static boolean connect(String ssid, String password, int cipherType) {
        // Builds a new configuration. The password is wrapped in double quotes, which is the form
        // WifiConfiguration uses for an ASCII passphrase or WEP key.
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = ssid;
        if (cipherType == CIPHER_WPA) {
            config.preSharedKey = "\"" + password + "\"";
        } else if (cipherType == CIPHER_WEP) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            // WEP and open networks both set KeyMgmt.NONE, while the WPA branch sets only
            // preSharedKey.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        WifiManager wifiManager = wifiManager(CContext.getContext());
        int networkId = wifiManager.addNetwork(config);
        // addNetwork returns -1 on failure. The && chain stops at the first false, so reconnect
        // runs only after enableNetwork succeeds.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect();
    }

    /**
     * 连接已保存的网络
     */
    public static boolean connectSaved(String ssid) {
        WifiManager wifiManager = wifiManager(CContext.getContext());
        for (WifiConfiguration config : getConfiguredNetworks(CContext.getContext())) {
            // The first saved configuration whose unquoted SSID equals ssid is used; a null ssid
            // matches nothing, so the method returns false.
            if (ssid != null && ssid.equals(SsidUtils.stripQuotes(config.SSID))) {
                return wifiManager.enableNetwork(config.networkId, true) && wifiManager.reconnect();
            }
        }
        return false;
    }

    public static String getIpAddress(Context context) {
        // The int holds the first octet in its lowest byte; for example, 0x0101A8C0 becomes
        // 192.168.1.1.
        int ip = getConnectionInfo(context).getIpAddress();
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }

    public static String getMacAddress(Context context) {
        return getConnectionInfo(context).getMacAddress();
    }

    public static String getWifiName(Context context) {
        return SsidUtils.stripQuotes(getConnectionInfo(context).getSSID());
    }
}
