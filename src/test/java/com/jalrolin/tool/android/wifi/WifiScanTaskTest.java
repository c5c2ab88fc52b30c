/*
 * Fakes scan results, a saved network and the current connection, then checks the list
 * NewWifiListViewModel builds through WifiScanTask. The connected, saved network comes first,
 * other networks keep scan order, and open versus secured is judged from capabilities. scan and
 * wifiScan are also used by the list and view-model tests.
 */
package com.jalrolin.tool.android.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiScanTaskTest {

    /**
     * Every result gets level -50, so signal strength cannot decide the order in tests that build
     * results here.
     */
    static ScanResult scan(String ssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        result.level = -50;
        return result;
    }

    /** Sets the scan results, saves savedSsid and connects to connectedSsid. */
    static void wifiScan(String savedSsid, String connectedSsid, ScanResult... results) {
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(Arrays.asList(results));
        WifiConfiguration saved = new WifiConfiguration();
        // Saved configurations hold the SSID in double quotes, while the connection SSID below is
        // set without them.
        saved.SSID = "\"" + savedSsid + "\"";
        wifiManager.addNetwork(saved);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(connectedSsid);
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    @Test
    public void connectedBeatsSavedAndEqualRanksKeepScanOrder() {
        // Expected order: Home first because it is both saved and connected, then Open, NoCaps and
        // Other in scan order.
        wifiScan("Home", "Home",
                scan("Open", WifiScanTask.OPEN_CAPABILITY),
                scan("NoCaps", null),
                scan("Home", "[WPA2-PSK]"),
                scan("Other", "[WPA2-PSK]"));

        NewWifiListViewModel viewModel = new NewWifiListViewModel();
        viewModel.loadData();
        shadowOf(Looper.getMainLooper()).idle();

        List<MWiFiListBean> list = viewModel.dataList.getValue();
        List<String> ssids = new ArrayList<>();
        for (MWiFiListBean bean : list) {
            ssids.add(bean.getScanResult().SSID);
        }
        assertEquals(Arrays.asList("Home", "Open", "NoCaps", "Other"), ssids);
        MWiFiListBean home = list.get(0);
        assertTrue(home.isSaved() && home.isConnected());
        assertEquals(2, home.getPriority());
        // The open capability string means no password, while a null capabilities string counts as
        // secured.
        assertFalse(list.get(1).hasPassword());
        // no capabilities at all counts as secured
        assertTrue(list.get(2).hasPassword());

        // the task is idle again after delivering, so a refresh scans anew
        wifiScan("Home", "Home", scan("Other", "[WPA2-PSK]"));
        viewModel.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        // Only one network remains, so refresh rebuilt the list from the new scan rather than
        // adding to the old one.
        assertEquals(1, viewModel.dataList.getValue().size());
    }
}
