/*
 * Stand-in for the ad SDK's show callback (the SDK is not on Maven Central): the load listener's
 * calls under the name the show requests use.
 */
package com.jalrolin.tool.android.wifimaster.outlive.view;

public interface AdShowCallback extends AdLoadListener {
}
