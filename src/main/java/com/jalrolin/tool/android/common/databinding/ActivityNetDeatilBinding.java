/*
 * Declares the typed holder for the activity_net_deatil layout: fourteen public final fields,
 * thirteen of them views and titleBar the binding of the included base_bar. The views include a
 * Lottie animation view, a ViewSwitcher and a ConstraintLayout. Instances come from the static
 * inflate and bind factories, which go through ViewDataBinding with DataBindingUtil's default
 * component. The protected constructor stores the views a subclass passes, in parameter order.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.jalrolin.tool.android.common.R;

/** Binding of layout/activity_net_deatil.xml (what the data-binding compiler would generate). */
public abstract class ActivityNetDeatilBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bgRoot;

    @NonNull
    public final TextView cleanTvDetail;

    @NonNull
    public final Button connectBtn;

    @NonNull
    public final TextView jiamiTv;

    @NonNull
    public final Button jumpDetection;

    @NonNull
    public final LottieAnimationView lottieAnimView;

    @NonNull
    public final TextView netCheckTitle;

    /**
     * A child binding, not a view; its leftIcon and title are reached through it.
     */
    @NonNull
    public final BaseBarBinding titleBar;

    @NonNull
    public final LinearLayout topDeteiton;

    @NonNull
    public final LinearLayout viewOne;

    @NonNull
    public final ViewSwitcher viewSwitcher;

    @NonNull
    public final ConstraintLayout viewTwo;

    @NonNull
    public final TextView wifiLevel;

    @NonNull
    public final TextView wifiName;

    /**
     * Parameters follow the field order. Views of the same type passed in the wrong order would
     * quietly land in the wrong fields.
     */
    protected ActivityNetDeatilBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bgRoot, TextView cleanTvDetail, Button connectBtn, TextView jiamiTv, Button jumpDetection, LottieAnimationView lottieAnimView, TextView netCheckTitle, BaseBarBinding titleBar, LinearLayout topDeteiton, LinearLayout viewOne, ViewSwitcher viewSwitcher, ConstraintLayout viewTwo, TextView wifiLevel, TextView wifiName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgRoot = bgRoot;
        this.cleanTvDetail = cleanTvDetail;
        this.connectBtn = connectBtn;
        this.jiamiTv = jiamiTv;
        this.jumpDetection = jumpDetection;
        this.lottieAnimView = lottieAnimView;
        this.netCheckTitle = netCheckTitle;
        this.titleBar = titleBar;
        this.topDeteiton = topDeteiton;
        this.viewOne = viewOne;
        this.viewSwitcher = viewSwitcher;
        this.viewTwo = viewTwo;
        this.wifiLevel = wifiLevel;
        this.wifiName = wifiName;
    }

    /**
     * Same as inflate(inflater, null, false): the result is not attached to any parent.
     */
    @NonNull
    public static ActivityNetDeatilBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetDeatilBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityNetDeatilBinding>inflateInternal(inflater, R.layout.activity_net_deatil, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout and casts the result to this type.
     */
    public static ActivityNetDeatilBinding bind(@NonNull View view) {
        return (ActivityNetDeatilBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_net_deatil);
    }
}
