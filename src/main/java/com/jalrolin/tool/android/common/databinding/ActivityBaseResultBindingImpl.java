/*
 * Fills in ActivityBaseResultBinding. The static tables tell mapBindings where each view lands in
 * a 20-slot array, and the constructor casts those slots into the superclass fields, links the
 * included title bar as a child binding and marks everything dirty. The layout binds no variables
 * or expressions, so a rebind only clears the dirty bits and runs the title bar's pending
 * bindings. Invalidation, pending checks and the lifecycle owner are all passed on to the title
 * bar.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrolin.tool.android.common.BindingIds;
import com.jalrolin.tool.android.common.R;

public class ActivityBaseResultBindingImpl extends ActivityBaseResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 holds one include, base_bar, whose binding goes into slot 1; the size
        // of 20 matches the count given to mapBindings.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,
                        new String[] {"base_bar"},
                        new int[] {1},
                        new int[] { R.layout.base_bar});
        // Ids map to slots 2 through 19, in the same order the private constructor casts them, so
        // adding a view means changing both and the slot count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.accIcon, 2);
        sViewsWithIds.put(R.id.actionButton, 3);
        sViewsWithIds.put(R.id.adContainer, 4);
        sViewsWithIds.put(R.id.bannerContainer, 5);
        sViewsWithIds.put(R.id.exitView, 6);
        sViewsWithIds.put(R.id.feedbackView, 7);
        sViewsWithIds.put(R.id.footerLayout, 8);
        sViewsWithIds.put(R.id.footerText, 9);
        sViewsWithIds.put(R.id.guideView, 10);
        sViewsWithIds.put(R.id.headerLayout, 11);
        sViewsWithIds.put(R.id.headerText, 12);
        sViewsWithIds.put(R.id.homeView, 13);
        sViewsWithIds.put(R.id.rateView, 14);
        sViewsWithIds.put(R.id.resultIcon, 15);
        sViewsWithIds.put(R.id.resultTitle, 16);
        sViewsWithIds.put(R.id.shareView, 17);
        sViewsWithIds.put(R.id.subtitleText, 18);
        sViewsWithIds.put(R.id.tipText, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBaseResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityBaseResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.jalrolin.tool.android.common.databinding.BaseBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried while views were mapped; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        // Makes this the title bar's container, so the bar's rebind requests go through this
        // binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Runs after the field initializer has set the flags to all ones and narrows them to 0x2,
        // which requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation; 0x1 is set only by onFieldChange.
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
        // Every id is rejected, since this layout takes no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BIND_ID_ALL) on slot 0 sets bit 0x1 and returns true; other
        // field ids return false and cause no rebind.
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
        // Clearing the flags first keeps any change made while the title bar runs for a later
        // pass.
        executeBindingsOn(titleBar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
