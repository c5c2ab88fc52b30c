/*
 * Checks that after start() and a scan-finished broadcast, WifiListViewModel posts a list that
 * drops the blank SSID, keeps one entry per name and puts the connected network first. It also
 * checks that clearing the view model's store unregisters its receiver. The list arrives off the
 * main thread, so the test polls in real time.
 */
package com.jalrolin.tool.android.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.jalrolin.tool.android.common.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiListViewModelTest {

    @Test
    public void scanBroadcastPostsDedupedListConnectedFirstAndClearStops() throws InterruptedException {
        // Five results give the expected list Home, Saved, Other: the blank name is dropped, the
        // second "Other" merges with the first, connected Home leads and saved Saved follows.
        WifiScanTaskTest.wifiScan("Saved", "Home",
                WifiScanTaskTest.scan("Other", "[WPA2-PSK]"),
                WifiScanTaskTest.scan("Saved", "[WPA2-PSK]"),
                WifiScanTaskTest.scan("", "[WPA2-PSK]"),
                WifiScanTaskTest.scan("Home", "[WPA2-PSK]"),
                WifiScanTaskTest.scan("Other", ""));
        Application app = RuntimeEnvironment.getApplication();
        // A private store lets the test call clear(), which clears the view model.
        ViewModelStore store = new ViewModelStore();
        WifiListViewModel viewModel = new ViewModelProvider(store,
                new ViewModelProvider.AndroidViewModelFactory(app)).get(WifiListViewModel.class);

        viewModel.start();
        // the scan-finished action is hidden; the receiver is driven with the same value
        app.sendBroadcast(new Intent(StringDecoder.decode("", "")));
        List<MWiFiListBean> list = null;
        // Up to 1000 passes of about 10 ms, roughly ten seconds, each idling the main looper so a
        // posted value can land; if none arrives, list stays null and the loop below throws a
        // NullPointerException.
        for (int i = 0; i < 1000 && list == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = viewModel.getScanResults().getValue();
            Thread.sleep(10);
        }
        List<String> ssids = new ArrayList<>();
        for (MWiFiListBean bean : list) {
            ssids.add(bean.getScanResult().SSID);
        }
        assertEquals(Arrays.asList("Home", "Saved", "Other"), ssids);
        // The connected entry must carry type 2.
        assertEquals(2, list.get(0).getType());

        store.clear();
        // After clear(), no receiver of the view model's receiver class may still be registered
        // with the application.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(wrapper.broadcastReceiver instanceof WifiListViewModel.WifiBroadcastReceiver);
        }
    }
}
