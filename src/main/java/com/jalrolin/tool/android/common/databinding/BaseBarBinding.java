/*
 * Declares the typed holder for the base_bar title bar layout, exposing its left icon and title
 * text. Other bindings hold it as a child when their layouts include base_bar. It can also be
 * inflated or bound on its own through the static factories, which go through ViewDataBinding with
 * DataBindingUtil's default component.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jalrolin.tool.android.common.R;

/** Binding of layout/base_bar.xml (what the data-binding compiler would generate). */
public abstract class BaseBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView title;

    /**
     * Stores the two views as given; subclasses supply them already cast.
     */
    protected BaseBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.title = title;
    }

    /**
     * Inflates without a parent, so the caller attaches getRoot() itself.
     */
    @NonNull
    public static BaseBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BaseBarBinding>inflateInternal(inflater, R.layout.base_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseBarBinding bind(@NonNull View view) {
        return (BaseBarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.base_bar);
    }
}
