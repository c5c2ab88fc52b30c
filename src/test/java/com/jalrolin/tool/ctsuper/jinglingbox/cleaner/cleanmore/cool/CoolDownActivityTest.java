/*
 * Runs the cool-down screen twice in one test and checks the hint text timing and where each run
 * leads. The hint text must change between 3.9 s and 4.1 s. The screen must finish and start its
 * next screen once it is made visible. The first run must open the once screen with isFirst set,
 * and the second must open the result screen.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.cool;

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
public class CoolDownActivityTest {

    @Before
    public void loadAnimationsOnTheCallingThread() {
        // Runs Lottie's loading tasks inline on the calling thread, so the animation is loaded
        // before the test drives frames instead of arriving later from a background executor.
        LottieTask.EXECUTOR = Runnable::run;
    }

    /**
     * Advances the main looper clock by the given number of milliseconds, running everything due
     * in that span.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The hint changes 4 s after start; the animation plays once the screen is shown (Robolectric's
     * frames then run it through) and the next screen opens at its end.
     */
    private Intent runCoolDown() {
        // The screen is resumed but not yet visible, so the animation does not play until
        // visible() is called below.
        ActivityController<CoolDownActivity> controller = Robolectric.buildActivity(CoolDownActivity.class).create().start().resume();
        CoolDownActivity activity = controller.get();
        // At 3900 ms the hint must still differ from the final text; the next 200 ms cross the 4 s
        // mark and the text must change.
        idle(3900);
        assertNotEquals("温度已降低", activity.hintView.getText().toString());
        idle(200);
        assertEquals("温度已降低", activity.hintView.getText().toString());
        assertFalse(activity.isFinishing());
        // Making the screen visible lets Robolectric's frames play the animation through. The
        // screen must have finished by the time visible() returns.
        controller.visible();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTheOnceScreenLaterRunsTheResultScreen() {
        Intent first = runCoolDown();
        assertEquals(CoolDownOnceActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(first.getBooleanExtra("isFirst", false));

        // The second run, in the same test, must go to the result screen, so the first run leaves
        // state behind that changes the second run's target.
        Intent second = runCoolDown();
        assertEquals(CoolDownResultActivity.class.getName(), second.getComponent().getClassName());
    }
}
