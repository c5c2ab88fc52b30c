/*
 * Represents the Wi-Fi radio as on or off, which chooses the list's tip text.
 */
package com.jalrolin.tool.android.wifi;

/**
 * WiFi 开关状态（列表用）
 */
public enum WifiStatus {
    WIFI_OPEN,
    WIFI_CLOAS
}
