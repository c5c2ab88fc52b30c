package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.animation;

import android.view.animation.Animation;

/** An animation listener whose callbacks do nothing: override only those needed. */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
