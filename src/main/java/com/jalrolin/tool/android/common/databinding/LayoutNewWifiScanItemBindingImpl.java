/*
 * Implements the scan item binding. Views are looked up once in the constructor, a bit mask
 * records what changed, and executeBindings copies the current scan entry into the views. Bit 0x1
 * is set when a new entry arrives through setWifiItemModel or setVariable, and bit 0x2 by
 * invalidateAll; either bit updates all three views together. The icon goes through the shared
 * setWifiImageLevel adapter, the SSID comes from the entry's scan result, and the state text comes
 * from string resources.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrolin.tool.android.wifi.BindingAdapters;
import com.jalrolin.tool.android.wifi.MWiFiListBean;
import com.jalrolin.tool.android.common.BindingIds;
import com.jalrolin.tool.android.common.R;

public class LayoutNewWifiScanItemBindingImpl extends LayoutNewWifiScanItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.itemSignal, 1);
        sViewsWithIds.put(R.id.itemSsid, 2);
        sViewsWithIds.put(R.id.itemState, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutNewWifiScanItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutNewWifiScanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (BindingIds.wifiItemModel == variableId) {
            setWifiItemModel((MWiFiListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWifiItemModel(@Nullable MWiFiListBean WifiItemModel) {
        this.mWifiItemModel = WifiItemModel;
        synchronized(this) {
            // Ors the bit in rather than assigning it, so a pending invalidation bit is kept. For
            // example, 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.wifiItemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MWiFiListBean wifiItemModel = mWifiItemModel;
        // Needs some bit within 0x3 and a non-null entry. With a null entry the three views are
        // not touched.
        if ((dirtyFlags & 0x3L) != 0 && wifiItemModel != null) {
            // app:wifiImageLevel="@{wifiItemModel}"
            BindingAdapters.setWifiImageLevel(this.itemSignal, wifiItemModel);
            // android:text="@{wifiItemModel.scanResult.SSID}"
            TextViewBindingAdapter.setText(this.itemSsid,
                    wifiItemModel.getScanResult() == null ? null : wifiItemModel.getScanResult().SSID);
            // connected, else saved, else nothing
            TextViewBindingAdapter.setText(this.itemState, wifiItemModel.isConnected()
                    ? getRoot().getResources().getString(R.string.wifi_item_connected)
                    : wifiItemModel.isSaved() ? getRoot().getResources().getString(R.string.wifi_item_saved) : "");
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
