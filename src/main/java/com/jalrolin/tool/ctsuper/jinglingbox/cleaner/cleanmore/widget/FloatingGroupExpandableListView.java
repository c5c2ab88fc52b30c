/*
 * After the normal drawing, dispatchDraw finds the expanded group that the first visible row
 * belongs to. It binds a reused header view for that group from the adapter and paints it over the
 * top of the list. dispatchTouchEvent then uses the group position and bottom edge stored by the
 * last draw to turn a tap on that area into a group click. The two methods share
 * floatingGroupPosition and floatingBottom, so touch handling follows whatever was drawn last.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that keeps the header of the expanded group being scrolled through pinned
 * at its top. The next group's row pushes it up; the listener gets the pinned view and how far it
 * is pushed (0 or less). A tap on the pinned header clicks that group.
 */
public class FloatingGroupExpandableListView extends ExpandableListView {

    /**
     * Kept here so drawing can ask for group views and ids; it is null until setAdapter.
     */
    private ExpandableListAdapter adapter;
    /**
     * Passed back as convertView on each draw; cleared when the adapter changes so a view bound by
     * the old adapter is not handed to the new one.
     */
    private View floatingGroupView;
    /**
     * Group pinned at the last draw, or -1 for none; touches count as header taps only while this
     * is 0 or more.
     */
    private int floatingGroupPosition = -1;
    /**
     * Bottom edge of the pinned header in view coordinates, including top padding and the push
     * offset.
     */
    private int floatingBottom;
    /**
     * Set on ACTION_DOWN, so a press that starts elsewhere and ends on the header is not a click.
     */
    private boolean touchOnFloatingGroup;
    private FloatingGroupScrollListener scrollListener;

    public FloatingGroupExpandableListView(Context context) {
        super(context);
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
        floatingGroupView = null;
    }

    public void setOnScrollFloatingGroupListener(FloatingGroupScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int group = -1;
        if (adapter != null && getChildCount() > 0) {
            // Maps the first visible flat row to a packed group/child position.
            long packed = getExpandableListPosition(getFirstVisiblePosition());
            int type = getPackedPositionType(packed);
            // The group's own row still fully in view needs no pinned copy.
            if (type == PACKED_POSITION_TYPE_CHILD
                    || (type == PACKED_POSITION_TYPE_GROUP && getChildAt(0).getTop() < 0)) {
                group = getPackedPositionGroup(packed);
            }
        }
        // A collapsed group has no children scrolling under its header, so nothing is pinned.
        if (group < 0 || !isGroupExpanded(group)) {
            floatingGroupPosition = -1;
            return;
        }
        floatingGroupView = adapter.getGroupView(group, true, floatingGroupView, this);
        floatingGroupPosition = group;
        // The header is measured to the list's inner width with unbounded height, then laid out at
        // the origin, because drawing translates the canvas instead.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        floatingGroupView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = floatingGroupView.getMeasuredHeight();
        floatingGroupView.layout(0, 0, width, height);
        int offsetY = 0;
        // This is the next group's header row relative to the first visible row; if it is on
        // screen, the pinned header is pushed up by its overlap. With height 60, a next top of 40
        // gives min(0, -20) = -20, and a next top of 100 gives 0.
        int next = getFlatListPosition(getPackedPositionForGroup(group + 1)) - getFirstVisiblePosition();
        if (group + 1 < adapter.getGroupCount() && next >= 0 && next < getChildCount()) {
            offsetY = Math.min(0, getChildAt(next).getTop() - height);
        }
        floatingBottom = getPaddingTop() + height + offsetY;
        if (scrollListener != null) {
            scrollListener.onScrollFloatingGroup(floatingGroupView, offsetY);
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offsetY);
        floatingGroupView.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ev.getY() is in this view's coordinates, the same as floatingBottom.
        boolean inside = floatingGroupPosition >= 0 && ev.getY() < floatingBottom;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchOnFloatingGroup = inside;
        }
        if (touchOnFloatingGroup && inside && ev.getAction() == MotionEvent.ACTION_UP) {
            touchOnFloatingGroup = false;
            // The row under the header already got the down event; a cancel copy clears its
            // pressed state and stops its own click before the group is clicked.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            performItemClick(floatingGroupView, getFlatListPosition(getPackedPositionForGroup(floatingGroupPosition)),
                    adapter.getGroupId(floatingGroupPosition));
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface FloatingGroupScrollListener {
        void onScrollFloatingGroup(View groupView, int offsetY);
    }
}
