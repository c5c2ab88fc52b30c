/*
 * Holds eleven child views of the fragment_card layout under a RelativeLayout root: the
 * FrameLayout adContentViewSplash, three bottom bar entries (home, setting, tool) that each have a
 * LinearLayout, an ImageView and a TextView, and homeViewpager. inflate creates the tree and adds
 * it to a parent only when asked. bind looks the views up in a fixed order, stops at the first one
 * missing and throws with that view's resource name.
 */
package com.jalrolin.tool.toolsbox.largeread.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.jalrolin.tool.android.common.StringDecoder;
import com.jalrolin.tool.toolsbox.largeread.R;

public final class FragmentCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; the eleven public fields are its descendants found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContentViewSplash;

  @NonNull
  public final LinearLayout bottomBarHome;

  @NonNull
  public final LinearLayout bottomBarSetting;

  @NonNull
  public final LinearLayout bottomBarTool;

  @NonNull
  public final ImageView bottomIcHome;

  @NonNull
  public final ImageView bottomIcSetting;

  @NonNull
  public final ImageView bottomIcTool;

  @NonNull
  public final TextView bottomTextHome;

  @NonNull
  public final TextView bottomTextSetting;

  @NonNull
  public final TextView bottomTextTool;

  @NonNull
  public final ViewPager homeViewpager;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is why each
   * field can be marked non-null.
   */
  private FragmentCardBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContentViewSplash, @NonNull LinearLayout bottomBarHome,
      @NonNull LinearLayout bottomBarSetting, @NonNull LinearLayout bottomBarTool,
      @NonNull ImageView bottomIcHome, @NonNull ImageView bottomIcSetting,
      @NonNull ImageView bottomIcTool, @NonNull TextView bottomTextHome,
      @NonNull TextView bottomTextSetting, @NonNull TextView bottomTextTool,
      @NonNull ViewPager homeViewpager) {
    this.rootView = rootView;
    this.adContentViewSplash = adContentViewSplash;
    this.bottomBarHome = bottomBarHome;
    this.bottomBarSetting = bottomBarSetting;
    this.bottomBarTool = bottomBarTool;
    this.bottomIcHome = bottomIcHome;
    this.bottomIcSetting = bottomIcSetting;
    this.bottomIcTool = bottomIcTool;
    this.bottomTextHome = bottomTextHome;
    this.bottomTextSetting = bottomTextSetting;
    this.bottomTextTool = bottomTextTool;
    this.homeViewpager = homeViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the caller decide placement below.
    View root = inflater.inflate(R.layout.fragment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, the block is left with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the message names only the
      // first, here ad_content_view_splash before any bottom bar view.
      id = R.id.ad_content_view_splash;
      FrameLayout adContentViewSplash = ViewBindings.findChildViewById(rootView, id);
      if (adContentViewSplash == null) {
        break missingId;
      }

      id = R.id.bottom_bar_home;
      LinearLayout bottomBarHome = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarHome == null) {
        break missingId;
      }

      id = R.id.bottom_bar_setting;
      LinearLayout bottomBarSetting = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarSetting == null) {
        break missingId;
      }

      id = R.id.bottom_bar_tool;
      LinearLayout bottomBarTool = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarTool == null) {
        break missingId;
      }

      id = R.id.bottom_ic_home;
      ImageView bottomIcHome = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcHome == null) {
        break missingId;
      }

      id = R.id.bottom_ic_setting;
      ImageView bottomIcSetting = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcSetting == null) {
        break missingId;
      }

      id = R.id.bottom_ic_tool;
      ImageView bottomIcTool = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcTool == null) {
        break missingId;
      }

      id = R.id.bottom_text_home;
      TextView bottomTextHome = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextHome == null) {
        break missingId;
      }

      id = R.id.bottom_text_setting;
      TextView bottomTextSetting = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextSetting == null) {
        break missingId;
      }

      id = R.id.bottom_text_tool;
      TextView bottomTextTool = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextTool == null) {
        break missingId;
      }

      // The ViewPager is checked last; a layout that lacks only this view still fails the whole
      // bind.
      id = R.id.home_viewpager;
      ViewPager homeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewpager == null) {
        break missingId;
      }

      // The root cast assumes fragment_card's top element is a RelativeLayout, or a
      // ClassCastException is thrown.
      return new FragmentCardBinding((RelativeLayout) rootView, adContentViewSplash, bottomBarHome,
          bottomBarSetting, bottomBarTool, bottomIcHome, bottomIcSetting, bottomIcTool,
          bottomTextHome, bottomTextSetting, bottomTextTool, homeViewpager);
    }
    // id still holds whichever lookup failed; getResourceName gives its full package, type and
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("",
            "").concat(missingId));
  }
}
