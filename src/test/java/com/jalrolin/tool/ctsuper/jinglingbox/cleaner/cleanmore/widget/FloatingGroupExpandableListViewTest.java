/*
 * Robolectric test of FloatingGroupExpandableListView, which pins the header of the group whose
 * rows are on top and reports it through FloatingGroupScrollListener. A list of two groups with
 * twenty children each is scrolled to set positions and drawn into a bitmap, since the pinned
 * header is worked out while drawing. The listener's last view and offset are stored in the fields
 * and checked after each draw, and a tap on the pinned strip is sent as raw touch events.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FloatingGroupExpandableListViewTest {

    /**
     * Last header and vertical offset the listener reported; both are reset to null before each
     * draw, so a null offset means that draw reported nothing.
     */
    private View floatingView;
    private Integer floatingOffset;

    private void draw(FloatingGroupExpandableListView list) {
        // Lets pending layout from setSelectionFromTop or expandGroup run on the main looper
        // before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        floatingView = null;
        floatingOffset = null;
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void tap(FloatingGroupExpandableListView list, float y) {
        // A down and an up at the same point, ten milliseconds apart, which the list reads as a
        // tap at x 5.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, y, 0));
    }

    @Test
    public void pinsTheScrolledGroupLetsTheNextOnePushItAndTakesTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        for (int g = 0; g < 2; g++) {
            groups.add(Collections.singletonMap("t", "group " + g));
            List<Map<String, String>> items = new ArrayList<>();
            for (int c = 0; c < 20; c++) {
                items.add(Collections.singletonMap("t", "item " + c));
            }
            children.add(items);
        }
        FloatingGroupExpandableListView list = new FloatingGroupExpandableListView(activity);
        list.setAdapter(new SimpleExpandableListAdapter(activity,
                groups, android.R.layout.simple_expandable_list_item_1, new String[]{"t"}, new int[]{android.R.id.text1},
                children, android.R.layout.simple_expandable_list_item_1, new String[]{"t"}, new int[]{android.R.id.text1}));
        list.setOnScrollFloatingGroupListener(new FloatingGroupExpandableListView.FloatingGroupScrollListener() {
            @Override
            public void onScrollFloatingGroup(View groupView, int offsetY) {
                floatingView = groupView;
                floatingOffset = offsetY;
            }
        });
        activity.setContentView(list);
        list.expandGroup(0);
        list.expandGroup(1);

        // The group row itself at the top: nothing pinned.
        draw(list);
        // No header is reported because group 0's own row is in view at the top.
        assertNull(floatingOffset);

        int group1 = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1));
        // Five rows above group 1 puts group 0's children at the top, so group 0 is pinned flush
        // with offset 0.
        list.setSelectionFromTop(group1 - 5, 0);
        draw(list);
        assertEquals("group 0", ((TextView) floatingView.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(0, (int) floatingOffset);

        // Group 1 now starts 10 pixels below the top and pushes the pinned header up: for a
        // 48-pixel header the offset is 10 minus 48, or -38, leaving a 10-pixel strip visible.
        list.setSelectionFromTop(group1, 10);
        draw(list);
        int height = floatingView.getHeight();
        assertTrue(height > 10);
        assertEquals(10 - height, (int) floatingOffset);

        // A tap on the visible part of the pinned header clicks (here: collapses) its group.
        tap(list, 5);
        // The tap at y 5 fell inside that strip, so it reached the pinned group 0 header.
        assertFalse(list.isGroupExpanded(0));
    }
}
