/*
 * Result screen that requests three ads on creation and offers shortcuts to other cleaning
 * screens. The native and video ads load here, and loadBackAd comes from the base class. Every ad
 * request follows one pattern: build a scope and an AdRequest carrying this activity, a key and a
 * container, register the scope with addAd, and load only if a scope came back. Back handling,
 * from the hardware key or the leftBack button, either finishes at once when backAdEnable is false
 * or requests the in_result_back ad and leaves closing to mFinish in its listener.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.cool;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrolin.tool.android.wifimaster.outlive.scope.AdScope;
import com.jalrolin.tool.android.wifimaster.outlive.scope.AdRequest;
import com.jalrolin.tool.android.wifimaster.outlive.view.AutoConfigAdViewScope;
import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.antivirus.AntivirusActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.base.BaseResultActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.homeclean.CleanDownActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.SilverActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.WeChatActivity;

public class CoolDownResultActivity extends BaseResultActivity {

    private FrameLayout nativeAdContainer;
    private FrameLayout splashAdContainer;

    /**
     * Requests the in_result_native ad into nativeAdContainer with no listener. addAd may return
     * null, in which case nothing is loaded.
     */
    private void loadNativeAd() {

        AutoConfigAdViewScope adViewScope = new AutoConfigAdViewScope();

        AdRequest adRequest = new AdRequest();

        adRequest.setActivity(this);

        //设置广告请求的key值
        adRequest.setAdKey("in_result_native");

        adRequest.setContainer(nativeAdContainer);

        AdScope nativeScope = addAd(adViewScope);

        if(nativeScope != null){
            nativeScope.loadAd(adRequest);
        }
    }

    /**
     * The video ad shares splashAdContainer with the back ad. Its listener only forwards loading
     * show and hide to the base class and ignores close and complete, so the screen stays open
     * afterwards.
     */
    private void loadVideoAd(){

        AutoConfigAdViewScope adViewScope = new AutoConfigAdViewScope();

        AdRequest adRequest = new AdRequest();

        adRequest.setActivity(this);

        //设置广告请求的key值
        adRequest.setAdKey("in_result_video");

        adRequest.setContainer(splashAdContainer);

        AdScope videoScope = addAd(adViewScope);

        if(videoScope != null){
            videoScope.loadAdWithListener(adRequest, new com.jalrolin.tool.android.wifimaster.outlive.view.AdLoadListener() {
                @Override
                public void dismissLoading() {
                    dissLoading();
                }

                @Override
                public void showLoading() {
                    CoolDownResultActivity.this.showLoading();
                }

                @Override
                public void onClose() {

                }

                @Override
                public void onComplete() {

                }
            });
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and containers must be in place before the load calls, because each AdRequest is
        // given its container when it is built.
        setContentView(R.layout.activity_cool_down_result);
        splashAdContainer = findViewById(R.id.adContentViewSplash);
        nativeAdContainer = findViewById(R.id.adview_container);
        //在这里加载广告
        loadNativeAd();
        loadVideoAd();
        loadBackAd();
        initView();
    }

    private void initView() {
        findViewById(R.id.leftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar button through onKeyDown with a null event. When no back-ad
                // scope is returned, that null leads to finish, so this button always closes the
                // screen, through finish or mFinish.
                onKeyDown(KeyEvent.KEYCODE_BACK,null);
            }
        });
        findViewById(R.id.text_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each shortcut starts its screen and finishes this one, so pressing back there
                // does not return here.
                startActivity(new Intent(CoolDownResultActivity.this, CleanDownActivity.class));
                finish();
            }
        });
        findViewById(R.id.text_antivirus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CoolDownResultActivity.this, AntivirusActivity.class));
                finish();
            }
        });
        findViewById(R.id.text_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CoolDownResultActivity.this, WeChatActivity.class));
                finish();
            }
        });
        findViewById(R.id.text_silver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CoolDownResultActivity.this, SilverActivity.class));
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only back reaches this path, other keys get their default handling. With back ads off,
        // the screen simply closes.
        if(keyCode != KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, event);
        }
        if(backAdEnable == false){
            finish();
            return true;
        }

        AutoConfigAdViewScope backAdViewScope = new AutoConfigAdViewScope();

        AdRequest backAdRequest = new AdRequest();

        backAdRequest.setActivity(this);

        backAdRequest.setAdKey("in_result_back");
        backAdRequest.setContainer(splashAdContainer);
        AdScope adScope = addAd(backAdViewScope);

        // Returning true consumes the key, and the screen closes later when the ad reports close
        // or completion.
        if(adScope != null){
            adScope.loadAdWithListener(backAdRequest, new com.jalrolin.tool.android.wifimaster.outlive.view.AdLoadListener() {
                @Override
                public void dismissLoading() {
                    dissLoading();
                }

                @Override
                public void onClose() {
                    mFinish();
                }

                @Override
                public void onComplete() {
                    mFinish();
                }

                @Override
                public void showLoading() {
                    CoolDownResultActivity.this.showLoading();
                }
            });
            return true;
        }

        // Only the leftBack path passes null; it closes the screen, and super.onKeyDown never sees
        // it. A real key event falls through to the default handling.
        if(event == null){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
