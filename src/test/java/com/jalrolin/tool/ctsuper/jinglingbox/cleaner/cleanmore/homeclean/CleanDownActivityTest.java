/*
 * Drives the clean-down screen through its timed hint change and its hand-off to the next screen.
 * The activity runs on Robolectric's paused main looper, so simulated time is advanced past the
 * hint change, and then making the activity visible lets it finish and start the next screen.
 * Running it twice shows that the first run goes to the once screen with isFirst set, and a later
 * run goes to the result screen.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.homeclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.airbnb.lottie.LottieTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CleanDownActivityTest {

    @Before
    public void loadAnimationsOnTheCallingThread() {
        // Makes Lottie run its loading tasks on the calling thread, so the animation is ready
        // without background threads. The field is static, so it is set again before every test.
        LottieTask.EXECUTOR = Runnable::run;
    }

    private static void idle(long millis) {
        // Advances the main looper's simulated clock and runs every task posted for that span. No
        // real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The hint changes 5.6 s after start; the next screen opens when the shown animation ends. */
    private Intent runCleanDown() {
        // The activity is created, started and resumed but not yet made visible.
        ActivityController<CleanDownActivity> controller = Robolectric.buildActivity(CleanDownActivity.class).create().start().resume();
        CleanDownActivity activity = controller.get();
        // 5500 ms stays short of the 5.6 s switch, so the hint must still differ from the cleaning
        // text.
        idle(5500);
        assertNotEquals("正在清理中…", activity.hintView.getText().toString());
        // Another 200 ms brings the clock to 5700 ms, past the switch.
        idle(200);
        assertEquals("正在清理中…", activity.hintView.getText().toString());
        assertFalse(activity.isFinishing());
        // Until visible() the activity is not finishing. Right after it, the activity has finished
        // and queued its next screen.
        controller.visible();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTheOnceScreenLaterRunsTheResultScreen() {
        Intent first = runCleanDown();
        assertEquals(CleanDownOnceActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(first.getBooleanExtra("isFirst", false));

        // This run depends on state the first run left behind, so the two runs must stay in this
        // order.
        Intent second = runCleanDown();
        assertEquals(CleanDownResultActivity.class.getName(), second.getComponent().getClassName());
    }
}
