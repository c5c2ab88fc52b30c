/*
 * Holds typed references to the signal icon, SSID text and state text of one Wi-Fi scan list item,
 * plus the scan entry it shows. An instance comes from inflate or from bind on an existing item
 * view. Setting the entry through the subclass's setWifiItemModel schedules a rebind that fills
 * all three views.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.wifi.MWiFiListBean;

/** Binding of layout/layout_new_wifi_scan_item.xml (what the data-binding compiler would generate). */
public abstract class LayoutNewWifiScanItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemSignal;

    @NonNull
    public final TextView itemSsid;

    @NonNull
    public final TextView itemState;

    /**
     * Null is accepted. The subclass then skips updating the views on rebind.
     */
    @Bindable
    protected MWiFiListBean mWifiItemModel;

    protected LayoutNewWifiScanItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView itemSignal, TextView itemSsid, TextView itemState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemSignal = itemSignal;
        this.itemSsid = itemSsid;
        this.itemState = itemState;
    }

    @Nullable
    public MWiFiListBean getWifiItemModel() {
        return mWifiItemModel;
    }

    public abstract void setWifiItemModel(@Nullable MWiFiListBean wifiItemModel);

    @NonNull
    public static LayoutNewWifiScanItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewWifiScanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutNewWifiScanItemBinding>inflateInternal(inflater, R.layout.layout_new_wifi_scan_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutNewWifiScanItemBinding bind(@NonNull View view) {
        // The cast holds only when the view comes from layout_new_wifi_scan_item.
        return (LayoutNewWifiScanItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_new_wifi_scan_item);
    }
}
