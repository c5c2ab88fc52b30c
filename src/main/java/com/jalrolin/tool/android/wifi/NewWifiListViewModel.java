/*
 * View model for the wifi list. Once keep-alive is on and both device checks pass, it reloads data
 * every five seconds through a runnable that reschedules itself, and it ends that chain when the
 * view model is cleared.
 */
package com.jalrolin.tool.android.wifi;

import android.app.Activity;
import android.content.Context;

import com.jalrolin.tool.android.pl190.host668.DeviceUtils;
import com.jalrolin.tool.android.pl190.host668.HandleUtils;

public class NewWifiListViewModel extends BaseMvvmViewModel<WifiScanTask, MWiFiListBean> {
    boolean isCleared = false;
    private boolean refreshScheduled = false;

    @Override
    public WifiScanTask createRepository() {
        return new WifiScanTask();
    }

    public boolean isWifiUnavailable(Context context) {
        // True when either device check fails, so both must pass before refreshing starts.
        return !DeviceUtils.hasEnable(context) || !DeviceUtils.checkFloatPermission(context);
    }

    // reloads every 5 seconds until the view model is cleared
    public void scheduleRefresh() {
        HandleUtils.postDelay(new Runnable() {
            @Override
            public void run() {
                // Checked before loading, so the one runnable still queued after clearing ends the
                // chain without reloading.
                if(isCleared) return;
                loadData();
                scheduleRefresh();
            }
        },5000);
    }
    /**
     * 保活图标开启时调用：WiFi 可用就开始定时刷新（只开始一次）
     */
    public void handleKeepAliveIcon(Activity activity) {
        if (refreshScheduled || isWifiUnavailable(activity)) return;
        // The flag is set before scheduling, so repeated calls start only one refresh chain.
        refreshScheduled = true;
        scheduleRefresh();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        isCleared = true;
    }
}
