/*
 * Draws the gauge entirely from progress and max. setProgress stores both, rotates the pointer and
 * requests a redraw, and onDraw sizes the semicircle from the current view bounds on every draw.
 * The track and progress paints share their stroke settings, and the stroke width scales with
 * screen density.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A half-circle gauge: a grey track over the upper half, the part value/max filled in white,
 * the title in the middle and an optional pointer view turned from -90 (empty) to 90 degrees
 * (full).
 */
public class SemicircleProgressView extends View {

    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private String title = "";
    private int progress;
    private int max = 100;
    private ImageView pointer;

    public SemicircleProgressView(Context context) {
        this(context, null);
    }

    public SemicircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        // Converts 8 dp to pixels; for example, at density 3 the stroke is 24 px.
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(0x55FFFFFF);
        // Copies the track's style and width so both arcs line up; only the colour differs.
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(36 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setPointer(ImageView pointer) {
        this.pointer = pointer;
        updatePointer();
    }

    public void setProgress(int progress, int max) {
        this.progress = progress;
        this.max = max;
        updatePointer();
        invalidate();
    }

    private void updatePointer() {
        if (pointer != null && max > 0) {
            // For example, progress 25 of 100 gives -90 + 45 = -45 degrees; a max of 0 or less
            // leaves the pointer where it was.
            pointer.setRotation(-90 + 180f * progress / max);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = trackPaint.getStrokeWidth();
        // The radius fits both half the width and the full height, minus one stroke so the arc
        // stays inside the view; the centre sits one stroke above the bottom edge.
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() - stroke;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at 180 degrees (the left side) and sweeps 180 degrees clockwise over the
        // top. The progress arc sweeps 180 × progress / max degrees, for example 90 degrees at
        // half.
        canvas.drawArc(oval, 180, 180, false, trackPaint);
        if (max > 0) {
            canvas.drawArc(oval, 180, 180f * progress / max, false, progressPaint);
        }
        // The title's baseline sits a third of the radius above the centre.
        canvas.drawText(title, cx, cy - radius / 3, textPaint);
    }
}
