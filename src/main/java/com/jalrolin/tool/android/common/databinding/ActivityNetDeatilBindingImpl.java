/*
 * Maps the views of a data binding layout into the fields of ActivityNetDeatilBinding and keeps
 * the included base_bar binding, titleBar, in step with it. Two static tables tell mapBindings
 * where each view lands in a 14-slot array. Slot 0 is the root LinearLayout, slot 1 is the
 * included bar, and slots 2 to 13 are the views listed by id. executeBindings sets nothing on this
 * binding's own views; it clears the flags and forwards to the included binding. Every read and
 * write of mDirtyFlags is synchronized on the instance.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrolin.tool.android.common.BindingIds;
import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.pl190.host668.CContext;

public class ActivityNetDeatilBindingImpl extends ActivityNetDeatilBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots, one for each entry of the bindings array that mapBindings builds.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(14);
        // For the layout in slot 0, the base_bar include goes to slot 1 and is inflated from
        // R.layout.base_bar; resolving its name needs CContext.getContext() to return a context
        // when this class is first loaded.
        sIncludes.setIncludes(0,
                        // the included layout's name, as the include's root tag carries it
                        new String[] {CContext.getContext().getResources().getResourceEntryName(R.layout.base_bar)},
                        new int[] {1},
                        new int[] { R.layout.base_bar});
        // Views that have ids but are not includes; each value is the slot that the matching super
        // constructor argument reads, for example connectBtn at 10 is passed as the third view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewSwitcher, 2);
        sViewsWithIds.put(R.id.view_one, 3);
        sViewsWithIds.put(R.id.topDeteiton, 4);
        sViewsWithIds.put(R.id.netCheckTitle, 5);
        sViewsWithIds.put(R.id.jumpDetection, 6);
        sViewsWithIds.put(R.id.wifiName, 7);
        sViewsWithIds.put(R.id.wifiLevel, 8);
        sViewsWithIds.put(R.id.jiamiTv, 9);
        sViewsWithIds.put(R.id.connectBtn, 10);
        sViewsWithIds.put(R.id.view_two, 11);
        sViewsWithIds.put(R.id.lottieAnimView, 12);
        sViewsWithIds.put(R.id.cleanTvDetail, 13);
    }

    public ActivityNetDeatilBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills the 14-slot array from the two
        // tables before the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityNetDeatilBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; titleBar is the only one, under local field
        // id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (com.jalrolin.tool.android.common.databinding.BaseBarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ViewSwitcher) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag the layout placed on the root view before setRootTag stores this binding
        // on root so it can be found from the view.
        this.bgRoot.setTag(null);
        // Registers titleBar as a contained binding so its rebinds go through this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Marks everything dirty so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and bit 0x1 is set by onChangeTitleBar;
                // assigning rather than or-ing drops a pending 0x1, which the full rebind covers.
                mDirtyFlags = 0x2L;
        }
        // The included bar keeps its own dirty state, so it must be invalidated separately.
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
        // Pending work in the included bar counts as pending here, even when this binding's own
        // flags are zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bar uses the same lifecycle owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, titleBar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.jalrolin.tool.android.common.databinding.BaseBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.jalrolin.tool.android.common.databinding.BaseBarBinding TitleBar, int fieldId) {
        // Only a notice that all fields of the bar changed sets bit 0x1; a single-field notice
        // returns false and leaves the flags untouched.
        if (fieldId == BindingIds.BIND_ID_ALL) {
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
            // Flags are cleared before forwarding, so a change raised while the bar binds sets a
            // fresh bit instead of being wiped by this assignment.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    /**
     * Starts with every bit set, but the constructor body runs after this initializer and its
     * invalidateAll call replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
