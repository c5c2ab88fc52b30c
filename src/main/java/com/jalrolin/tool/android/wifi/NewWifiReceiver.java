/*
 * Broadcast receiver that turns two system broadcasts into callbacks on an optional listener and
 * status values on a shared bus channel. For the wifi state broadcast it reports only the disabled
 * and enabled states. For the connectivity broadcast it reports wifi, mobile or no network. Both
 * action names and the bus channel name come from decoded strings.
 */
package com.jalrolin.tool.android.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.jalrolin.tool.android.common.StringDecoder;
import com.jalrolin.tool.android.pl190.host668.LiveDataBus;
import com.umeng.commonsdk.statistics.common.MLog;

public class NewWifiReceiver extends BroadcastReceiver {
    
    public interface WifiEventListener {
        void onWifiConnected();
        
        void onWifiClosed();
        
        void onMobileConnected();
        
        void onNoNetwork();
        
        void onWifiOpened();
    }
    
    String logTag = StringDecoder.decode("", "");
    
    /**
     * May be null: every callback is guarded, and the bus posts happen whether or not a listener
     * is set.
     */
    WifiEventListener listener;
    
    public void setListener(WifiEventListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        
        if (intent.getAction().equals(StringDecoder.decode("", ""))) {
            // A missing state extra defaults to disabled and is reported as wifi closed. Other
            // states, such as enabling or disabling, fall through both branches and are ignored.
            int wifiState = intent.getIntExtra(StringDecoder.decode("", ""), WifiManager.WIFI_STATE_DISABLED);
            if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                MLog.e(logTag, StringDecoder.decode("", ""));
                if (listener != null)
                    listener.onWifiClosed();
            } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                MLog.e(logTag, StringDecoder.decode("", ""));
                if (listener != null)
                    listener.onWifiOpened();
            }
        }
        
        if (StringDecoder.decode("", "").equals(intent.getAction())) {
            // Wifi and mobile are checked independently, so if both report connected, both
            // callbacks and both bus posts happen.
            if (WifiUtils.isNetworkConnected(context)) {
                if (WifiUtils.isWifiConnected(context)) {
                    MLog.e(logTag, StringDecoder.decode("", ""));
                    if (listener != null)
                        listener.onWifiConnected();
                    LiveDataBus.get().register(StringDecoder.decode("", ""),
                            Integer.class).postValue(WifiStatusEvent.MNETSTATUS.WIFI.value);

                }
                if (WifiUtils.isMobileConnected(context)) {
                    MLog.e(logTag, StringDecoder.decode("", ""));
                    if (listener != null)
                        listener.onMobileConnected();
                    LiveDataBus.get().register(StringDecoder.decode("", ""),
                            Integer.class).postValue(WifiStatusEvent.MNETSTATUS.MOBILE.value);
                }
            } else {
                // Reached only when isNetworkConnected is false; bus subscribers then get the
                // NO_NET value.
                MLog.e(logTag, StringDecoder.decode("", ""));
                if (listener != null)
                    listener.onNoNetwork();
                LiveDataBus.get().register(StringDecoder.decode("", ""),
                        Integer.class).postValue(WifiStatusEvent.MNETSTATUS.NO_NET.value);
            }
        }
    }
}
