/*
 * Shows the antivirus result screen and loads ads around it. On creation it requests a native ad
 * into one container and a full-screen video ad over another, and it marks the result risky when
 * permissions are missing. Shortcut buttons open other cleaning screens and close this one. Back,
 * from the key or from the on-screen arrow, either closes the screen right away or first shows a
 * full-screen ad that closes it once the ad is dismissed or finished.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.antivirus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.tool.android.wifimaster.outlive.scope.AdScope;
import com.jalrolin.tool.android.wifimaster.outlive.scope.AdRequestConfig;
import com.jalrolin.tool.android.wifimaster.outlive.view.AdLoadingCallback;
import com.jalrolin.tool.android.wifimaster.outlive.view.AutoConfigAdViewScope;
import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.base.BaseResultActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.cool.CoolDownActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.home.PermissionActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.homeclean.CleanDownActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.SilverActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.WeChatActivity;

public class AntivirusOverResultActivity extends BaseResultActivity {
    /**
     * Hosts the full-screen ads, both the video shown on entry and the back ad.
     */
    private FrameLayout splashContainer;
    /**
     * Hosts the native ad shown in the result layout.
     */
    private FrameLayout adContainer;

    public static final String TAG = "AntivirusOverResultActivity>>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the bars become transparent and the layout extends under them, so content is
        // drawn behind the status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        // setContentView must precede every findViewById call below.
        setContentView(R.layout.activity_antivirus_over_result);
        splashContainer = findViewById(R.id.adContentViewSplash);
        adContainer = findViewById(R.id.adview_container);
        // The containers are looked up first because both ad requests pass them along.
        loadNativeAd();
        loadVideoAd();
        // 加载返回广告
        loadBackAd();
        findViewById(R.id.leftBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This passes a null event, which onKeyDown treats as a button press rather than a
                // real key.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        });
        //其他
        findViewById(R.id.text_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each shortcut finishes this screen, so pressing back from the target does not
                // return here.
                startActivity(new Intent(AntivirusOverResultActivity.this, CleanDownActivity.class));
                finish();
            }
        });
        findViewById(R.id.text_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AntivirusOverResultActivity.this, WeChatActivity.class));
                finish();
            }
        });
        findViewById(R.id.text_silver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AntivirusOverResultActivity.this, SilverActivity.class));
                finish();
            }
        });
        findViewById(R.id.text_cool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AntivirusOverResultActivity.this, CoolDownActivity.class));
                finish();
            }
        });

        TextView result_text = findViewById(R.id.result_text);
        ImageView image_header = findViewById(R.id.image_header);
        ImageView result_icon = findViewById(R.id.result_icon);
        // When any required permission is missing, the result switches to the risky header, text
        // and icon and shows the rescan row.
        if (!PermissionActivity.isAllPermissionsGranted(this)) {
            image_header.setImageResource(R.drawable.bg_virus_header_unsafe);
            result_text.setText("有风险");
            LinearLayout re_scan = findViewById(R.id.re_scan);
            // re_scan is made visible only on this path; otherwise it keeps the visibility the
            // layout gives it.
            re_scan.setVisibility(View.VISIBLE);
            re_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rescanning starts a fresh AntivirusActivity and drops this result.
                    startActivity(new Intent(AntivirusOverResultActivity.this, AntivirusActivity.class));
                    finish();
                }
            });
            result_icon.setImageResource(R.mipmap.icon_virus_fengxian);
        }
    }

    /**
     * The native ad at position in_result_native goes into adContainer; if addAd returns no scope,
     * nothing is requested.
     */
    private void loadNativeAd() {
        AutoConfigAdViewScope adViewScope = new AutoConfigAdViewScope();
        AdRequestConfig request = new AdRequestConfig();
        request.setActivity(this);
        request.setPosition("in_result_native");
        request.setContainer(adContainer);
        AdScope adScope = addAd(adViewScope);
        if (adScope != null) {
            adScope.loadAd(request);
        }
    }

    private void loadVideoAd() {
        AutoConfigAdViewScope adViewScope = new AutoConfigAdViewScope();
        AdRequestConfig request = new AdRequestConfig();
        request.setActivity(this);
        request.setPosition("in_result_video");
        request.setContainer(splashContainer);
        AdScope adScope = addAd(adViewScope);
        if (adScope != null) {
            // This is the full-screen video shown on entry; unlike the back ad, closing or
            // completing it leaves this screen open.
            adScope.showFullScreenAd(request, new AdLoadingCallback() {
                @Override
                public void showLoading() {
                    // The loading overlay follows the ad's own loading state and is shown and
                    // dismissed by the callback.
                    AntivirusOverResultActivity.this.showLoading();
                }

                @Override
                public void onClose() {
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void hideLoading() {
                    AntivirusOverResultActivity.this.dissLoading();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back takes this path, other keys get their default handling; with back ads off,
        // the screen just closes.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (!backAdEnable) {
            finish();
            return true;
        }
        //Loading与广告
        AutoConfigAdViewScope viewScope = new AutoConfigAdViewScope();
        AdRequestConfig request = new AdRequestConfig();
        request.setActivity(this);
        request.setPosition("in_result_back");
        request.setContainer(splashContainer);
        // A fresh scope is built on every press; when addAd returns one, the event is consumed and
        // the screen closes only after the ad is closed or completed.
        AdScope scope = addAd(viewScope);
        if (scope != null) {
            scope.showFullScreenAd(request, new AdLoadingCallback() {

                @Override
                public void showLoading() {
                    AntivirusOverResultActivity.this.showLoading();
                }

                @Override
                public void onClose() {
                    // Closing or finishing the back ad completes the back action by finishing the
                    // activity.
                    AntivirusOverResultActivity.this.finish();
                }

                @Override
                public void onComplete() {
                    AntivirusOverResultActivity.this.finish();
                }

                @Override
                public void hideLoading() {
                    AntivirusOverResultActivity.this.dissLoading();
                }
            });
            return true;
        }
        // This is reached only when no scope was returned; the arrow's null event closes the screen
        // here, so super.onKeyDown never receives null.
        if (event == null) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
