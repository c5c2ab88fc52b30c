/*
 * Stand-in for the ad SDK's request (the SDK is not on Maven Central): the activity, the slot
 * (set as key or position, one value) and the container an ad would be shown in.
 */
package com.jalrolin.tool.android.wifimaster.outlive.scope;

import android.app.Activity;
import android.view.ViewGroup;

public class AdRequest {

    private Activity activity;
    private String position;
    private ViewGroup container;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setAdKey(String adKey) {
        setPosition(adKey);
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
