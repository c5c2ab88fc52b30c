/*
 * Holds typed references to the tip text and the RecyclerView of the home Wi-Fi list layout. The
 * layout declares no variables, so there is no model to set. Get an instance from inflate, which
 * uses the default binding component, or from bind on a view already inflated from that layout.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jalrolin.tool.android.common.R;

/** Binding of layout/home_wifilist_view.xml (what the data-binding compiler would generate). */
public abstract class HomeWifilistViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView listTip;

    @NonNull
    public final RecyclerView wifiRecycler;

    protected HomeWifilistViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView listTip, RecyclerView wifiRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listTip = listTip;
        this.wifiRecycler = wifiRecycler;
    }

    @NonNull
    public static HomeWifilistViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent and not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeWifilistViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeWifilistViewBinding>inflateInternal(inflater, R.layout.home_wifilist_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeWifilistViewBinding bind(@NonNull View view) {
        // The cast holds only when the view comes from home_wifilist_view.
        return (HomeWifilistViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_wifilist_view);
    }
}
