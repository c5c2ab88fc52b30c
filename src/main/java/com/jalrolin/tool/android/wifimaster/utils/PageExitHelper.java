package com.jalrolin.tool.android.wifimaster.utils;

/** A screen that must not be left yet answers the back key with this message. */
public class PageExitHelper {

    public static void handleExit(String message) {
        ToastHelper.show(message);
    }
}
