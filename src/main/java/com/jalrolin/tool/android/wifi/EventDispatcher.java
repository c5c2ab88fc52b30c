/*
 * Dispatches a NetworkTask with either a payload or a name, plus zero or more WifiConnectionState
 * values.
 */
package com.jalrolin.tool.android.wifi;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi.NetworkTask;

/**
 * 事件分发器
 */

public interface EventDispatcher<DATA> {

    void dispatch(NetworkTask task, DATA data, WifiConnectionState ...state);

    void dispatchByName(NetworkTask task, String name, WifiConnectionState ... state);
}
