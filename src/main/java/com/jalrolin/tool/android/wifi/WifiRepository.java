package com.jalrolin.tool.android.wifi;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** Holds what the app last heard about the Wi-Fi connection, for screens to observe. */
public class WifiRepository {

    public static class ConnectionStateHolder {
        private static final MutableLiveData<Boolean> connectionState = new MutableLiveData<>();

        public static LiveData<Boolean> getConnectionState() {
            return connectionState;
        }

        static void setConnectionState(boolean connected) {
            connectionState.postValue(connected);
        }
    }
}
