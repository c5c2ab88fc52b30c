/*
 * Fills in ActivityNetAccelerateBinding. mapBindings returns two slots: the root LinearLayout in
 * slot 0 and the included title bar's binding in slot 1. The constructor links that title bar as a
 * child binding. With no variables or expressions, the dirty bits only drive a pass that runs the
 * title bar's pending bindings, and invalidation, pending checks and the lifecycle owner are
 * passed on to the bar.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrolin.tool.android.common.BindingIds;
import com.jalrolin.tool.android.common.R;

public class ActivityNetAccelerateBindingImpl extends ActivityNetAccelerateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include, base_bar, inside the root in slot 0, bound into slot 1.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                        new String[] {"base_bar"},
                        new int[] {1},
                        new int[] { R.layout.base_bar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNetAccelerateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 slots are the root and the title bar; this count must match the IncludedLayouts
        // size above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityNetAccelerateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.jalrolin.tool.android.common.databinding.BaseBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change on slot 0 sets bit 0x1; anything else returns false.
        if (localFieldId == 0 && fieldId == BindingIds.BIND_ID_ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Only the title bar has bindings to run.
        executeBindingsOn(titleBar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
