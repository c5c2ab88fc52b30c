package com.jalrolin.tool.android.wifimaster.utils;

/** {@link ToastHelper} under the name the Wi-Fi detail screen uses. */
public class ToastUtils extends ToastHelper {
}
