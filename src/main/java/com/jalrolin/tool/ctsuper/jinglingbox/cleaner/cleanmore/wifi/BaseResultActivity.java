/*
 * Subclasses implement the abstract hooks declared here. Each overridden template method only
 * returns or runs the matching hook, so the template gets its icons, texts and actions through
 * these names. The footer text is always null.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi;

import android.os.Bundle;

/**
 * The cleaner's form of the Wi-Fi result template ({@link com.jalrolin.tool.android.wifi.BaseResultActivity}):
 * it reads the connection result ("isConnect") and names the template's parts its own way.
 */
public abstract class BaseResultActivity extends com.jalrolin.tool.android.wifi.BaseResultActivity {
    /**
     * Read from the launching intent before the template's onCreate runs, so anything it calls
     * during creation already sees it; false when the extra is absent.
     */
    protected boolean isConnect;
    /**
     * Only set through setPageTag; nothing in this class reads it.
     */
    protected String pageTag;

    public abstract int getResultIcon();

    public abstract int getBottomIconRes();

    protected abstract String getResultDescription();

    protected abstract String getSubtitle();

    protected abstract String getHintText();

    protected abstract void startAccelerate();

    public abstract void onBackClick();

    protected void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isConnect = getIntent().getBooleanExtra("isConnect", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getSafeIconRes() {
        return getResultIcon();
    }

    @Override
    public int getAccIconRes() {
        return getBottomIconRes();
    }

    @Override
    protected String getHeaderText() {
        return getResultDescription();
    }

    @Override
    protected String getSubtitleText() {
        return getSubtitle();
    }

    @Override
    protected String getFooterText() {
        return null;
    }

    @Override
    protected String getTipText() {
        return getHintText();
    }

    @Override
    protected void openAccelerate() {
        startAccelerate();
    }

    @Override
    public void goBack() {
        onBackClick();
    }
}
