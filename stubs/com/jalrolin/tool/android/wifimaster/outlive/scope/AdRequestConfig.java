/*
 * Stand-in for the ad SDK's request configuration (the SDK is not on Maven Central): the same
 * request under the name the antivirus result screen uses.
 */
package com.jalrolin.tool.android.wifimaster.outlive.scope;

public class AdRequestConfig extends AdRequest {
}
