/*
 * Result page shown after a Wi‑Fi connection attempt. It fills the BaseResultActivity template
 * with titles, text and an icon chosen by isConnect, and turns on every optional section except
 * the guide. Its action button opens NetAccelerateActivity.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalrolin.tool.android.ad_api.InsertBackAds;
import com.jalrolin.tool.android.wifi.NetAccelerateActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.R;

public class NormResultActivity extends BaseResultActivity {
    private String title;
    /**
     * Does nothing unless the context is an Activity, because it finishes the caller right after
     * launching; the connection result travels as the "isConnect" boolean extra.
     */
    public static void start(Context context, boolean isConnect){
        if (context != null && context instanceof Activity){
            Intent intent = new Intent(context,NormResultActivity.class);
            intent.putExtra("isConnect",isConnect);
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }

    @Override
    public int getResultIcon() {

        // isConnect is not declared here, so its value comes from the parent class; success picks
        // the safe icon and anything else the failure icon.
        return isConnect ? R.drawable.net_safe_icon : R.drawable.result_icon_fail;
    }

    @Override
    public int getBottomIconRes(){
        return R.drawable.result_net_acc;
    }

    @Override
    protected String getPageTitle() {
        // Asking for the title also sets the page tag, so the tag is in place whenever the parent
        // reads the title.
        setPageTag(PAGE_NAME);
        return "WiFi连接";
    }

    @Override
    protected String getResultTitle() {
        return isConnect ? "WiFi连接成功" : "WiFi连接失败";
    }

    @Override
    protected String getResultDescription() {
        return isConnect ? "身份验证成功可以上网" : "重新输入密码或者换个WiFi";
    }

    @Override
    protected String getButtonText() {
        return "加速";
    }

    @Override
    protected void startAccelerate() {
        Intent intent = new Intent(this, NetAccelerateActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackClick() {
        // Reuses the back-key path with a null event, so the on-screen back button and the
        // hardware key share one handling.
        onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ads are loaded only after the parent's onCreate has run, with a fixed pair of placement
        // keys.
        InsertBackAds.load(this, "ad_back_page", "ad_connect_end_back");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getHintText() {
        return "网络信号太弱，需要加速提升网络强度";
    }

    @Override
    protected String getSubtitle() {
        return "优化加速｜高效提速";
    }

    @Override
    public boolean shouldShowAd() {
        return true;
    }

    @Override
    public boolean shouldShowShare() {
        return true;
    }

    @Override
    public boolean shouldShowRate() {
        return true;
    }

    @Override
    public boolean shouldShowGuide() {
        return false;
    }

    @Override
    public boolean shouldShowFeedback() {
        return true;
    }

    @Override
    public boolean shouldShowHeader() {
        return true;
    }

    @Override
    public boolean shouldShowBanner() {
        return true;
    }

    @Override
    public boolean shouldShowFooter() {
        return true;
    }

    /**
     * Passed as the page tag in getPageTitle.
     */
    public static final String PAGE_NAME = "NormWiFi";


}
