/*
 * Sends Wi-Fi state intents to NewWifiReceiver through a context whose hidden service name returns
 * a shadowed ConnectivityManager, and records the listener callbacks in order. Each intent also
 * updates a LiveDataBus channel, which the test reads after idling the main looper. Clearing the
 * listener leaves the bus update as the only effect.
 */
package com.jalrolin.tool.android.wifi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.jalrolin.tool.android.common.StringDecoder;
import com.jalrolin.tool.android.pl190.host668.LiveDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewWifiReceiverTest {

    /**
     * Stores one short label per callback, so a whole sequence of events can be compared as a
     * single list.
     */
    static class Recorder implements NewWifiReceiver.WifiEventListener {
        final List<String> calls = new ArrayList<>();

        public void onWifiConnected() { calls.add("wifi"); }

        public void onWifiClosed() { calls.add("disabled"); }

        public void onMobileConnected() { calls.add("mobile"); }

        public void onNoNetwork() { calls.add("none"); }

        public void onWifiOpened() { calls.add("enabled"); }
    }

    @Test
    public void hiddenActionReportsStateThenNetworkAndPostsIt() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is connected and active while Wi-Fi info is null, so any connection lookup finds
        // only mobile.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        Context context = WifiListFragmentTest.hiddenService(app, cm);
        NewWifiReceiver receiver = new NewWifiReceiver();
        Recorder recorder = new Recorder();
        receiver.setListener(recorder);

        // both hidden actions are the same value, so one intent takes both branches
        receiver.onReceive(context, WifiListFragmentTest.wifiState(3));
        // Together with the call above, the expected trace is: state 3 gives enabled then mobile,
        // state 2 adds only mobile, and once the active network is cleared, state 1 gives disabled
        // then none.
        receiver.onReceive(context, WifiListFragmentTest.wifiState(2));
        shadowOf(cm).setActiveNetworkInfo(null);
        receiver.onReceive(context, WifiListFragmentTest.wifiState(1));
        // The bus is read only after idling, so updates queued on the main looper have been
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("enabled", "mobile", "mobile", "disabled", "none"), recorder.calls);
        // Registering the same channel name again returns its holder; its value is the last
        // status, NO_NET from the final state-1 intent.
        assertEquals(Integer.valueOf(WifiStatusEvent.MNETSTATUS.NO_NET.value),
                LiveDataBus.get().register(StringDecoder.decode("", ""), Integer.class).getValue());

        // without a listener only the bus hears of it
        receiver.setListener(null);
        shadowOf(cm).setActiveNetworkInfo(mobile);
        receiver.onReceive(context, WifiListFragmentTest.wifiState(3));
        shadowOf(Looper.getMainLooper()).idle();
        // Still five calls, because the listener was removed, while the bus has moved on to
        // MOBILE.
        assertEquals(5, recorder.calls.size());
        assertEquals(Integer.valueOf(WifiStatusEvent.MNETSTATUS.MOBILE.value),
                LiveDataBus.get().register(StringDecoder.decode("", ""), Integer.class).getValue());
    }
}
