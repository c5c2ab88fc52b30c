/*
 * Stand-in for the toolbox's ad loader (the ad SDK behind it cannot be had). No ad is ever
 * available: load(...) puts nothing into the container and never reports an ad loaded, so the
 * screen stays as it is.
 */
package com.jalrolin.tool.toolsbox.utils;

import android.app.Activity;
import android.view.ViewGroup;

public class AdLoader {

    public interface AdLoadListener {
        void onAdLoad();
    }

    public static void load(Activity activity, String appId, String appName, String slotId,
                            ViewGroup container, AdLoadListener listener) {
        // no ad
    }
}
