/*
 * Declares the typed holder for the fragment_newwifi_list layout: a WifiHeaderView, the
 * NestedScrollView and a WifiRecycleListView. Instances come from the static inflate and bind
 * factories through ViewDataBinding with DataBindingUtil's default component. The protected
 * constructor stores the views a subclass passes.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.wifi.WifiHeaderView;
import com.jalrolin.tool.android.wifi.WifiRecycleListView;

/** Binding of layout/fragment_newwifi_list.xml (what the data-binding compiler would generate). */
public abstract class FragmentNewwifiListBinding extends ViewDataBinding {
    @NonNull
    public final WifiHeaderView homeHeaderView;

    /**
     * This scroll view is the layout's root, so it is the same view as getRoot().
     */
    @NonNull
    public final NestedScrollView mNestedScrollView;

    @NonNull
    public final WifiRecycleListView recycleList;

    /**
     * Parameters follow the field order, each already cast by the subclass.
     */
    protected FragmentNewwifiListBinding(Object _bindingComponent, View _root, int _localFieldCount, WifiHeaderView homeHeaderView, NestedScrollView mNestedScrollView, WifiRecycleListView recycleList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeHeaderView = homeHeaderView;
        this.mNestedScrollView = mNestedScrollView;
        this.recycleList = recycleList;
    }

    /**
     * Inflates without attaching to a parent.
     */
    @NonNull
    public static FragmentNewwifiListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewwifiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentNewwifiListBinding>inflateInternal(inflater, R.layout.fragment_newwifi_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNewwifiListBinding bind(@NonNull View view) {
        return (FragmentNewwifiListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_newwifi_list);
    }
}
