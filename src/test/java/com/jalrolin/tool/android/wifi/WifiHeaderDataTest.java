/*
 * Checks how WifiHeaderData turns the connection's RSSI into a signal level, using a shadowed
 * WifiManager reached through the hidden service name.
 */
package com.jalrolin.tool.android.wifi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiHeaderDataTest {

    @Test
    public void signalLevelBandsOfConnectionRssi() {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        Context context = WifiListFragmentTest.hiddenService(app, wifiManager);
        WifiHeaderData header = new WifiHeaderData();
        // Parallel arrays with pairs on each side of a boundary: 0 to -20 give level 0, -21 to -40
        // give 1, and -41 down to -51 give 2. The connection info is replaced on each pass, so
        // every getSignalLevel call must read it afresh.
        int[] rssis = {0, -20, -21, -40, -41, -50, -51};
        int[] levels = {0, 0, 1, 1, 2, 2, 2};
        for (int i = 0; i < rssis.length; i++) {
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setRssi(rssis[i]);
            shadowOf(wifiManager).setConnectionInfo(info);
            assertEquals("rssi " + rssis[i], levels[i], header.getSignalLevel(context));
        }
    }
}
