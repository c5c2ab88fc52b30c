/*
 * Stand-in for the ad SDK's back-page interstitial (not served by Maven Central). No ad is ever
 * available: load asks for nothing and keeps nothing, so a screen that loads one goes on as if the
 * placements were empty, and
 * show goes straight on to what follows the ad.
 */
package com.jalrolin.tool.android.ad_api;

import android.app.Activity;

public class InsertBackAds {

    /** Loads the back ad for a page and placement: there is never one to load. */
    public static void load(Activity activity, String pageKey, String placementKey) {
    }

    /** Shows the loaded back ad, then runs onClose: with no ad, onClose runs at once. */
    public static void show(Activity activity, Runnable onClose) {
        onClose.run();
    }
}
