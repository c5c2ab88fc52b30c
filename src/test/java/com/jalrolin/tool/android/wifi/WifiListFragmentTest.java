/*
 * Exercises the Wi-Fi list screen. It checks how receiver broadcasts set the header text, the list
 * tip and the list's visibility, how the list fragment handles first and further pages from its
 * view model, and how the settings prompt stops appearing once declined. hiddenService and
 * wifiState are shared with the receiver and header tests to reach the app's code under its hidden
 * service, action and extra names. Each test idles the main looper after an event so that queued
 * UI and bus updates land before the assertions.
 */
package com.jalrolin.tool.android.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.common.StringDecoder;
import com.jalrolin.tool.android.pl190.host668.LiveDataBus;
import com.jalrolin.tool.android.pl190.host668.SharedPreUtils;
import com.jalrolin.tool.ctsuper.jinglingbox.WifiListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiListFragmentTest {

    /** A context that answers the app's hidden system-service name with the given service. */
    static Context hiddenService(Context base, final Object service) {
        // Any other service name falls through to the wrapped context, so normal lookups made
        // through this context still work.
        return new ContextWrapper(base) {
            @Override
            public Object getSystemService(String name) {
                // Only that one name is answered with the given object; passing null as the
                // service makes the lookup return null for that name.
                return StringDecoder.decode("", "").equals(name) ? service : super.getSystemService(name);
            }
        };
    }

    /**
     * Each call builds a new intent carrying the state number under the decoded extra name;
     * callers use 1, 2 and 3.
     */
    static Intent wifiState(int state) {
        // the receiver's action and extra names are hidden; it is driven with the same values
        return new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), state);
    }

    @Test
    public void wifiOffAndOnReachHeaderAndList() {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // One secured network is in the scan, so the list has an entry to show once Wi-Fi counts
        // as connected.
        shadowOf(wifiManager).setScanResults(Collections.singletonList(WifiScanTaskTest.scan("Home", "[WPA2-PSK]")));
        ActivityController<WifiListActivity> controller = Robolectric.buildActivity(WifiListActivity.class).setup();
        WifiListActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        NewWifiReceiver receiver = null;
        // Finds the receiver the screen registered with the application; if several match, the
        // last one is kept, and if none match, receiver stays null and the first onReceive throws
        // a NullPointerException.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof NewWifiReceiver) {
                receiver = (NewWifiReceiver) wrapper.broadcastReceiver;
            }
        }
        TextView headStatus = activity.findViewById(R.id.headStatus);
        TextView listTip = activity.findViewById(R.id.listTip);
        View list = activity.findViewById(R.id.wifiRecycler);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Context context = hiddenService(activity, cm);

        // With no active network, state 1 must show the closed texts, show the tip, hide the list
        // and post NO_NET.
        shadowOf(cm).setActiveNetworkInfo(null);
        receiver.onReceive(context, wifiState(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.wifi_head_closed), headStatus.getText().toString());
        assertEquals(activity.getString(R.string.wifi_list_closed), listTip.getText().toString());
        assertEquals(View.VISIBLE, listTip.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(Integer.valueOf(WifiStatusEvent.MNETSTATUS.NO_NET.value),
                LiveDataBus.get().register(StringDecoder.decode("", ""), Integer.class).getValue());

        // A connected Wi-Fi network is both active and the TYPE_WIFI entry, so state 3 gives the
        // connected header, shows the list, hides the tip and posts WIFI.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        receiver.onReceive(context, wifiState(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.wifi_head_connect), headStatus.getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, listTip.getVisibility());
        assertEquals(Integer.valueOf(WifiStatusEvent.MNETSTATUS.WIFI.value),
                LiveDataBus.get().register(StringDecoder.decode("", ""), Integer.class).getValue());

        // the header's accelerate button opens the accelerate page
        activity.findViewById(R.id.headAccelerate).performClick();
        assertEquals(NetAccelerateActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    /** The list page, noting whether each list it shows is a further page. */
    public static class PagedList extends WifiListFragment {
        /**
         * Holds one entry per showData call, in call order.
         */
        final List<Boolean> loadMore = new ArrayList<>();

        @Override
        public void showData(List<MWiFiListBean> data, boolean isLoadmore) {
            loadMore.add(isLoadmore);
            // Calling super keeps the real list behaviour, so only the recording is added.
            super.showData(data, isLoadmore);
        }
    }

    @Test
    public void firstPageReplacesFurtherPageAddsAndAViewThatIsGoneGetsNone() {
        ActivityController<WifiListActivity> controller = Robolectric.buildActivity(WifiListActivity.class).setup();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        PagedList page = new PagedList();
        // commitNow attaches the fragment synchronously, so its observers exist before any value
        // is set.
        manager.beginTransaction().replace(R.id.wifiListContainer, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The assertions below rely on this being the same view model instance the page observes.
        NewWifiListViewModel model = ViewModelProviders.of(page).get(NewWifiListViewModel.class);
        List<MWiFiListBean> networks = Collections.singletonList(NetDeatilActivityTest.bean("Home", false, true));
        // Clearing drops any calls from the page's own first load, so only the two values set
        // below are counted.
        page.loadMore.clear();
        model.dataList.setValue(networks);
        model.moreDataList.setValue(networks);
        // dataList arrives as a first page (false) and moreDataList as a further page (true).
        assertEquals(Arrays.asList(false, true), page.loadMore);

        // Putting a blank fragment in the page's place on the back stack takes the page off
        // screen, which makes its observers inactive.
        manager.beginTransaction().replace(R.id.wifiListContainer, new Fragment()).addToBackStack(null).commit();
        manager.executePendingTransactions();
        model.dataList.setValue(networks);
        // A value set while the page is off screen must not reach showData, so the count stays at
        // 2.
        assertEquals(2, page.loadMore.size());
        manager.popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();
        // After popping back, the value held while away arrives as the third call, and as a first
        // page.
        assertEquals(Boolean.FALSE, page.loadMore.get(2));
        controller.destroy();
    }

    @Test
    public void settingsPromptShowsUntilDeclined() {
        ActivityController<WifiListActivity> controller = Robolectric.buildActivity(WifiListActivity.class).setup();
        WifiListActivity first = controller.get();
        // The prompt appears on the first launch because nothing has been declined yet.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());

        // The positive button starts an activity with the decoded settings action and leaves the
        // stored flag false.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StringDecoder.decode("", ""), shadowOf(first).getNextStartedActivity().getAction());
        assertFalse(SharedPreUtils.getInstance().getBoolean(StringDecoder.decode("", ""), false));

        controller.destroy();
        // Resetting clears the last dialog, so getLatestAlertDialog only sees dialogs from the
        // next launch.
        ShadowAlertDialog.reset();
        controller = Robolectric.buildActivity(WifiListActivity.class).setup();
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button stores true under the same key, which is what stops the prompt from
        // appearing later.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedPreUtils.getInstance().getBoolean(StringDecoder.decode("", ""), false));

        controller.destroy();
        ShadowAlertDialog.reset();
        controller = Robolectric.buildActivity(WifiListActivity.class).setup();
        // On the third launch, the stored flag keeps the prompt from showing at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        controller.destroy();
    }
}
