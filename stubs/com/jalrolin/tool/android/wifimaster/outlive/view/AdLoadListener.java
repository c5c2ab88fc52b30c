/*
 * Stand-in for the ad SDK's load listener (the SDK is not on Maven Central).
 */
package com.jalrolin.tool.android.wifimaster.outlive.view;

public interface AdLoadListener {

    void showLoading();

    void dismissLoading();

    void onClose();

    void onComplete();
}
