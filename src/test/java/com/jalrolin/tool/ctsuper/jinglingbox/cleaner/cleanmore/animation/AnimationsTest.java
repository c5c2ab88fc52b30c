/*
 * Checks three animation helpers by advancing time through Robolectric. RotateSlideAnimation is
 * checked by sampling its transform matrix at chosen times. ScreenAnimHelper is checked for
 * starting a resource animation with a listener and an endlessly repeating rotate slide on a view.
 * ViewHeightAnimator is checked for driving a view's layout height to a target and for handing its
 * animated values to a listener.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AnimationsTest {

    /**
     * Asks the animation for its transformation at an absolute time and returns the nine matrix
     * values; callers read them through the Matrix.MTRANS_X and Matrix.MSCALE_X indexes.
     */
    private static float[] matrixAt(Animation animation, long time) {
        Transformation t = new Transformation();
        animation.getTransformation(time, t);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        return values;
    }

    @Test
    public void rotateSlideGoesRightThenFlipsAndComesBack() {
        RotateSlideAnimation animation = new RotateSlideAnimation(1080);
        // The view is 100 wide and 50 high, so its centre x is 50. The 100 and the constructor's
        // 1080 both enter the expected offsets below.
        animation.initialize(100, 50, 0, 0);
        // With the start time at 0, each time passed to matrixAt is an offset into the 4000 ms
        // cycle; 1000 falls in the first half and 3000 in the second.
        animation.setStartTime(0);
        assertEquals(4000, animation.getDuration());
        assertEquals(Animation.INFINITE, animation.getRepeatCount());
        // first half: (1080 + 100) * 2 * 0.25 - 100
        float[] out = matrixAt(animation, 1000);
        // 1180 * 2 = 2360, a quarter of that is 590, and 590 - 100 = 490.
        assertEquals(490f, out[Matrix.MTRANS_X], 0.01f);
        assertEquals(1f, out[Matrix.MSCALE_X], 0.01f);
        // second half: turned 180 degrees about the centre, then 0.25 * (2360 + 200) - 100
        out = matrixAt(animation, 3000);
        assertEquals(-1f, out[Matrix.MSCALE_X], 0.01f);
        // The half turn about centre x 50 gives 100, and 0.25 * 2560 - 100 = 540, so the x
        // translation is 640 with the x scale flipped to -1.
        assertEquals(100f + 540f, out[Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void screenAnimHelperPlaysResourceWithListenerAndRotateSlideForever() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 100));
        List<String> calls = new ArrayList<>();
        // Plays the platform fade_in resource; the anonymous listener overrides only
        // onAnimationEnd and records each call.
        ScreenAnimHelper.playAnimation(activity, view, android.R.anim.fade_in,
                new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        calls.add("end");
                    }
                });
        // Two seconds outlasts the fade, so the end callback must have fired exactly once by then.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, calls.size());

        // Replaces the fade on the same view. The view's current animation must be a
        // RotateSlideAnimation set to repeat forever.
        ScreenAnimHelper.playRotateSlideAnimation(activity, view);
        assertTrue(view.getAnimation() instanceof RotateSlideAnimation);
        assertEquals(Animation.INFINITE, view.getAnimation().getRepeatCount());
    }

    @Test
    public void viewHeightAnimatorReachesTargetAndSkipsViewsWithoutParams() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        // The view starts at height 0 inside a FrameLayout, so it has layout params for
        // ViewHeightAnimator to change.
        root.addView(view, new FrameLayout.LayoutParams(100, 0));
        activity.setContentView(root);
        ViewHeightAnimator.animateHeightFast(view, 0, 300);
        // The fast animation from 0 to 300 has to finish within 500 ms of looper time.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(300, view.getLayoutParams().height);
        ViewHeightAnimator.animateHeightSlow(view, 300, 40);
        // The slow animation from 300 down to 40 has to finish within 1500 ms.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(40, view.getLayoutParams().height);

        ViewHeightAnimator.animateHeightFast(new View(activity), 0, 300); // no params: nothing runs

        List<Float> steps = new ArrayList<>();
        // FloatUpdateListener hands each animated value to the given consumer. After a 100 ms run,
        // the last value received must be 1.0.
        ValueAnimator animator = ViewHeightAnimator.createAnimator(
                new ViewHeightAnimator.FloatUpdateListener(steps::add));
        animator.setDuration(100).start();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1.0f, steps.get(steps.size() - 1), 0.0001f);
    }
}
