/*
 * Stand-in for the ad SDK's ad scope (the SDK is not on Maven Central). No ad is ever available:
 * a request without a callback does nothing, and a request with one reports its loading shown and
 * dismissed, then the ad closed, so the caller's flow goes on.
 */
package com.jalrolin.tool.android.wifimaster.outlive.scope;

import com.jalrolin.tool.android.wifimaster.outlive.view.AdLoadListener;
import com.jalrolin.tool.android.wifimaster.outlive.view.AdLoadingCallback;

public class AdScope {

    public void loadAd(AdRequest request) {
    }

    public void showAd(AdRequest request) {
    }

    public void loadAdWithListener(AdRequest request, AdLoadListener listener) {
        listener.showLoading();
        listener.dismissLoading();
        listener.onClose();
    }

    public void showAdWithCallback(AdRequest request, AdLoadListener callback) {
        loadAdWithListener(request, callback);
    }

    public void showFullScreenAd(AdRequest request, AdLoadingCallback callback) {
        callback.showLoading();
        callback.hideLoading();
        callback.onClose();
    }
}
