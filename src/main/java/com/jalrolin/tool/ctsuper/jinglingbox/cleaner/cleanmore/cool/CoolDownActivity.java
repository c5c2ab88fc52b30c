/*
 * Plays a Lottie cooling animation on an edge-to-edge screen, changes the hint text after four
 * seconds, and moves on to a follow-up screen when the animation ends. Which screen follows
 * depends on a flag persisted through CleanPrefs. The first completion sets the flag and opens
 * CoolDownOnceActivity, and every later completion opens CoolDownResultActivity.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.cool;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.CleanPrefs;

public class CoolDownActivity extends AppCompatActivity {


    LottieAnimationView lottieView;

    TextView hintView;

    Handler handler = new Handler();



    /**
     * The flag is read before it is written, so only the very first call takes the else branch.
     * isFirst is passed on under the "isFirst" extra whichever screen is chosen, and this
     * activity is finished in either case.
     */
    public void jump(boolean isFirst) {
        Intent intent;
        if (CleanPrefs.hasCooledDown(this)) {
            intent = new Intent(this, CoolDownResultActivity.class);
            finish();
        } else {
            CleanPrefs.setCooledDown(this,true);
            intent = new Intent(this, CoolDownOnceActivity.class);
            finish();
        }
        intent.putExtra("isFirst",isFirst);
        startActivity(intent);
        finish();
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar colour calls need API 21. Content is laid out behind the status and navigation
        // bars, which are made transparent so the layout shows through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_cool_down);
        lottieView = findViewById(R.id.lottieAnimView);
        lottieView.setAnimation("清理体内页面json/手机降温/降温.json");
        // JumpOnAnimationEnd is handed to lottieView before playAnimation is called on it.
        lottieView.addAnimatorListener(new JumpOnAnimationEnd());
        lottieView.playAnimation();
        hintView = findViewById(R.id.cool_hint);
        // The 4000 ms delay is fixed and not tied to the animation's length.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintView.setText("温度已降低");
            }
        },4000);
    }

    private class JumpOnAnimationEnd implements Animator.AnimatorListener {


        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // This is the only callback that acts, and its true reaches the next screen as the
            // isFirst extra.
            jump(true);
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }


}
