/*
 * Declares the abstract data binding for the activity_net_detection layout. It holds that layout's
 * views in final fields, filled in by a subclass through the protected constructor. It also holds
 * two bindable variables, the Wi-Fi info and the detection view model. Getters for the variables
 * are defined here, but their setters are abstract and left to the subclass. Each inflate and bind
 * overload ends in ViewDataBinding with R.layout.activity_net_detection and passes
 * DataBindingUtil's default component when the caller gives none.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.wifi.MWifiInfo;
import com.jalrolin.tool.android.wifi.NetDetectionViewModel;

public abstract class ActivityNetDetectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView loading1;

  @NonNull
  public final ImageView loading2;

  @NonNull
  public final ImageView loading3;

  @NonNull
  public final ImageView loading4;

  @NonNull
  public final ImageView loading5;

  @NonNull
  public final ImageView loading6;

  @NonNull
  public final ImageView loading7;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ImageView loadingIp;

  @NonNull
  public final ImageView loadingMac;

  @NonNull
  public final ImageView loadingtask;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  @NonNull
  public final TextView title7;

  @NonNull
  public final TextView titleIp;

  @NonNull
  public final TextView titleMac;

  @NonNull
  public final TextView titletask;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvProcess;

  @Bindable
  protected MWifiInfo mWifiInfo;

  /**
   * Same pattern as mWifiInfo: null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected NetDetectionViewModel mViewModel;

  /**
   * The views arrive already resolved by the subclass; _localFieldCount is passed to
   * ViewDataBinding as the number of observable fields the subclass tracks.
   */
  protected ActivityNetDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout bottomBar, ConstraintLayout cl, ImageView loading1,
      ImageView loading2, ImageView loading3, ImageView loading4, ImageView loading5,
      ImageView loading6, ImageView loading7, LottieAnimationView loadingAnimation,
      ImageView loadingIp, ImageView loadingMac, ImageView loadingtask, TextView title1,
      TextView title2, TextView title3, TextView title4, TextView title5, TextView title6,
      TextView title7, TextView titleIp, TextView titleMac, TextView titletask,
      RelativeLayout topBar, TextView tvProcess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bottomBar = bottomBar;
    this.cl = cl;
    this.loading1 = loading1;
    this.loading2 = loading2;
    this.loading3 = loading3;
    this.loading4 = loading4;
    this.loading5 = loading5;
    this.loading6 = loading6;
    this.loading7 = loading7;
    this.loadingAnimation = loadingAnimation;
    this.loadingIp = loadingIp;
    this.loadingMac = loadingMac;
    this.loadingtask = loadingtask;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.title7 = title7;
    this.titleIp = titleIp;
    this.titleMac = titleMac;
    this.titletask = titletask;
    this.topBar = topBar;
    this.tvProcess = tvProcess;
  }

  @Nullable
  public MWifiInfo getWifiInfo() {
    return mWifiInfo;
  }

  /**
   * Abstract so the concrete binding decides how a new value leads to rebinding; getWifiInfo
   * returns null until this setter has been called.
   */
  public abstract void setWifiInfo(@Nullable MWifiInfo wifiInfo);

  @Nullable
  public NetDetectionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable NetDetectionViewModel viewModel);

  @NonNull
  public static ActivityNetDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNetDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNetDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component as a plain Object; the non-deprecated overloads
    // above delegate here with the default component.
    return ViewDataBinding.<ActivityNetDetectionBinding>inflateInternal(inflater, R.layout.activity_net_detection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNetDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<ActivityNetDetectionBinding>inflateInternal(inflater, R.layout.activity_net_detection, null, false, component);
  }

  /**
   * Binds an existing view tree; unlike inflate, it inflates nothing.
   */
  public static ActivityNetDetectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetDetectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for the given layout id, so the view must be the
    // root of an activity_net_detection layout; the result is cast to this abstract type.
    return (ActivityNetDetectionBinding)bind(component, view, R.layout.activity_net_detection);
  }
}
