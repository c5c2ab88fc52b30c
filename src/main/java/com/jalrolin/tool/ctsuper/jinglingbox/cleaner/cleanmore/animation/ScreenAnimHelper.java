/*
 * Starts animations on views: either an XML animation resource with an optional listener, or a
 * RotateSlideAnimation sized to the current screen width.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.animation;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class ScreenAnimHelper {

    private static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 播放指定View的动画
     */
    public static void playAnimation(Context context, View toAnimateView, int anim, SimpleAnimationListener listener) {
        Animation animation = AnimationUtils.loadAnimation(context, anim);
        // Without a listener the animation still plays, just unobserved.
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        toAnimateView.startAnimation(animation);
    }

    public static void playRotateSlideAnimation(Context context, View toAnimateView) {
        int screenWidth = getScreenWidth(context);
        Animation animation = new RotateSlideAnimation(screenWidth);
        // RotateSlideAnimation.initialize also sets infinite repeat when the animation starts.
        animation.setRepeatCount(Animation.INFINITE);
        toAnimateView.startAnimation(animation);
    }

}
