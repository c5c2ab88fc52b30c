/*
 * Drags a 400 by 400 MScrollBackLayout with synthetic touch events and checks where its child ends
 * up once settled. A drag past half the width slides the child fully out to the right and reports
 * onFinish. A shorter drag slides it back to 0 while still reporting positions.
 */
package com.jalrolin.tool.android.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MScrollBackLayoutTest {

    /**
     * Filled by the listener set in dragContent; JUnit makes a new test instance per test, so the
     * list starts empty in each.
     */
    private final List<String> events = new ArrayList<>();

    private View dragContent(int toX) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MScrollBackLayout layout = new MScrollBackLayout(activity);
        View content = new View(activity);
        layout.addView(content, new ViewGroup.LayoutParams(400, 400));
        // Called by hand because the layout is built in code, so no inflation calls it.
        layout.onFinishInflate();
        layout.setmCallBack(new MScrollBackLayout.PositionListener() {
            @Override
            public void onPositionChanged(int pos) {
                events.add("pos");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        activity.setContentView(layout, new ViewGroup.LayoutParams(400, 400));
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        // Down at x 20, then a move every 20 px from 40 up to toX. With toX 300 the drag is 280
        // px, past half of 400; with toX 120 it is 100 px.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int x = 40; x <= toX; x += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 20, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, toX, 20, 0));
        // Sixty 16 ms frames, about 960 ms, with computeScroll called after each to step the
        // settle animation.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            layout.computeScroll();
        }
        return content;
    }

    @Test
    public void dragPastHalfSlidesOutAndFinishes() {
        View content = dragContent(300);
        assertEquals(400, content.getLeft());
        assertTrue(events.contains("finish"));
    }

    @Test
    public void shortDragSlidesBack() {
        View content = dragContent(120);
        assertEquals(0, content.getLeft());
        assertTrue(events.contains("pos"));
        assertTrue(!events.contains("finish"));
    }
}
