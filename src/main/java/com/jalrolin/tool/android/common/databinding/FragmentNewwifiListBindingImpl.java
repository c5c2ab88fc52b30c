/*
 * Fills in FragmentNewwifiListBinding from a three-slot array: the root NestedScrollView in slot 0
 * and the header and list views found by id in slots 1 and 2. The layout has no variables or
 * observed fields, so the binding tracks one dirty bit and a rebind sets nothing.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrolin.tool.android.common.BindingIds;
import com.jalrolin.tool.android.common.R;

public class FragmentNewwifiListBindingImpl extends FragmentNewwifiListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.homeHeaderView, 1);
        sViewsWithIds.put(R.id.recycleList, 2);
    }

    public FragmentNewwifiListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNewwifiListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes the mNestedScrollView field, so no separate root field is
        // kept, unlike the other layouts' mboundView0.
        super(bindingComponent, root, 0
            , (com.jalrolin.tool.android.wifi.WifiHeaderView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.jalrolin.tool.android.wifi.WifiRecycleListView) bindings[2]
            );
        // Clears the mapping tag on the root, which here is the scroll view field, before
        // setRootTag stores the binding on it.
        this.mNestedScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared, but no view depends on them.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    /**
     * All ones at first; the constructor's invalidateAll sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
