/*
 * Stand-in for the ad SDK's full-screen ad callback (the SDK is not on Maven Central).
 */
package com.jalrolin.tool.android.wifimaster.outlive.view;

public interface AdLoadingCallback {

    void showLoading();

    void hideLoading();

    void onClose();

    void onComplete();
}
