/*
 * Holds the scanned WiFi list as BaseWifiData. getWifiList lazily creates an empty LinkedList, so
 * it never returns null, while setWifiList stores the given list as-is, null included.
 */
package com.jalrolin.tool.android.wifi;

import java.util.LinkedList;
import java.util.List;

/**
 * WiFi 列表数据源
 */
public class WifiListDataSource extends BaseWifiData {

    public List<MWiFiListBean> wifiList;

    /**
     * 获取WiFi列表
     */
    public List<MWiFiListBean> getWifiList() {
        if(wifiList == null) {
            wifiList = new LinkedList<>();
        }
        return wifiList;
    }

    /**
     * 设置wifi列表
     */
    public void setWifiList(List<MWiFiListBean> wifiList) {
        this.wifiList = wifiList;
    }
}
