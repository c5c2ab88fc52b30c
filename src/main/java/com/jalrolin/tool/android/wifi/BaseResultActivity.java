/*
 * Builds each Wi-Fi result page in onCreate from subclass hooks. It inflates activity_base_result
 * and fills the texts and icons. It wires the title-bar icon to goBack and the action button to
 * openAccelerate, then shows or hides sections from the shouldShow flags, which by default show
 * only the header and footer. The back key goes through onKeyDown, while the title-bar icon only
 * calls goBack.
 */
package com.jalrolin.tool.android.wifi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.jalrolin.tool.android.ad_api.InsertBackAds;
import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.common.databinding.ActivityBaseResultBinding;

/**
 * Template of the Wi-Fi result pages on activity_base_result: the page title in the title bar, a
 * header (icon, result title, header text), a subtitle, and a footer card (accelerate icon, tip,
 * footer text and the action button). Subclasses give the texts and icons and switch the optional
 * parts on or off.
 */
public abstract class BaseResultActivity extends AppCompatActivity {
    protected ActivityBaseResultBinding binding;
    /**
     * Stays null unless setResultTitle is called, and a null title hides its view.
     */
    private String resultTitle;

    protected abstract String getPageTitle();

    public abstract int getSafeIconRes();

    public abstract int getAccIconRes();

    protected abstract String getHeaderText();

    protected abstract String getSubtitleText();

    protected abstract String getButtonText();

    protected abstract String getFooterText();

    protected abstract String getTipText();

    protected abstract void openAccelerate();

    public abstract void goBack();

    protected void setResultTitle(String resultTitle) {
        this.resultTitle = resultTitle;
    }

    protected String getResultTitle() {
        return resultTitle;
    }

    public boolean shouldShowHeader() {
        return true;
    }

    public boolean shouldShowFooter() {
        return true;
    }

    public boolean shouldShowAd() {
        return false;
    }

    public boolean shouldShowBanner() {
        return false;
    }

    public boolean shouldShowRate() {
        return false;
    }

    public boolean shouldShowShare() {
        return false;
    }

    public boolean shouldShowFeedback() {
        return false;
    }

    public boolean shouldShowGuide() {
        return false;
    }

    public boolean shouldShowHome() {
        return false;
    }

    public boolean shouldShowExit() {
        return false;
    }

    /**
     * With the default true, the back key finishes at once and the back ad never shows. A page
     * needs false here and true from shouldShowAd to get the ad.
     */
    public boolean shouldFinishOnBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_result);
        binding.titleBar.title.setText(getPageTitle());
        binding.titleBar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // Every getter is read once here, so later changes to what they return do not update the
        // page.
        binding.resultIcon.setImageResource(getSafeIconRes());
        setText(binding.headerText, getHeaderText());
        // Sees only what setResultTitle stored before this line runs, so a subclass must set it
        // before calling super.onCreate.
        setText(binding.resultTitle, getResultTitle());
        setText(binding.subtitleText, getSubtitleText());
        binding.accIcon.setImageResource(getAccIconRes());
        setText(binding.tipText, getTipText());
        setText(binding.footerText, getFooterText());
        // The button text bypasses setText, so the button stays visible even when its text is
        // empty.
        binding.actionButton.setText(getButtonText());
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAccelerate();
            }
        });

        // Visibility is applied after the texts, so a hidden section stays hidden even when its
        // texts are non-empty.
        show(binding.headerLayout, shouldShowHeader());
        show(binding.footerLayout, shouldShowFooter());
        show(binding.adContainer, shouldShowAd());
        show(binding.bannerContainer, shouldShowBanner());
        show(binding.rateView, shouldShowRate());
        show(binding.shareView, shouldShowShare());
        show(binding.feedbackView, shouldShowFeedback());
        show(binding.guideView, shouldShowGuide());
        show(binding.homeView, shouldShowHome());
        show(binding.exitView, shouldShowExit());
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Null or empty text collapses the view with GONE so it takes no space. For example, an
        // empty subtitle removes the subtitle line.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static void show(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Back (key or title bar) leaves the page; unless the page finishes at once, the back ad goes first. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The ad path runs only when shouldFinishOnBack is false and shouldShowAd is true. Its
            // callback finishes the page after the ad.
            if (shouldFinishOnBack() || !shouldShowAd()) {
                finish();
            } else {
                InsertBackAds.show(this, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
