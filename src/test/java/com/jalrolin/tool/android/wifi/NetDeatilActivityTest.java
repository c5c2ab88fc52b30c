/*
 * Exercises the Wi-Fi detail screen under Robolectric, always opening it through a
 * WiFiListItemView click so it gets the intent the list builds. The tests connect to saved,
 * secured and open networks through the shadow WifiManager and check the password dialog's length
 * rule. They check the result screen started 8 s after a connect, carrying the connection state,
 * and what leaving mid-connect does. They also cover the back confirmation and the detection hint
 * gated by a time stored in MMKV.
 */
package com.jalrolin.tool.android.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.airbnb.lottie.LottieCompositionFactory;
import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.common.StringDecoder;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi.NormResultActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetDeatilActivityTest {
    /**
     * The application's WifiManager, whose Robolectric shadow records configured and enabled
     * networks for the assertions.
     */
    private WifiManager wifiManager;

    @Before
    public void setUp() throws Exception {
        // the 8 s hand-off sits on a static handler: drop what earlier tests' screens left there
        NetDeatilActivity.mainHandler.removeCallbacksAndMessages(null);
        Context app = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // the screen's animation is named by a hidden string: the cache holds a placeholder under it
        LottieCompositionFactory.fromJsonInputStreamSync(app.getAssets().open("detection/data.json"),
                "asset_" + StringDecoder.decode("", ""));
    }

    /**
     * Builds a list entry for a scan result. Secure entries get a WPA2-PSK capability string and
     * open ones only [ESS]; saved and secure are also set on the bean directly.
     */
    static MWiFiListBean bean(String ssid, boolean saved, boolean secure) {
        ScanResult scanResult = new ScanResult();
        scanResult.SSID = ssid;
        scanResult.capabilities = secure ? "[WPA2-PSK-CCMP][ESS]" : "[ESS]";
        MWiFiListBean bean = new MWiFiListBean();
        bean.setScanResult(scanResult);
        bean.setSaved(saved);
        bean.setSecure(secure);
        return bean;
    }

    /** Opens the detail screen the way the list does: a click on the row. */
    private ActivityController<NetDeatilActivity> openScreen(MWiFiListBean bean) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WiFiListItemView row = new WiFiListItemView(host);
        row.setData(bean);
        // The row click must start NetDeatilActivity. Its captured intent then launches the
        // screen, so the screen sees the same extras the list sends.
        row.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(NetDeatilActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the screen through create, start and resume.
        return Robolectric.buildActivity(NetDeatilActivity.class, intent).setup();
    }

    private NetDeatilActivity open(MWiFiListBean bean) {
        return openScreen(bean).get();
    }

    private static boolean connecting(Activity activity) {
        // Child 1 of the ViewSwitcher is taken to mean a connect is in progress.
        return ((ViewSwitcher) activity.findViewById(R.id.viewSwitcher)).getDisplayedChild() == 1;
    }

    /**
     * Configured SSIDs carry double quotes, so callers pass the quoted form; the result is null
     * when no configured network has that SSID.
     */
    private WifiConfiguration configured(String quotedSsid) {
        for (WifiConfiguration config : wifiManager.getConfiguredNetworks()) {
            if (quotedSsid.equals(config.SSID)) {
                return config;
            }
        }
        return null;
    }

    @Test
    public void rowClickOpensDetailWithSsid() {
        NetDeatilActivity activity = open(bean("Home-5G", false, true));
        assertTrue(((TextView) activity.findViewById(R.id.wifiName)).getText().toString().contains("Home-5G"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.connectBtn).getVisibility());
        assertFalse(connecting(activity));
    }

    @Test
    public void savedNetworkConnectsWithoutDialog() {
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"Saved\"";
        // Registering the network first gives it an id. The saved entry must then connect straight
        // to that id, with no password dialog.
        int networkId = wifiManager.addNetwork(saved);
        NetDeatilActivity activity = open(bean("Saved", true, true));
        activity.findViewById(R.id.connectBtn).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(connecting(activity));
        // first holds the id of the network last enabled.
        assertEquals(networkId, (int) shadowOf(wifiManager).getLastEnabledNetwork().first);
    }

    @Test
    public void encryptedNetworkAsksPasswordAndRefusesShortOnes() {
        NetDeatilActivity activity = open(bean("Cafe", false, true));
        activity.findViewById(R.id.connectBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.mWifiPassEt);
        View sure = dialog.findViewById(R.id.sureButton);

        // An empty password and a five-character one each raise a toast and keep the dialog open
        // without configuring anything. Nine characters close the dialog, start connecting and
        // store the key.
        sure.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        password.setText("12345");
        sure.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());
        assertFalse(connecting(activity));
        assertNull(configured("\"Cafe\""));

        password.setText("123456789");
        sure.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(connecting(activity));
        // Like the SSID, the pre-shared key is stored in double quotes.
        assertEquals("\"123456789\"", configured("\"Cafe\"").preSharedKey);
    }

    @Test
    public void openNetworkConnectsWithEmptyPassword() {
        NetDeatilActivity activity = open(bean("Open", false, false));
        activity.findViewById(R.id.connectBtn).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(connecting(activity));
        WifiConfiguration config = configured("\"Open\"");
        // An open network is configured with key management NONE, without asking for a password.
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
    }

    /**
     * Connects to an open network, broadcasts event at once, then checks the 8 s hand-off. At 7.9
     * s nothing has started; by 8.1 s the screen is finishing and has started NormResultActivity,
     * whose intent is returned so its extras can be checked.
     */
    private Intent connectAndWait(Intent event) {
        // the connecting animation's frames must not move the clock on: only idleFor does
        ShadowChoreographer.setPaused(true);
        NetDeatilActivity activity = open(bean("Open", false, false));
        activity.findViewById(R.id.connectBtn).performClick();
        activity.sendBroadcast(event);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void leavingWhileConnectingDropsTheResultScreen() {
        ActivityController<NetDeatilActivity> controller = openScreen(bean("Open", false, false));
        controller.get().findViewById(R.id.connectBtn).performClick();
        // Destroying the screen before the 8 s mark must cancel the hand-off. The started-activity
        // check is made on the application because the screen is gone.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8100));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void resultScreenFollowsEightSecondsLaterWithTheConnectionState() {
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The defaults passed to getBooleanExtra are the opposite of the expected values, so a
        // missing isConnect extra fails too. A CONNECTED network info must give true, and an
        // authentication supplicant error must give false.
        Intent event = new Intent(StringDecoder.decode("", "")).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected);
        assertTrue(connectAndWait(event).getBooleanExtra("isConnect", false));

        Intent wrongPassword = new Intent(StringDecoder.decode("", ""))
                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING);
        assertFalse(connectAndWait(wrongPassword).getBooleanExtra("isConnect", true));
    }

    private static void pressBack(Activity activity) {
        // Calls onKeyDown directly, without dispatching the key through the window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backAndTitleBarBackLeaveAtOnceButAskWhileConnecting() {
        NetDeatilActivity idle = open(bean("Open", false, false));
        // Keys other than back leave the screen open.
        idle.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(idle.isFinishing());
        pressBack(idle);
        assertTrue(idle.isFinishing());

        NetDeatilActivity activity = open(bean("Open", false, false));
        activity.findViewById(R.id.connectBtn).performClick();
        pressBack(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button keeps the screen and its connect; idle runs anything the click
        // posted before the check.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // the title bar's back asks the same
        activity.findViewById(R.id.leftIcon).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        pressBack(activity);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive answer lets the screen finish.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detectionHintShowsUntilDetectedInTheLastHalfHour() {
        NetDeatilActivity first = open(bean("Lab", false, true));
        // On a first visit the detection hint shows, and its jump button starts
        // NetDetectionActivity and finishes this screen.
        assertEquals(View.VISIBLE, first.findViewById(R.id.topDeteiton).getVisibility());
        first.findViewById(R.id.jumpDetection).performClick();
        assertEquals(NetDetectionActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // After the jump, the same SSID opens without the hint.
        assertEquals(View.GONE, open(bean("Lab", false, true)).findViewById(R.id.topDeteiton).getVisibility());

        // The MMKV entry is keyed by SSID and holds a time in milliseconds. Backdating it by 31
        // minutes, 1,860,000 ms, puts it outside the half hour, so the hint shows again.
        MMKV.defaultMMKV().encode("Lab", System.currentTimeMillis() - 31 * 60 * 1000L);
        assertEquals(View.VISIBLE, open(bean("Lab", false, true)).findViewById(R.id.topDeteiton).getVisibility());
    }
}
