/*
 * Lists the three network states the header can show: Wi-Fi, mobile data, or none.
 */
package com.jalrolin.tool.android.wifi;

/**
 * 头部显示的网络状态
 */
public enum WifiHeadStatus {
    WIFI_CONNECT,
    MOBITLE_CONNECT,
    ALL_DIS
}
