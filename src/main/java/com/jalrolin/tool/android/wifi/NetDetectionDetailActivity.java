/*
 * Result screen shown after a network check, set up by overriding a shared result base activity.
 * The overrides supply its texts and icons, turn on the ad, banner, share, home, exit and feedback
 * parts, and leave out rating. start is the entry point and passes the collected wifi info as an
 * intent extra.
 */
package com.jalrolin.tool.android.wifi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.common.StringDecoder;

public class NetDetectionDetailActivity extends BaseResultActivity {
    public static final String resultTitle=StringDecoder.decode("","");
    public static void start(Context context, MWifiInfo wifiInfo) {
        Intent intent = new Intent(context, NetDetectionDetailActivity.class);
        intent.putExtra(StringDecoder.decode("",""), wifiInfo);
        context.startActivity(intent);
        
    }
    @Override
    protected String getPageTitle() {
        return StringDecoder.decode("","");
    }
    
    @Override
    public int getSafeIconRes() {
        return R.drawable.result_net_safe;
    }
    
    @Override
    public int getAccIconRes() {
        return R.drawable.result_net_acc;
    }
    
    @Override
    protected String getHeaderText() {
        // Setting the result title is a side effect of building the header, so the title is
        // applied whenever the base class asks for the header text.
        setResultTitle(resultTitle);
        return StringDecoder.decode("","");
    }
    
    @Override
    protected String getSubtitleText() {
        return StringDecoder.decode("","");
    }
    
    @Override
    protected String getButtonText() {
        return StringDecoder.decode("","");
    }
    
    @Override
    protected String getFooterText() {
        return StringDecoder.decode("","");
    }
    
    @Override
    protected String getTipText() {
        return StringDecoder.decode("","");
    }
    
    @Override
    protected void openAccelerate() {
        // Opens the accelerate screen without finishing this one.
        startActivity(new Intent(this,NetAccelerateActivity.class));
    }
    
    @Override
    public void goBack() {
        // Goes through onKeyDown with a null event, the same way the check screen's back button
        // does.
        onKeyDown(KeyEvent.KEYCODE_BACK,null);
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public boolean shouldShowAd() {
        return true;
    }
    
    @Override
    public boolean shouldShowBanner() {
        return true;
    }
    
    @Override
    public boolean shouldShowRate() {
        return false;
    }
    
    @Override
    public boolean shouldFinishOnBack() {
        return false;
    }
    
    @Override
    public boolean shouldShowShare() {
        return true;
    }
    
    @Override
    public boolean shouldShowHome() {
        return true;
    }
    
    @Override
    public boolean shouldShowExit() {
        return true;
    }
    
    @Override
    public boolean shouldShowFeedback() {
        return true;
    }
}
