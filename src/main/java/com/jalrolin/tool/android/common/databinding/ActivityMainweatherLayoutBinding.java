/*
 * Binds the activity_mainweather_layout layout. It inflates the layout, looks up eight child views
 * by id and holds them in final fields under a RelativeLayout root. Both inflate overloads lead
 * into bind, which resolves the children in a fixed order. Bind either builds the binding or
 * throws an exception naming the first id it did not find. The binding keeps no other state, so
 * callers use getRoot as the content view and read the fields directly.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.tool.android.common.StringDecoder;
import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.weather.NoScrollViewPager;

public final class ActivityMainweatherLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdMain;

  @NonNull
  public final ImageView ivTodayWeather;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvGongnengqu;

  @NonNull
  public final TextView tvMoreWeather;

  @NonNull
  public final TextView tvToolbox;

  @NonNull
  public final NoScrollViewPager viewpager;

  private ActivityMainweatherLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdMain, @NonNull ImageView ivTodayWeather,
      @NonNull LinearLayout llBottom, @NonNull TextView tvAqi, @NonNull TextView tvGongnengqu,
      @NonNull TextView tvMoreWeather, @NonNull TextView tvToolbox,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.flAdMain = flAdMain;
    this.ivTodayWeather = ivTodayWeather;
    this.llBottom = llBottom;
    this.tvAqi = tvAqi;
    this.tvGongnengqu = tvGongnengqu;
    this.tvMoreWeather = tvMoreWeather;
    this.tvToolbox = tvToolbox;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainweatherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainweatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build layout params for
    // the root from it without adding the view; adding happens separately below. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_mainweather_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainweatherLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, the block is left with its id for the error message.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so after a break id still holds the one that
      // failed; for example, if tv_aqi is absent the first three lookups succeed and the message
      // names tv_aqi.
      id = R.id.fl_ad_main;
      FrameLayout flAdMain = ViewBindings.findChildViewById(rootView, id);
      if (flAdMain == null) {
        break missingId;
      }

      id = R.id.iv_today_weather;
      ImageView ivTodayWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayWeather == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_aqi;
      TextView tvAqi = ViewBindings.findChildViewById(rootView, id);
      if (tvAqi == null) {
        break missingId;
      }

      id = R.id.tv_gongnengqu;
      TextView tvGongnengqu = ViewBindings.findChildViewById(rootView, id);
      if (tvGongnengqu == null) {
        break missingId;
      }

      id = R.id.tv_more_weather;
      TextView tvMoreWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreWeather == null) {
        break missingId;
      }

      id = R.id.tv_toolbox;
      TextView tvToolbox = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbox == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ActivityMainweatherLayoutBinding((RelativeLayout) rootView, flAdMain,
          ivTodayWeather, llBottom, tvAqi, tvGongnengqu, tvMoreWeather, tvToolbox, viewpager);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which is appended
    // to the decoded prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
