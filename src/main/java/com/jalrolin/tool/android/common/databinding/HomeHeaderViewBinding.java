/*
 * Holds typed references to the accelerate button, signal icon and status text of the home header
 * layout, plus the Wi-Fi header model the layout binds to. Callers get an instance in one of two
 * ways. They can inflate the layout through inflate, which goes through the default binding
 * component. Or they can call bind on a view already inflated from that layout. The subclass
 * supplies setWifiModel, which stores the model and schedules a rebind.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.wifi.WifiHeaderData;

/** Binding of layout/home_header_view.xml (what the data-binding compiler would generate). */
public abstract class HomeHeaderViewBinding extends ViewDataBinding {
    @NonNull
    public final Button headAccelerate;

    @NonNull
    public final ImageView headSignal;

    @NonNull
    public final TextView headStatus;

    /**
     * Read by getWifiModel and written only through setWifiModel. Null is accepted, and the next
     * rebind then leaves the accelerate button without a click listener.
     */
    @Bindable
    protected WifiHeaderData mWifiModel;

    protected HomeHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button headAccelerate, ImageView headSignal, TextView headStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headAccelerate = headAccelerate;
        this.headSignal = headSignal;
        this.headStatus = headStatus;
    }

    @Nullable
    public WifiHeaderData getWifiModel() {
        return mWifiModel;
    }

    public abstract void setWifiModel(@Nullable WifiHeaderData wifiModel);

    @NonNull
    public static HomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeHeaderViewBinding>inflateInternal(inflater, R.layout.home_header_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeHeaderViewBinding bind(@NonNull View view) {
        // The cast holds only when the binding found for the view is of this type, that is, the
        // view comes from home_header_view.
        return (HomeHeaderViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_header_view);
    }
}
