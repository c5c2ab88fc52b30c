package com.jalrolin.tool.android.wifi;

/**
 * 事件分发器
 */

public interface EventDispatcher<DATA> {

    void dispatch(BaseScanTask task, DATA data, WifiConnectionState ...state);

    void dispatchByName(BaseScanTask task, String name, WifiConnectionState ... state);
}
