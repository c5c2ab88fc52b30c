/*
 * Lets the user drag the layout's first child sideways, then either snaps it back or slides it one
 * full width to the right, reporting each position to a listener. A ViewDragHelper receives
 * touches through onInterceptTouchEvent and onTouchEvent. Its callback holds vertical movement at
 * 0 and records whether the child has passed half its width. onLayout records the rest and end
 * points that a release settles to, and computeScroll drives that settle frame by frame.
 */
package com.jalrolin.tool.android.weight;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.jalrolin.tool.android.common.StringDecoder;

public class MScrollBackLayout extends LinearLayout {


    private ViewDragHelper dragHelper;
    private String tag = StringDecoder.decode("", "");
    /**
     * First child, set after inflation; it is the only view the drag helper will capture.
     */
    View contentView;
    private Point startPosition = new Point();
    private Point endPosition = new Point();
    /**
     * True while the child's left edge is past half its width; it decides where a release settles.
     */
    boolean passedThreshold = false;
    private int contentWidth;
    /**
     * Optional; when null, no positions or finish events are reported.
     */
    PositionListener callBack;

    public PositionListener getmCallBack() {
        return callBack;
    }

    public void setmCallBack(PositionListener callBack) {
        this.callBack = callBack;
    }

    public MScrollBackLayout(@NonNull Context context) {
        super(context);
        initDragHelper();
    }

    public MScrollBackLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();

    }

    public MScrollBackLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();

    }


    private void initDragHelper() {
        // A sensitivity of 1f keeps the helper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == contentView;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                Log.e(tag, StringDecoder.decode("", "") + left);
                Log.e(tag, StringDecoder.decode("", "") + dx);
                // For example, with a child 1000 pixels wide, a left of 501 passes the threshold
                // and 500 does not. left is returned unchanged, so sideways movement has no bound.
                if (left > contentWidth / 2) {
                    passedThreshold = true;
                } else {
                    passedThreshold = false;
                }
                return left;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Returning 0 pins the child's top at 0, so only sideways drags move it.
                return 0;
            }


            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                super.onEdgeDragStarted(edgeFlags, pointerId);
            }

            // 释放手指后执行。多用于View的复位
            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                Log.e(tag, StringDecoder.decode("", "") + xvel);
                Log.e(tag, StringDecoder.decode("", "") + yvel);
                if (releasedChild == contentView) {
                    // Settling only starts the animation; invalidate leads to computeScroll, which
                    // carries it on.
                    if (passedThreshold) {
                        dragHelper.settleCapturedViewAt(endPosition.x, endPosition.y);
                    } else {
                        dragHelper.settleCapturedViewAt(startPosition.x, startPosition.y);
                    }
                    invalidate();
                }
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                Log.e(tag, StringDecoder.decode("", "") + left + StringDecoder.decode("", "" ) + top);
                if(callBack != null) {
                    callBack.onPositionChanged(left);
                }
                // Called on every position change at or past the full width, so a drag beyond that
                // point reports onFinish repeatedly.
                if (left >= contentWidth) {
                    if(callBack != null){
                        callBack.onFinish();
                    }
                }

            }
        });
        // Edge tracking is on for the bottom edge only, and onEdgeDragStarted just defers to the
        // default.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of each gesture coming to this layout after the down
        // event.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while the settle is still moving, so the view redraws and
        // this runs again.
        if(dragHelper.continueSettling(true)){
            invalidate();
        }
    }

    // 在加载布局的xml文件后调用此方法
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The rest point is the child's laid-out position, and the end point is one child width
        // further right at the same top. contentView must already be set here, which the first
        // inflated child provides.
        startPosition.x = contentView.getLeft();
        startPosition.y = contentView.getTop();
        endPosition.x = contentView.getLeft() + contentView.getWidth();
        endPosition.y = contentView.getTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(contentView != null) {
            // The measured width gives both the half-width threshold and the finish distance used
            // in the callback.
            contentWidth = contentView.getMeasuredWidth();
        }
        Log.e(tag, StringDecoder.decode("", "") + contentWidth);
    }

    public interface PositionListener{
        void onPositionChanged(int pos);
        void onFinish();
    }
}
