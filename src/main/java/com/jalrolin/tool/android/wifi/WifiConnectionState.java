/*
 * Plain mutable holder of three flags for whether Wi-Fi, mobile data and a LAN link are connected,
 * all set by the constructor.
 */
package com.jalrolin.tool.android.wifi;

public class WifiConnectionState {

    public boolean wifiConnected;

    public boolean mobileConnected;


    public boolean lanConnected;

    public WifiConnectionState(boolean wifiConnected, boolean mobileConnected, boolean lanConnected) {
        this.wifiConnected = wifiConnected;
        this.mobileConnected = mobileConnected;
        this.lanConnected = lanConnected;
    }
}
