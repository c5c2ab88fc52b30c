package com.jalrolin.tool.android.wifi;

import android.net.wifi.ScanResult;

public class WifiScanTaskTest {

    static ScanResult scan(String ssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        result.level = -50;
        return result;
    }
}
