/*
 * Groups the network state enums used for events: MNETSTATUS maps no network, Wi-Fi and mobile to
 * 0, 1 and 2 through value, and a nested WifiStatus repeats the radio on/off pair.
 */
package com.jalrolin.tool.android.wifi;

/**
 * 网络状态事件：MNETSTATUS 的 value 经 LiveDataBus 发送。
 */
public class WifiStatusEvent {

    public enum MNETSTATUS {
        NO_NET(0),
        WIFI(1),
        MOBILE(2);

        public final int value;

        MNETSTATUS(int value) {
            this.value = value;
        }
    }

    public enum WifiStatus {
        WIFI_OPEN,
        WIFI_CLOAS
    }
}
