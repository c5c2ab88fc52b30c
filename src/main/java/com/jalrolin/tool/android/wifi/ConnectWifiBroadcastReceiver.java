package com.jalrolin.tool.android.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Listens to the connection events of a connect attempt and hands the result to
 * {@link WifiRepository.ConnectionStateHolder}: a network-state event says whether the network is
 * connected, a supplicant error (e.g. a wrong password) says it is not.
 */
public class ConnectWifiBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (info != null) {
            WifiRepository.ConnectionStateHolder.setConnectionState(info.isConnected());
        } else if (intent.hasExtra(WifiManager.EXTRA_SUPPLICANT_ERROR)) {
            WifiRepository.ConnectionStateHolder.setConnectionState(false);
        }
    }
}
