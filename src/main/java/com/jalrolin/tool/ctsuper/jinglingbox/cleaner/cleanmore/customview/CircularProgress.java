/*
 * Draws an indeterminate spinner: a round-capped arc that turns steadily while it repeatedly grows
 * and shrinks, optionally over a centred logo bitmap. Two ObjectAnimators drive it through the
 * custom Property objects. One moves globalAngle to 360 every 1600 ms and the other moves
 * sweepAngle to 300 every 900 ms, and each setter invalidates so draw reads fresh values. Each
 * sweep repeat flips forward, which draw uses to decide which end of the arc moves. start and stop
 * are guarded by running and are driven by attach, detach and visibility changes.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.jalrolin.tool.ctsuper.jinglingbox.R;

/**
 * 自定义圆形加载器
 */

public class CircularProgress extends View {

    private static final int ROTATION_DURATION = 1600;
    private static final int SWEEP_DURATION = 900;

    /**
     * This is the gap kept open in the circle: the sweep animates to 360 - 2 * 30 = 300 degrees,
     * and draw adds or removes 30 around that.
     */
    private static final int ARC_GAP_ANGLE = 30;
    private static final float DEFAULT_STROKE_DP = 2.5f;

    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    private static final Interpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();


    private Paint paint;

    private final RectF arcBounds = new RectF();

    private float strokeWidth;
    private boolean showLogo;

    private Bitmap logo;
    private int arcColor;

    private float baseAngle;//基本角度
    private float globalAngle;//总角度
    private float sweepAngle;//移动角度
    private boolean running;
    private int colorIndex;
    private boolean forward = true;//正反转

    private ObjectAnimator rotateAnimator;//旋转动画
    private ObjectAnimator sweepAnimator;//移动动画

    private Property<CircularProgress, Float> globalAngleProperty = new Property<CircularProgress, Float>
            (Float.class, "angle") {

        @Override
        public Float get(CircularProgress object) {
            return object.getCurrentGlobalAngle();
        }

        @Override
        public void set(CircularProgress object, Float value) {
            object.setCurrentGlobalAngle(value);
        }
    };

    private Property<CircularProgress, Float> sweepAngleProperty = new Property<CircularProgress, Float>
            (Float.class, "arc") {

        @Override
        public Float get(CircularProgress object) {
            return object.getCurrentSweepAngle();
        }

        @Override
        public void set(CircularProgress object, Float value) {
            object.setCurrentSweepAngle(value);
        }
    };


    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final float density = context.getResources().getDisplayMetrics().density;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgress,
                defStyleAttr, 0);

        // Styleable attributes are read by index. Index 0 is the stroke width, defaulting to 2.5
        // dp (7.5 px at density 3), and index 1 is whether the logo shows, defaulting to true.
        strokeWidth = typedArray.getDimension(R.styleable.CircularProgress_borderWidth,
                DEFAULT_STROKE_DP * density);

        showLogo = typedArray.getBoolean(R.styleable.CircularProgress_showLogo, true);
        typedArray.recycle();
        logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_logo);
        arcColor = context.getResources().getColor(R.color.loading_arc);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(arcColor);

        initAnimators();
    }



    private boolean isRunning() {
        return running;
    }

    /**
     * 初始化旋转和移动动画
     */
    private void initAnimators() {
        // With a single end value, the start is read through the property getter when the animator
        // first starts. globalAngle is then 0, so each RESTART cycle runs from 0 to 360.
        rotateAnimator = ObjectAnimator.ofFloat(this, globalAngleProperty, 360f);
        rotateAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        rotateAnimator.setDuration(ROTATION_DURATION);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);

        sweepAnimator = ObjectAnimator.ofFloat(this, sweepAngleProperty, 360 - 2 * ARC_GAP_ANGLE);
        sweepAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
        sweepAnimator.setDuration(SWEEP_DURATION);
        sweepAnimator.setRepeatMode(ValueAnimator.RESTART);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);

        sweepAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                onSweepRepeat();
            }
        });
    }

    /**
     * Runs on every sweep repeat. The base angle moves 60 degrees, wrapping at 360, only when the
     * flip returns to forward, which happens once every two sweeps (1800 ms).
     */
    private void onSweepRepeat() {
        forward = !forward;
        if (forward) {
            colorIndex = (colorIndex + 1) % 4;
            baseAngle = (baseAngle + 60) % 360;
        }
    }


    /**
     * 开始动画
     */
    public void start() {
        // Starting is skipped while already running or when this view is not VISIBLE, so repeated
        // calls from the lifecycle hooks start the animators only once.
        if (isRunning()) {
            return;
        }

        if (getVisibility() != View.VISIBLE) {
            return;
        }

        running = true;
        rotateAnimator.start();
        sweepAnimator.start();
        invalidate();
    }

    /**
     * 停止动画
     */
    public void stop() {
        if (!isRunning()) {
            return;
        }

        running = false;
        // running is cleared first so that a later start can restart both animators.
        rotateAnimator.end();
        sweepAnimator.end();
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (showLogo && logo != null) {
            final int centerX = getMeasuredWidth() / 2;
            final int centerY = getMeasuredHeight() / 2;

            // The logo is centred on the measured size and drawn with the arc paint.
            canvas.drawBitmap(logo, centerX - logo.getWidth() / 2,
                    centerY - logo.getHeight() / 2, paint);
        }
        // Forward case: with globalAngle 100, baseAngle 60 and sweepAngle 150, the arc starts at
        // 40 and spans 180, so its head advances. Backward case: it starts at 40 + 150 = 190 and
        // spans 360 - 150 - 30 = 180, so the tail advances while the head only turns with the
        // rotation.
        float startAngle = globalAngle - baseAngle;
        float sweepAngle = this.sweepAngle;
        if (forward) {
            paint.setColor(arcColor);
            sweepAngle += ARC_GAP_ANGLE;
        } else {
            startAngle += sweepAngle;
            sweepAngle = 360 - sweepAngle - ARC_GAP_ANGLE;
        }
        // arcBounds is set only in onSizeChanged, so it stays empty until the view has been sized.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }


    public float getCurrentGlobalAngle() {
        return globalAngle;
    }


    public float getCurrentSweepAngle() {
        return sweepAngle;
    }

    String name;

    public String getName() {
        return name;
    }

    @Override
    protected void onAttachedToWindow() {
        start();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //绘制圆弧的区域
        arcBounds.left = strokeWidth / 2f + 0.5f;
        // Bounds are inset by half the stroke plus 0.5 px so the round stroke stays inside the
        // view: a width of 100 with a 7.5 px stroke gives left 4.25 and right 95.75.
        arcBounds.right = w - strokeWidth / 2f - 0.5f;
        arcBounds.top = strokeWidth / 2f + 0.5f;
        arcBounds.bottom = h - strokeWidth / 2f - 0.5f;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // isShown also accounts for ancestors and the window. The second check repeats the
        // decision for this view's own change, and the running guard makes the duplicate call have
        // no effect.
        if (isShown()) { //shown == visible --> start
            start();
        } else {
            stop();
        }

        if (changedView == this) {
            if (visibility == VISIBLE) {
                start();
            } else {
                stop();
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }


    public void setCurrentGlobalAngle(float currentGlobalAngle) {
        globalAngle = currentGlobalAngle;
        invalidate();
    }


    public void setCurrentSweepAngle(float currentSweepAngle) {
        sweepAngle = currentSweepAngle;
        invalidate();
    }


    public void setName(String name) {
        this.name = name;
    }
}
