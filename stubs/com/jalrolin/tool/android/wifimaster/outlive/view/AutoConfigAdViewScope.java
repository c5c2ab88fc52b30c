/*
 * Stand-in for the ad SDK's self-configuring view scope (the SDK is not on Maven Central): an
 * AdScope with no ad.
 */
package com.jalrolin.tool.android.wifimaster.outlive.view;

import com.jalrolin.tool.android.wifimaster.outlive.scope.AdScope;

public class AutoConfigAdViewScope extends AdScope {
}
