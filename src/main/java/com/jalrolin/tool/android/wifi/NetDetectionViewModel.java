/*
 * Observable network-detection state for a screen: loading, connection and WiFi-switch flags, the
 * connected network's SSID, BSSID and IP, and a WifiInfo model. Nothing in this class writes them;
 * observers read whatever callers post.
 */
package com.jalrolin.tool.android.wifi;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NetDetectionViewModel extends ViewModel {
    //加载中

    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>(true);
    /**
     * Starts true like isLoading, so observers see a connected state until a real value is set.
     */
    public MutableLiveData<Boolean> isConnected = new MutableLiveData<>(true);
    //是否打开了wifi开关
    public MutableLiveData<Boolean> isWifiEnabled = new MutableLiveData<>(true);
    //已连接到的wifi名称
    public MutableLiveData<String> connectedSsid = new MutableLiveData<>();
    //已连接的wifi mac地址
    public MutableLiveData<String> connectedBssid = new MutableLiveData<>();
    //ip 地址
    public MutableLiveData<String> ipAddress = new MutableLiveData<>();
    //wifi信息
    public MutableLiveData<MWifiInfo> wifiInfo = new MutableLiveData<>();

    public MutableLiveData<MWifiInfo> getWifiInfo() {
        return wifiInfo;
    }

}
