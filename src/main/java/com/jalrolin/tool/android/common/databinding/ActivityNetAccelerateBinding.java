/*
 * Declares the typed holder for the activity_net_accelerate layout, whose only exposed part is the
 * included title bar, held as a BaseBarBinding. The static inflate and bind factories go through
 * ViewDataBinding with DataBindingUtil's default component, and the protected constructor stores
 * what a subclass passes in.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jalrolin.tool.android.common.R;

/** Binding of layout/activity_net_accelerate.xml (what the data-binding compiler would generate). */
public abstract class ActivityNetAccelerateBinding extends ViewDataBinding {
    @NonNull
    public final BaseBarBinding titleBar;

    /**
     * The subclass passes the title bar binding already cast from its mapped slot.
     */
    protected ActivityNetAccelerateBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseBarBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

    /**
     * Inflates without a parent or attaching, so the caller adds getRoot() to a container.
     */
    @NonNull
    public static ActivityNetAccelerateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetAccelerateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityNetAccelerateBinding>inflateInternal(inflater, R.layout.activity_net_accelerate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNetAccelerateBinding bind(@NonNull View view) {
        return (ActivityNetAccelerateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_net_accelerate);
    }
}
