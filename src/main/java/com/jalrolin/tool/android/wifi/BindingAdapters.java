/*
 * Static data-binding adapters that link layout attributes to view behaviour. One attribute makes
 * a back icon finish its Activity, two toggle visibility from a loading flag, one loads a URL into
 * a WebView and keeps followed links inside it, and one picks a WiFi icon from an item's signal
 * level and password state.
 */
package com.jalrolin.tool.android.wifi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.common.StringDecoder;

/**
 * BindingAdapter
 */

public class BindingAdapters {

    private final static String key = StringDecoder.decode("", "");

    @BindingAdapter(value = {"leftIconBack"})
    public static void setLeftIconBack(ImageView imageView, boolean loadEnd) {
        // The boolean is not consulted. Tapping finishes the view's Context only when that Context
        // is an Activity; otherwise the tap does nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                if(context != null) {
                    try {
                        if(context instanceof Activity) {
                            ((Activity)context).finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @BindingAdapter(value = {"loadingNetInfoImageAnim"})
    public static void setLoadingNetInfoImageAnim(ImageView imageView, boolean loadEnd) {
        // Shown while loadEnd is true and removed from layout (GONE, not INVISIBLE) otherwise, the
        // reverse of loadingNetInfoTv.
        if (loadEnd) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = {"loadingNetInfoTv"})
    public static void setLoadingNetInfoTv(TextView tv, boolean loadEnd) {
        // The colour is set only when hiding, so a later false value shows the text in whatever
        // colour it last had.
        if (loadEnd) {
            tv.setVisibility(View.GONE);
            tv.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
        } else {
            tv.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter(value = {"webLoadHtml"})
    public static void setWebLoadHtml(WebView webView, String url) {

        webView.loadUrl(url);
        // Returning true after loading the URL into the same view keeps followed links in this
        // WebView instead of passing them to another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }
        });
    }

    @BindingAdapter(value = {"wifiImageLevel"})
    public static void setWifiImageLevel(ImageView imageView, MWiFiListBean item) {
        // Levels come from WifiManager.calculateSignalLevel with 3 levels, so 2 is strongest and
        // maps to the _1 drawables, while 0 maps to _3. The _nopass variants are used when
        // hasPassword() is false. Any other value leaves the image unchanged.
        switch (item.getSignalLevel()) {
            case 2:
                imageView.setImageResource(item.hasPassword() ? R.drawable.img_wifi_scan_1 : R.drawable.img_wifi_scan_1_nopass);
                break;
            case 1:
                imageView.setImageResource(item.hasPassword() ? R.drawable.img_wifi_scan_2 : R.drawable.img_wifi_scan_2_nopass);
                break;
            case 0:
                imageView.setImageResource(item.hasPassword() ? R.drawable.img_wifi_scan_3 : R.drawable.img_wifi_scan_3_nopass);
                break;
        }
    }
}
