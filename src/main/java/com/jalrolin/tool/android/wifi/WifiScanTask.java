/*
 * Turns a Wi-Fi scan into a list of MWiFiListBean entries. doRequest fetches scan results and
 * passes them through a NetworkObserver. onResult then matches each result against saved
 * configurations and the current connection, drops repeated SSIDs, sorts by priority and delivers
 * the list. A saved network gets priority 1 and the connected network gets priority 2.
 */
package com.jalrolin.tool.android.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.jalrolin.tool.android.common.StringDecoder;
import com.jalrolin.tool.android.pl190.host668.CContext;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi.NetworkObserver;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi.NetworkTask;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class WifiScanTask extends NetworkTask<List<ScanResult>, List<MWiFiListBean>> {
    public static final String nullString = null;

    public WifiScanTask() {
        super(false);
    }

    public static final String OPEN_CAPABILITY = StringDecoder.decode("", "");

    /**
     * Treats a null result, an empty SSID, null capabilities, or any trimmed capabilities other
     * than blank or OPEN_CAPABILITY as secure.
     */
    private boolean isSecureNetwork(ScanResult scanResult) {
        if (scanResult == null) return true;
        if (TextUtils.isEmpty(scanResult.SSID)) {
             return true;
        }
        String capabilities = scanResult.capabilities;
        if (capabilities != null) {
            capabilities = capabilities.trim();
            if (capabilities != null && (capabilities.equals("") || capabilities.equals(OPEN_CAPABILITY)))
                return false;
        }
        return true;
    }

    @Override
    public void doRequest() {
        new NetworkObserver<>(this, this).onNext(WifiHelper.getScanResults(CContext.getContext()));
    }

    @Override
    public void onResult(List<ScanResult> scanResults, boolean isFinished) {

        List<WifiConfiguration> configs = WifiHelper.getConfiguredNetworks(CContext.getContext());
        WifiInfo connectionInfo = WifiHelper.getConnectionInfo(CContext.getContext());

        List<MWiFiListBean> wifis = new LinkedList<>();
        MWiFiListBean wiFiItem;
        List<String> ssids = new LinkedList<>();


        for (ScanResult scanResult : scanResults) {
            if (TextUtils.isEmpty(scanResult.SSID))
                continue;
            wiFiItem = new MWiFiListBean();
            wiFiItem.setScanResult(scanResult);


            if (WifiHelper.isSaved(configs, scanResult)) {
                wiFiItem.setSaved(true);
                wiFiItem.setPriority(1);

            }


            String ssid;

            if (connectionInfo != null) {
                ssid = connectionInfo.getSSID();

                // The connection SSID is compared after stripQuotes, because scan SSIDs carry no
                // quotes; a match raises priority to 2, replacing a saved value of 1.
                if (scanResult.SSID.equals(SsidUtils.stripQuotes(ssid))) {
                    wiFiItem.setConnected(true);
                    wiFiItem.setPriority(2);

                }
            }

            // Only the first entry per SSID is kept
            if (!ssids.contains(wiFiItem.getScanResult().SSID) ) {
                // With 3 levels, calculateSignalLevel maps the dBm reading to 0, 1 or 2. A later
                // entry with a repeated SSID is dropped even when its signal is stronger.
                int level = WifiManager.calculateSignalLevel(scanResult.level, 3);
                wiFiItem.setSignalLevel(level);
                ssids.add(wiFiItem.getScanResult().SSID);
                wiFiItem.setSecure(isSecureNetwork(scanResult));

                wifis.add(wiFiItem);
            }
        }

        WifiHelper.processWifiList(wifis);

        // Highest priority first
        Collections.sort(wifis, new Comparator<MWiFiListBean>() {
            @Override
            public int compare(MWiFiListBean lhs, MWiFiListBean rhs) {
                // Subtracting lhs from rhs sorts in descending order. Comparing a saved entry (1)
                // with the connected one (2) gives 1, so the connected entry moves ahead. Equal
                // priorities keep their order, because Collections.sort is stable.
                return rhs.getPriority() - lhs.getPriority();
            }
        });
        // Delivers both the raw scan and the built list, with the finished flag set to false.
        deliverResult(scanResults, wifis, false);
    }

    @Override
    public void onFailure(Throwable ex) {

    }
}
