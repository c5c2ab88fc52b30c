/*
 * Header data for the WiFi list. A click starts the accelerate screen and signals the click
 * through a LiveData. getSignalLevel turns the current connection's RSSI into one of three levels.
 */
package com.jalrolin.tool.android.wifi;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.jalrolin.tool.android.base_api.um.UmengEventTracker;
import com.jalrolin.tool.android.common.StringDecoder;

public class WifiHeaderData extends BaseWifiData {

    MutableLiveData<Object> clickEvent = new MutableLiveData<>();

    public MutableLiveData<Object> getClickEvent() {
        return clickEvent;
    }

    /**
     * 加速点击
     */
    public void onAccelerateClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), NetAccelerateActivity.class));
        // setValue must run on the main thread, which holds inside a click handler.
        clickEvent.setValue(1);
        UmengEventTracker.onEvent(StringDecoder.decode("", ""));
    }

    public int getSignalLevel(Context context) {
        int rss = WifiUtils.getWifiRssi(context);
        int level = 0;//三级信号

        // Lower means stronger here, the reverse of WifiManager.calculateSignalLevel. For example,
        // -15 dBm gives 0, -30 gives 1 and -70 gives 2. A positive reading keeps the default 0,
        // and so does the 0 returned when no WifiInfo exists.
        if(rss <= 0 && rss >= -20) {
            level = 0;
        }else if(rss < -20 && rss >= -40) { //二级信号
            level = 1;
        }else if(rss < -40) {//1级信号
            level = 2;
        }
        return level;
    }
}
