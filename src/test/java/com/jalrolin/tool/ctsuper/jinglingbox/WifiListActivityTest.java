/*
 * Drives the Wi-Fi list screen under Robolectric against a faked Wi-Fi service holding five scan
 * results, one saved network and a current connection, then lays out the RecyclerView and reads
 * each row's name, state text and signal icon. The expected rows show that the screen drops the
 * result with a blank SSID and shows the two "Office" results as a single row. The rows are
 * ordered connected first, then saved, then the rest.
 */
package com.jalrolin.tool.ctsuper.jinglingbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolin.tool.android.wifi.WifiScanTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WifiListActivityTest {

    /**
     * Sets only the SSID, capabilities and signal level on the ScanResult; every other field keeps
     * its default.
     */
    static ScanResult scan(String ssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    @Test
    public void launcherListsScanResultsConnectedFirstThenSaved() {
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        // Robolectric's calculateSignalLevel gives every network this share of the top level: 1 of 0..2
        ShadowWifiManager.setSignalLevelInPercent(0.5f);
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                scan("Cafe", WifiScanTask.OPEN_CAPABILITY, -40),
                scan("Office", "[WPA2-PSK-CCMP][ESS]", -99),
                scan("Home", "[WPA2-PSK-CCMP][ESS]", -50),
                scan("Office", "[WPA2-PSK-CCMP][ESS]", -40),
                scan("", "[ESS]", -30)));
        WifiConfiguration saved = new WifiConfiguration();
        // WifiConfiguration keeps SSIDs in double quotes, so the screen has to match this saved
        // entry against the unquoted scan name "Office".
        saved.SSID = "\"Office\"";
        wifiManager.addNetwork(saved);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Home at -50 dBm is weaker than Cafe and the second Office entry, both at -40, yet it
        // must come first, so the order does not come from signal strength alone.
        shadowOf(info).setSSID("Home");
        shadowOf(wifiManager).setConnectionInfo(info);

        WifiListActivity activity = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        // Runs any work the activity posted to the main looper, so the adapter holds its final
        // rows before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.wifiRecycler);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Measures with an exact width of 1080 and an unspecified height so the RecyclerView lays
        // out every row; without measure and layout it has no child views and the count would be
        // 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Five scan results give three rows: the blank SSID is dropped and the two Office entries,
        // at -99 and -40, become one row.
        assertEquals(3, list.getChildCount());
        String[] ssids = new String[3];
        String[] states = new String[3];
        int[] icons = new int[3];
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            ssids[i] = ((TextView) row.findViewById(R.id.itemSsid)).getText().toString();
            states[i] = ((TextView) row.findViewById(R.id.itemState)).getText().toString();
            // getCreatedFromResId returns the drawable resource the ImageView was filled from, so
            // the icon choice can be compared by resource id.
            icons[i] = shadowOf(((ImageView) row.findViewById(R.id.itemSignal)).getDrawable()).getCreatedFromResId();
        }
        assertEquals(Arrays.asList("Home", "Office", "Cafe"), Arrays.asList(ssids));
        assertEquals(Arrays.asList(activity.getString(R.string.wifi_item_connected),
                activity.getString(R.string.wifi_item_saved), ""), Arrays.asList(states));
        // level 1 everywhere; only the open Cafe gets the no-password icon
        assertEquals(R.drawable.img_wifi_scan_2, icons[0]);
        assertEquals(R.drawable.img_wifi_scan_2, icons[1]);
        assertEquals(R.drawable.img_wifi_scan_2_nopass, icons[2]);
    }
}
