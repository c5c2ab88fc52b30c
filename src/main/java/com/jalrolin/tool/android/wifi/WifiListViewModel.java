/*
 * Scans nearby WiFi networks and publishes them as a sorted MWiFiListBean list through LiveData.
 * start registers a broadcast receiver and a timer that requests a scan every five seconds. When
 * the receiver sees its matching action, scanWifi runs on a new thread: it merges scan results
 * with saved configurations and the current connection, drops blank and repeated SSIDs, sorts, and
 * posts the list. onCleared stops the timer and unregisters the receiver.
 */
package com.jalrolin.tool.android.wifi;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jalrolin.tool.android.common.StringDecoder;
import com.umeng.commonsdk.statistics.common.MLog;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * WiFi 视图模型
 */
public class WifiListViewModel extends AndroidViewModel {

    /**
     * These start null and are created on first use by their getters, so read them through the
     * getters.
     */
    MutableLiveData<WifiStatusEvent.WifiStatus> wifiStatus = null;
    MutableLiveData<List<MWiFiListBean>> scanResults = null;
    MutableLiveData<ScanResult> scanResult = null;

    static Handler mainHandler = new Handler(Looper.getMainLooper());

    public WifiListViewModel(@NonNull Application application) {
        super(application);
    }

    private Timer scanTimer;
    private WifiBroadcastReceiver wifiReceiver;


    private void registerWifiReceiver() {
        wifiReceiver = new WifiBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // onReceive compares against a single decoded value, so any other action delivered here is
        // ignored.
        intentFilter.addAction(StringDecoder.decode("", ""));
        intentFilter.addAction(StringDecoder.decode("", ""));
        intentFilter.addAction(StringDecoder.decode("", ""));

        // Registered on the Application context, so it lives until onCleared unregisters it, not
        // until an Activity is destroyed.
        getApplication().registerReceiver(wifiReceiver, intentFilter);
    }

    private void startScanTimer() {
        // An existing Timer is reused. The first scan request runs immediately (delay 0) on the
        // Timer's background thread.
        if (scanTimer == null) {
            scanTimer = new Timer();
        }
        // 每 5 秒触发一次扫描
        scanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                WifiHelper.startScan(getApplication());
            }
        }, 0L, 5000L);
    }

    public class WifiBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // onReceive runs on the main thread, so the heavy work is handed to scanWifi's own
            // thread.
            if (StringDecoder.decode("", "").equals(action)) {
                MLog.e(WifiBroadcastReceiver.class.getSimpleName(), StringDecoder.decode("", ""));
                scanWifi();
            }
        }
    }

    public void scanWifi() {
        // Each call starts a new thread, so broadcasts close together can run scans concurrently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ScanResult> scanResults = WifiHelper.getScanResults(getApplication());

                List<WifiConfiguration> savedConfigs = WifiHelper.getConfiguredNetworks(getApplication());
                WifiInfo currentConnectedWifi = WifiHelper.getConnectionInfo(getApplication());

                List<MWiFiListBean> dataList = new LinkedList<>();
                List<String> seenSsids = new LinkedList<>();
                for (ScanResult scanResult : scanResults) {

                    if (TextUtils.isEmpty(scanResult.SSID)) {
                        continue;
                    }
                    MWiFiListBean itemData = new MWiFiListBean();
                    itemData.setScanResult(scanResult);

                    boolean isSaved = WifiHelper.isSaved(savedConfigs, scanResult);
                    // Types rank rows for the sort below: 1 for saved, 2 for connected. Connected
                    // wins over saved because it is set afterwards, and other rows keep the bean's
                    // initial type.
                    if (isSaved) {
                        itemData.setSaved(true);
                        itemData.setType(1);
                    }
                    if (currentConnectedWifi != null) {
                        String targetSsid = currentConnectedWifi.getSSID();
                        // WifiInfo.getSSID() usually wraps the name in double quotes while
                        // ScanResult.SSID has none, hence the SsidUtils.stripQuotes call before
                        // equals.
                        if (scanResult.SSID.equals(SsidUtils.stripQuotes(targetSsid))) {
                            itemData.setConnected(true);
                            itemData.setType(2);
                        }
                    }

                    // 同名 SSID 只保留第一条
                    if (seenSsids.contains(itemData.getScanResult().SSID)) {
                        continue;
                    }
                    seenSsids.add(itemData.getScanResult().SSID);
                    // Yields 0 to 2, with higher meaning stronger, which setWifiImageLevel maps to
                    // icons.
                    int level = WifiManager.calculateSignalLevel(scanResult.level, 3);
                    itemData.setSignalLevel(level);

                    dataList.add(itemData);
                }
                WifiHelper.processWifiList(dataList);

                // Sorts by type descending: connected first, then saved, then the rest.
                // Collections.sort is stable, so rows of equal type keep their order from the loop
                // and processWifiList.
                Collections.sort(dataList, new Comparator<MWiFiListBean>() {
                    @Override
                    public int compare(MWiFiListBean lhs, MWiFiListBean rhs) {
                        return rhs.getType() - lhs.getType();
                    }
                });
                // postValue is used because this runs off the main thread; if several lists are
                // posted before the main thread dispatches, only the last is delivered.
                getScanResults().postValue(dataList);
            }
        }).start();
    }

    public MutableLiveData<WifiStatusEvent.WifiStatus> getWifiStatus() {
        if (null == wifiStatus) {
            wifiStatus = new MutableLiveData<>();
        }
        return wifiStatus;
    }

    public MutableLiveData<ScanResult> getScanResult() {
        if (null == scanResult) {
            scanResult = new MutableLiveData<>();
        }
        return scanResult;
    }


    public MutableLiveData<List<MWiFiListBean>> getScanResults() {
        if (null == scanResults) {
            scanResults = new MutableLiveData<>();
        }
        return scanResults;
    }

    /**
     * Both steps are needed: the timer only requests scans, and the receiver's broadcast is what
     * triggers scanWifi.
     */
    public void start() {
        registerWifiReceiver();
        startScanTimer();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // A cancelled Timer rejects new schedules, so the field is nulled and a later start builds
        // a fresh one.
        if(scanTimer != null) {
            scanTimer.purge();
            scanTimer.cancel();
            scanTimer = null;
        }
        // Guarded because start may never have run; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if(wifiReceiver != null) {
            getApplication().unregisterReceiver(wifiReceiver);
        }
    }

}
