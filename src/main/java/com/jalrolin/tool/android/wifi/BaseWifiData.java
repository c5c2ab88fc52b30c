package com.jalrolin.tool.android.wifi;

/**
 * 可绑定到自定义视图的数据的基类
 */
public abstract class BaseWifiData {
}
