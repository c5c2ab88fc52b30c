package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi;

import com.jalrolin.tool.android.wifi.MWifiInfo;

/**
 * The type of the detection screen's background task: a {@link NetworkTask} that delivers the
 * network's info; the screen only cancels it (NetworkTask.cancel) when it closes.
 */
public abstract class WifiDetectTask extends NetworkTask<MWifiInfo, MWifiInfo> {
    protected WifiDetectTask() {
        super(false);
    }
}
