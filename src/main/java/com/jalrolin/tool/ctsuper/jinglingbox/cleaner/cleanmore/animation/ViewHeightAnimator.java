/*
 * Animates a view's layout height by driving a 1..100 integer animator and turning each value into
 * a fraction, either at two fixed speeds or through a caller-supplied float callback.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.animation;

import android.view.View;

import com.nineoldandroids.animation.IntEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class ViewHeightAnimator {

    public interface FloatCallback {
        void call(float value);
    }

    public static void animateHeightSlow(View view, int fromHeight, int toHeight) {
        // The listener writes the layout params on every frame, so views without them are skipped.
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        ViewHelper.setPivotX(view, 0.5f);
        ViewHelper.setPivotY(view, 0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            private IntEvaluator evaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Values 1..100 become 0.01..1.0 and IntEvaluator maps that onto the heights; e.g.
                // 0 to 300 gives 3 on the first frame and 300 on the last.
                float step = ((Integer) animation.getAnimatedValue()) / 100.0f;
                view.getLayoutParams().height = evaluator.evaluate(step, fromHeight, toHeight);
                // Changing the height field alone does not re-lay out the view; requestLayout
                // applies it.
                view.requestLayout();
            }
        });
        animator.setDuration(900).start();
    }

    /**
     * 创建属性动画的计时器
     */
    public static ValueAnimator createAnimator(FloatUpdateListener listener) {
        // The animator is returned unstarted and with no duration set, so the caller sets the
        // duration and starts it.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(listener);
        return animator;
    }

    public static void animateHeightFast(View view, int fromHeight, int toHeight) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            private IntEvaluator evaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float step = ((Integer) animation.getAnimatedValue()) / 100.0f;
                view.getLayoutParams().height = evaluator.evaluate(step, fromHeight, toHeight);
                view.requestLayout();
            }
        });
        // Works like the slow variant, but runs over 200 ms and does not set pivots.
        animator.setDuration(200).start();
    }


    public static class FloatUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private FloatCallback callback;

        public FloatUpdateListener(FloatCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // callback must be non-null; it receives 0.01 first and 1.0 last.
            float step = ((Integer) animation.getAnimatedValue()) / 100.0f;
            callback.call(step);
        }
    }
}
