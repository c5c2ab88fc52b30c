/*
 * Plays a Lottie clean animation and, once it ends, hands off to a follow-up screen. onCreate
 * starts the animation with an AnimationEndListener whose end callback calls jump(true).
 * Separately, a delayed post on the shared handler swaps the hint text after 5.6 seconds. jump
 * reads a CleanPrefs flag so that the once screen appears on the first run and the result screen
 * on every later run.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.homeclean;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.ImmersiveActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.CleanPrefs;

public class CleanDownActivity extends ImmersiveActivity {

    LottieAnimationView animationView;
    Handler handler = new Handler();
    TextView hintView;

    /**
     * The flag is set before the launch, so any later call goes to CleanDownResultActivity.
     * finish() removes this screen, so going back does not replay the animation. isFirst is
     * forwarded unchanged as an extra.
     */
    public void jump(boolean isFirst) {
        Intent intent = null;
        if (CleanPrefs.isCleanDownOnceShown(CleanDownActivity.this)) {
            intent = new Intent(CleanDownActivity.this, CleanDownResultActivity.class);
        } else {
            CleanPrefs.setCleanDownOnceShown(CleanDownActivity.this, true);
            intent = new Intent(CleanDownActivity.this, CleanDownOnceActivity.class);
        }
        intent.putExtra("isFirst", isFirst);
        startActivity(intent);
        finish();
    }

    private class AnimationEndListener implements Animator.AnimatorListener {

        public AnimationEndListener() {

        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Runs when the animation stops, and is the only caller of jump in this class.
            jump(true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_down);
        animationView = findViewById(R.id.lottieAnimView);
        animationView.setAnimation("清理体内页面json/建议清理/建议清理.json");
        animationView.addAnimatorListener(new AnimationEndListener());
        animationView.playAnimation();
        hintView = findViewById(R.id.lottieHint);
        // The 5600 ms delay counts from onCreate and does not depend on when the animation ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintView.setText("正在清理中…");
            }
        }, 5600);
    }

}
