/*
 * Slides a view right across the screen, then flips it 180 degrees and slides it back, repeating
 * without end. initialize must run first, since it supplies the size and distance that
 * applyTransformation uses.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.animation;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class RotateSlideAnimation extends Animation {
    // 对象宽度，高度
    private int width, height;
    // 屏幕宽度
    private int screenWidth;
    // 移动总距离
    private int distance;

    public RotateSlideAnimation(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
                                       Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime <= 0.5f) {
            // At t=0.5 dx equals screenWidth; e.g. with a 1080-wide screen and a 100-wide view, dx
            // goes from -100 at t=0 up to 1080.
            float dx = distance * interpolatedTime - width;
            t.getMatrix().postTranslate(dx, 0);

        } else {
            // 后半段翻转180度后反向移动
            t.getMatrix().setRotate(180, width / 2.0f, height / 2.0f);
            // setRotate replaces the matrix before the translate; in the same example dx runs from
            // 1180 at t=0.5 down to -100 at t=1.
            float dx = (1.0f - interpolatedTime) * (distance + width * 2.0f) - width;
            t.getMatrix().postTranslate(dx, 0);

        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.width = width;
        this.height = height;
        this.distance = (screenWidth + width) * 2;
        // These settings override whatever the caller set before the animation started.
        setDuration(4000);
        setFillAfter(true);
        setRepeatCount(Animation.INFINITE);
        setInterpolator(new LinearInterpolator());
    }
}
