/*
 * Drives the network-detection screen under Robolectric with a faked Wi-Fi connection. It checks
 * that each row's loading indicator gives way to its title in order, that back is refused while
 * the check runs, and that the screen then finishes and opens the detail screen carrying the
 * connection's address and name. setUp puts a composition into Lottie's cache and fakes the
 * connection before each test. runDetection polls the screen while stepping the main looper, and
 * the test then builds the detail screen from the intent it returns. connectTo and runDetection
 * are public static, and runDetection expects the paused choreographer that connectTo leaves
 * behind, which it undoes in its finally block.
 */
package com.jalrolin.tool.android.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.common.StringDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NetDetectionActivityTest {
    /**
     * LOADING and TITLES are parallel arrays: index i of each names the indicator and title of the
     * same row, in the order the rows must finish, so the last pair belongs to the row that
     * switches last.
     */
    static final int[] LOADING = {R.id.loading1, R.id.loading2, R.id.loading3, R.id.loading4, R.id.loading5,
            R.id.loading6, R.id.loading7, R.id.loadingIp, R.id.loadingMac, R.id.loadingtask};
    static final int[] TITLES = {R.id.title1, R.id.title2, R.id.title3, R.id.title4, R.id.title5,
            R.id.title6, R.id.title7, R.id.titleIp, R.id.titleMac, R.id.titletask};

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the screen's animation is named by a hidden string: the cache holds a placeholder under it
        LottieCompositionFactory.fromJsonInputStreamSync(app.getAssets().open("detection/data.json"),
                "asset_" + StringDecoder.decode("", ""));
        connectTo(app);
    }

    /** Frames wait for the clock; the phone is on "Office" with 192.168.1.23 and MAC 02:00:00:aa:bb:cc. */
    public static void connectTo(Context app) throws Exception {
        // animation frames run only as the test moves the clock
        ShadowChoreographer.setPaused(true);
        // A shadow-built WifiInfo lets the test set SSID, address and MAC directly; installing it
        // on the app's WifiManager shadow makes getConnectionInfo return it.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Office");
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 1, 23}));
        shadowOf(info).setMacAddress("02:00:00:aa:bb:cc");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Waits (in real time: the screen ticks on a Timer thread) until every row has its title,
     * checking that rows switch in order; then plays the animation to its end.
     */
    public static Intent runDetection(Activity activity) throws InterruptedException {
        try {
            // A 15-second real-time cap: if the last row never becomes visible, the loop ends and
            // the assertions below fail instead of hanging the run.
            long deadline = System.currentTimeMillis() + 15000;
            while (activity.findViewById(R.id.titletask).getVisibility() != View.VISIBLE
                    && System.currentTimeMillis() < deadline) {
                // The sleep gives the Timer thread real time to post its next tick, and idling 17
                // ms then runs what it posted, roughly one 60 Hz frame.
                Thread.sleep(50);
                // one frame per pass: drawing (and so the queue behind it) goes on, the animation barely moves
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
                // Starting at 1, a visible title requires the one before it to be visible, so rows
                // may only switch front to back; checking on every pass catches a skipped row as
                // soon as it happens.
                for (int i = 1; i < TITLES.length; i++) {
                    if (activity.findViewById(TITLES[i]).getVisibility() == View.VISIBLE) {
                        assertEquals(View.VISIBLE, activity.findViewById(TITLES[i - 1]).getVisibility());
                    }
                }
            }
            // Once the loop ends, every row must show its title and hide its indicator with
            // INVISIBLE, not GONE.
            for (int i = 0; i < TITLES.length; i++) {
                assertEquals(View.INVISIBLE, activity.findViewById(LOADING[i]).getVisibility());
                assertEquals(View.VISIBLE, activity.findViewById(TITLES[i]).getVisibility());
            }
            assertEquals("192.168.1.23", ((TextView) activity.findViewById(R.id.titleIp)).getText().toString());
            assertEquals("02:00:00:aa:bb:cc", ((TextView) activity.findViewById(R.id.titleMac)).getText().toString());
            assertEquals("Office", ((TextView) activity.findViewById(R.id.titletask)).getText().toString());

            // back is refused with a message while the check runs
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Any toast counts; the screen must stay open and must not have started another
            // activity yet.
            assertTrue(ShadowToast.shownToastCount() > 0);
            assertFalse(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());

            // Six seconds of looper time play the animation out. With the choreographer paused,
            // its frames only advance through idleFor, and after them the screen finishes and
            // starts the detail screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertTrue(activity.isFinishing());
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(NetDetectionDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The extra is read under the same decoded key the screen writes, and it carries the
            // values connectTo faked.
            MWifiInfo info = detail.getParcelableExtra(StringDecoder.decode("", ""));
            assertEquals("192.168.1.23", info.getIpAddress());
            assertEquals("Office", info.getWifiName());
            return detail;
        } finally {
            // Unpausing in finally means the paused state set by connectTo ends here even when an
            // assertion above fails.
            ShadowChoreographer.setPaused(false);
        }
    }

    @Test
    public void ticksFillTheRowsThenTheDetailScreenOpens() throws Exception {
        // setup() takes the activity through create, start and resume, so the detection is already
        // running when runDetection starts polling.
        NetDetectionActivity activity = Robolectric.buildActivity(NetDetectionActivity.class).setup().get();
        Intent detail = runDetection(activity);

        // Built from the intent that runDetection returned, so the detail screen reads the same
        // MWifiInfo extra.
        NetDetectionDetailActivity result = Robolectric.buildActivity(NetDetectionDetailActivity.class, detail).setup().get();
        // getCreatedFromResId reports which resource the icon's drawable came from; with the faked
        // connection, the result is the safe icon.
        assertEquals(R.drawable.result_net_safe,
                shadowOf(((android.widget.ImageView) result.findViewById(R.id.resultIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, result.findViewById(R.id.homeView).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.rateView).getVisibility());
        result.findViewById(R.id.actionButton).performClick();
        assertEquals(NetAccelerateActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Back with a null event finishes the detail screen, unlike the detection screen, which
        // refuses it.
        result.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(result.isFinishing());
    }
}
