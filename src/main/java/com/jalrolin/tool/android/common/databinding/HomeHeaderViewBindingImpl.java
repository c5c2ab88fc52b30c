/*
 * Implements the home header binding. It takes the three id-tagged views and the root layout from
 * the inflated tree once, tracks pending work in a bit mask, and on each rebind gives the
 * accelerate button a listener that calls the model's onAccelerateClick. Bit 0x1 marks a new model
 * from setWifiModel or setVariable, and bit 0x2 marks a full invalidation. The mask is read and
 * written under the object's lock, so a setter on another thread cannot lose a flag during a
 * rebind.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrolin.tool.android.wifi.WifiHeaderData;
import com.jalrolin.tool.android.common.BindingIds;
import com.jalrolin.tool.android.common.R;

public class HomeHeaderViewBindingImpl extends HomeHeaderViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings
        // is asked for 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headAccelerate, 1);
        sViewsWithIds.put(R.id.headSignal, 2);
        sViewsWithIds.put(R.id.headStatus, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeHeaderViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeHeaderViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only the invalidation bit, so the first rebind sets the listener even before any
        // model is set.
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
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (BindingIds.wifiModel == variableId) {
            setWifiModel((WifiHeaderData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWifiModel(@Nullable WifiHeaderData WifiModel) {
        this.mWifiModel = WifiModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.wifiModel);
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
        final WifiHeaderData wifiModel = mWifiModel;
        // 0x3 covers both bits. For example, after setWifiModel the mask is 0x1, and 0x1 & 0x3 is
        // nonzero, so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            // android:onClick="@{wifiModel::onAccelerateClick}"
            this.headAccelerate.setOnClickListener(wifiModel == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wifiModel.onAccelerateClick(v);
                }
            });
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
