/*
 * Runs the shared detection scenario from the android.wifi test against this package's
 * NetDetectionActivity, after putting the application into a connected state.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetDetectionActivityTest {

    /** Same rows, ticks, info and hand-off as the android.wifi screen, on its own animation file. */
    @Test
    public void ticksFillTheRowsThenTheDetailScreenOpens() throws Exception {
        // The network is made connected before setup, so the activity is created against that
        // state.
        com.jalrolin.tool.android.wifi.NetDetectionActivityTest.connectTo(RuntimeEnvironment.getApplication());
        NetDetectionActivity activity = Robolectric.buildActivity(NetDetectionActivity.class).setup().get();
        com.jalrolin.tool.android.wifi.NetDetectionActivityTest.runDetection(activity);
    }
}
