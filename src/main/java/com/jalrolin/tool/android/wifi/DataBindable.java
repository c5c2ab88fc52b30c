/*
 * Contract for views that take a BaseWifiData subtype through setData.
 */
package com.jalrolin.tool.android.wifi;

/**
 * 可以绑定数据的接口类
 */
public interface DataBindable<D extends BaseWifiData> {

    void setData(D data);
}
