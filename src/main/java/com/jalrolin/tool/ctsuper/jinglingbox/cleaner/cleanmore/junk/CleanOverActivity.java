/*
 * Shows the page reached after a junk clean, pairing ad slots with shortcuts to the WeChat,
 * antivirus and cooling tools. onCreate binds the two FrameLayouts and requests a native ad, a
 * video ad and the base class's back ad; only then does it wire the click listeners. Ads are
 * wrapped in AutoConfigAdViewScope objects and registered through addAd, which may return null to
 * skip a slot. Leaving the page, by the toolbar arrow or a key, goes through onKeyDown.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk;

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
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.WeChatActivity;

public class CleanOverActivity extends BaseResultActivity {

    private FrameLayout adContainer;
    private FrameLayout splashContainer;

    /**
     * Displays into adContainer at position "in_result_native" with no callback, so nothing here
     * reacts to the ad being shown or closed.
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
     * The callback only mirrors loading state onto the base class's indicator. Closing or
     * completing the video does not finish the page.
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
                    CleanOverActivity.this.showLoading();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_over);
        splashContainer = findViewById(R.id.adContentViewSplash);
        adContainer = findViewById(R.id.adview_container);
        // The containers above must be bound before these calls, because the requests take them as
        // render targets.
        loadNativeAd();
        loadVideoAd();
        loadBackAd();
        findViewById(R.id.leftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null event marks the toolbar path, which onKeyDown treats differently when no
                // back ad can be shown.
                CleanOverActivity.this.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        });
        findViewById(R.id.text_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each link starts its tool and finishes this page, so going back from the tool
                // skips it.
                startActivity(new Intent(CleanOverActivity.this, WeChatActivity.class));
                finish();
            }
        });
        findViewById(R.id.text_antivirus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CleanOverActivity.this, AntivirusActivity.class));
                finish();
            }
        });
        findViewById(R.id.text_cool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CleanOverActivity.this, CoolDownActivity.class));
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is handled here, other keys get their default handling. When the base class
        // has back ads disabled, the page closes and the key is consumed.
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
        AdScope addedScope = addAd(adScope);
        // A registered back ad defers the close: mFinish runs from whichever of onClose or
        // onComplete the ad reports.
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
                    CleanOverActivity.this.showLoading();
                }
            });
            return true;
        }
        // Without an ad, the toolbar arrow (null event) closes the page, while hardware keys go to
        // the base class.
        if (event == null) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
