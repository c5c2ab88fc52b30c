/*
 * Tests BaseAutoScrollUpTextView through a small subclass and also tests CircularProgress. The
 * adapter must repeat three items endlessly and report the data index on click. With one item it
 * must not repeat. Timed scrolling must advance rows while running, accept a tap, and halt on
 * stop. CircularProgress must turn while shown and keep its angle once hidden.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    /**
     * Minimal subclass: getAdertisementHeight returns a fixed 40 and each item is shown with a "#
     * " prefix.
     */
    static class NewsScrollView extends BaseAutoScrollUpTextView<String> {
        NewsScrollView(Context context) {
            super(context);
        }

        @Override
        protected int getAdertisementHeight() {
            return 40;
        }

        @Override
        public String getItemText(String item) {
            return "# " + item;
        }
    }

    @Test
    public void scrollViewRepeatsItemsEndlesslyAndReportsDataIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsScrollView view = new NewsScrollView(activity);
        List<Integer> clicks = new ArrayList<>();
        view.setOnItemClickListener(clicks::add);
        view.setData(new ArrayList<>(Arrays.asList("a", "b", "c")));
        ListAdapter adapter = view.getAdapter();
        // With three items the adapter reports Integer.MAX_VALUE rows, so the list can keep
        // scrolling.
        assertEquals(Integer.MAX_VALUE, adapter.getCount());
        // Position 7 maps to 7 % 3 = 1, item "b"; the click must report that data index 1, not the
        // adapter position 7.
        View row = adapter.getView(7, null, view);
        assertEquals("# b", ((TextView) row.findViewById(R.id.tv_info)).getText().toString());
        row.performClick();
        assertEquals(Arrays.asList(1), clicks);

        view.setData(new ArrayList<>(Arrays.asList("only")));
        // A single item gives a count of exactly 1, with no endless repeat.
        assertEquals(1, view.getAdapter().getCount());
    }

    /**
     * Advances the clock 100 ms at a time so each step's frames and posted callbacks run in order,
     * not as one long jump; 3500 gives 35 steps.
     */
    private static void idleInSteps(int millis) {
        for (int t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void scrollViewStepsARowEachIntervalUntilStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // frames run as the clock moves, not at once on every idle
        ShadowChoreographer.setPaused(true);
        try {
            NewsScrollView view = new NewsScrollView(activity);
            List<Integer> clicks = new ArrayList<>();
            view.setOnItemClickListener(clicks::add);
            view.setData(new ArrayList<>(Arrays.asList("a", "b", "c")));
            activity.setContentView(view);
            view.startScroll();
            idleInSteps(3500);
            // By 3.5 s of running the list has moved two rows, so adapter position 2 is at the
            // top.
            assertEquals(2, view.getFirstVisiblePosition());

            // a touch tap on the second row (row 3, item "a") while it runs reaches the listener
            idleInSteps(200);
            // With position 2 at the top, child 1 is adapter position 3, which maps to 3 % 3 = 0.
            View row = view.getChildAt(1);
            // The tap lands at x 1 and the vertical middle of that row, using the same down time
            // for both events.
            float y = row.getTop() + row.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, y, 0));
            // Lets anything the list posted on ACTION_UP run before the recorded clicks are
            // checked.
            ShadowLooper.idleMainLooper();
            assertEquals(Arrays.asList(0), clicks);

            view.stopScroll();
            idleInSteps(3000);
            // After stopScroll, three more seconds must leave the top position unchanged at 2.
            assertEquals(2, view.getFirstVisiblePosition());
        } finally {
            // Unpauses in finally, so later tests get normal frame timing even if an assertion
            // above fails.
            ShadowChoreographer.setPaused(false);
        }
    }

    @Test
    public void circularProgressTurnsWhileShownAndStopsWhenHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircularProgress progress = new CircularProgress(activity);
        activity.setContentView(progress);
        // 400 ms of shown time must have moved the angle above 0.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        float turning = progress.getCurrentGlobalAngle();
        assertTrue(turning > 0);

        // The angle is read right after hiding, and another 400 ms must leave it exactly the same.
        progress.setVisibility(View.GONE);
        float stopped = progress.getCurrentGlobalAngle();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(stopped, progress.getCurrentGlobalAngle(), 0f);
    }
}
