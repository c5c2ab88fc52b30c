/*
 * Shows the result page after a cleanup, with three ad slots and shortcuts into other tools.
 * onCreate binds two FrameLayouts and wires the toolbar back arrow and four tool links. It then
 * requests a native ad into adContainer, a video ad into splashContainer and the base class's back
 * ad. Each ad is wrapped in an AutoConfigAdViewScope and registered through addAd; a null result
 * means that slot shows nothing. Leaving the page goes through onKeyDown, which can hold the exit
 * until a back ad is closed or completes.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.homeclean;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrolin.tool.android.wifimaster.outlive.scope.AdRequest;
import com.jalrolin.tool.android.wifimaster.outlive.scope.AdScope;
import com.jalrolin.tool.android.wifimaster.outlive.view.AdShowCallback;
import com.jalrolin.tool.android.wifimaster.outlive.view.AutoConfigAdViewScope;
import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.antivirus.AntivirusActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.base.BaseResultActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.cool.CoolDownActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.SilverActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.WeChatActivity;

public class CleanDownResultActivity extends BaseResultActivity {

    private FrameLayout adContainer;
    private FrameLayout splashContainer;

    /**
     * There is no callback, so this ad's lifecycle never affects navigation. Position
     * "in_result_native" selects the slot, and the ad renders inside adContainer, which onCreate
     * must already have bound.
     */
    private void loadNativeAd() {
        AutoConfigAdViewScope adScope = new AutoConfigAdViewScope();
        AdRequest request = new AdRequest();
        request.setActivity(this);
        request.setPosition("in_result_native");
        request.setContainer(adContainer);
        AdScope addedScope = addAd(adScope);
        if (addedScope != null) {
            addedScope.showAd(request);
        }
    }

    /**
     * The callback only drives the base class's loading indicator. onClose and onComplete are
     * empty, so finishing the video leaves the user on this page.
     */
    private void loadVideoAd() {
        AutoConfigAdViewScope adScope = new AutoConfigAdViewScope();
        AdRequest request = new AdRequest();
        request.setActivity(this);
        request.setPosition("in_result_video");
        request.setContainer(splashContainer);
        AdScope addedScope = addAd(adScope);
        if (addedScope != null) {
            addedScope.showAdWithCallback(request, new AdShowCallback() {
                @Override
                public void onClose() {

                }

                @Override
                public void dismissLoading() {
                    dissLoading();
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void showLoading() {
                    CleanDownResultActivity.this.showLoading();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_down_result);
        // Both containers are looked up before any load call, because each request captures its
        // container when it is built.
        splashContainer = findViewById(R.id.adContentViewSplash);
        adContainer = findViewById(R.id.adview_container);
        findViewById(R.id.leftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the toolbar arrow through the same back-ad logic as a hardware key. The
                // null event lets onKeyDown tell the two paths apart.
                CleanDownResultActivity.this.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        });
        findViewById(R.id.text_antivirus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each shortcut opens its tool and finishes this page, so going back from the tool
                // does not return here.
                CleanDownResultActivity.this.startActivity(new Intent(CleanDownResultActivity.this, AntivirusActivity.class));
                finish();
            }
        });
        findViewById(R.id.text_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CleanDownResultActivity.this.startActivity(new Intent(CleanDownResultActivity.this, WeChatActivity.class));
                finish();
            }
        });
        findViewById(R.id.text_silver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CleanDownResultActivity.this.startActivity(new Intent(CleanDownResultActivity.this, SilverActivity.class));
                finish();
            }
        });
        findViewById(R.id.text_cool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CleanDownResultActivity.this.startActivity(new Intent(CleanDownResultActivity.this, CoolDownActivity.class));
                finish();
            }
        });
        loadNativeAd();
        loadVideoAd();
        loadBackAd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is handled here, other keys get their default handling. When the base class
        // has the back ad disabled, the page closes at once and the key is consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (!backAdEnable) {
            finish();
            return true;
        }
        AutoConfigAdViewScope adScope = new AutoConfigAdViewScope();
        AdRequest request = new AdRequest();
        request.setActivity(this);
        request.setPosition("in_result_back");
        request.setContainer(splashContainer);
        // If the ad scope is accepted, the exit waits: both onClose and onComplete call mFinish,
        // and the key is consumed in the meantime.
        AdScope addedScope = addAd(adScope);
        if (addedScope != null) {
            addedScope.showAdWithCallback(request, new AdShowCallback() {
                @Override
                public void onClose() {
                    mFinish();
                }

                @Override
                public void dismissLoading() {
                    dissLoading();
                }

                @Override
                public void onComplete() {
                    mFinish();
                }

                @Override
                public void showLoading() {
                    CleanDownResultActivity.this.showLoading();
                }
            });
            return true;
        }
        // No ad was registered. A call from the toolbar arrow (null event) closes the page, while
        // a real key event falls through to the base class.
        if (event == null) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
