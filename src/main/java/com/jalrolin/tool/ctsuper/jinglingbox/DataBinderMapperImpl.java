/*
 * Maps this module's layouts to their binding classes for Android data binding. A layout resource
 * id first goes through a sparse table to a local number from 1 to 9. A switch on that number
 * checks the root view's tag and builds the matching binding. Two lazily loaded tables map tags
 * back to layout ids and binding variable ids to names. Layouts outside this module yield null or
 * 0, and collectDependencies lists the library mappers that cover those instead.
 */
package com.jalrolin.tool.ctsuper.jinglingbox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrolin.tool.android.common.databinding.ActivityBaseResultBindingImpl;
import com.jalrolin.tool.android.common.databinding.ActivityNetAccelerateBindingImpl;
import com.jalrolin.tool.android.common.databinding.ActivityNetDeatilBindingImpl;
import com.jalrolin.tool.android.common.databinding.ActivityNetDetectionBindingImpl;
import com.jalrolin.tool.android.common.databinding.BaseBarBindingImpl;
import com.jalrolin.tool.android.common.databinding.FragmentNewwifiListBindingImpl;
import com.jalrolin.tool.android.common.databinding.HomeHeaderViewBindingImpl;
import com.jalrolin.tool.android.common.databinding.HomeWifilistViewBindingImpl;
import com.jalrolin.tool.android.common.databinding.LayoutNewWifiScanItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers only need to be unique and above zero, because zero is what the lookup returns
   * for an unknown layout. They need not follow declaration order, as the 6, 7 and 8 below show.
   */
  private static final int LAYOUT_ACTIVITY_BASE_RESULT = 1;

  private static final int LAYOUT_ACTIVITY_NET_ACCELERATE = 2;

  private static final int LAYOUT_ACTIVITY_NET_DEATIL = 3;

  private static final int LAYOUT_ACTIVITY_NET_DETECTION = 4;

  private static final int LAYOUT_BASE_BAR = 5;

  private static final int LAYOUT_HOME_WIFILIST_VIEW = 8;

  private static final int LAYOUT_HOME_HEADER_VIEW = 7;

  private static final int LAYOUT_FRAGMENTNEWWIFILIST = 6;

  private static final int LAYOUT_LAYOUTNEWWIFISCANITEM = 9;

  /**
   * Keyed by R.layout resource id, and the capacity of 9 matches the nine entries filled in below.
   * A layout missing here is treated as not handled by this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_result, LAYOUT_ACTIVITY_BASE_RESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_accelerate, LAYOUT_ACTIVITY_NET_ACCELERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_deatil, LAYOUT_ACTIVITY_NET_DEATIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_detection, LAYOUT_ACTIVITY_NET_DETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_bar, LAYOUT_BASE_BAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_wifilist_view, LAYOUT_HOME_WIFILIST_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_header_view, LAYOUT_HOME_HEADER_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_newwifi_list, LAYOUT_FRAGMENTNEWWIFILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_wifi_scan_item, LAYOUT_LAYOUTNEWWIFISCANITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an absent key. A layout id from another module therefore
    // fails the check below and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound root view is expected to carry a tag of the form layout/name_0. With no tag at all
      // the view cannot be matched, so this throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern. An exact tag match builds that layout's binding over the
      // given component and view, and any other tag throws IllegalArgumentException naming the
      // received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_BASE_RESULT: {
          if ("layout/activity_base_result_0".equals(tag)) {
            return new ActivityBaseResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_NET_ACCELERATE: {
          if ("layout/activity_net_accelerate_0".equals(tag)) {
            return new ActivityNetAccelerateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_accelerate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_NET_DEATIL: {
          if ("layout/activity_net_deatil_0".equals(tag)) {
            return new ActivityNetDeatilBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_deatil is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_NET_DETECTION: {
          if ("layout/activity_net_detection_0".equals(tag)) {
            return new ActivityNetDetectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_detection is invalid. Received: " + tag);
        }
        // With R.layout.base_bar the lookup gives 5 and this case is taken. Only the tag
        // layout/base_bar_0 returns a BaseBarBindingImpl.
        case  LAYOUT_BASE_BAR: {
          if ("layout/base_bar_0".equals(tag)) {
            return new BaseBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME_WIFILIST_VIEW: {
          if ("layout/home_wifilist_view_0".equals(tag)) {
            return new HomeWifilistViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_wifilist_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME_HEADER_VIEW: {
          if ("layout/home_header_view_0".equals(tag)) {
            return new HomeHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWWIFILIST: {
          if ("layout/fragment_newwifi_list_0".equals(tag)) {
            return new FragmentNewwifiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_newwifi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWWIFISCANITEM: {
          if ("layout/layout_new_wifi_scan_item_0".equals(tag)) {
            return new LayoutNewWifiScanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_new_wifi_scan_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts this module does not know, since each known case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks the first view's tag and then still returns null. None
    // of these layouts gets a binding through the multi-view path, though a missing tag still
    // throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This reverses the tag check above. A tag such as layout/base_bar_0 gives R.layout.base_bar,
    // while null or an unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. Ids 0 to 12 give a name, with 0 being _all,
    // and any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other modules have no data-bound layout, so the adapters library's mapper is the only
    // dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so that, under Java class initialisation, the table is filled only when
   * convertBrIdToString first touches it. Its capacity of 13 matches the entries for ids 0 to 12.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ipAddress");
      sKeys.put(2, "isclose");
      sKeys.put(3, "macAddress");
      sKeys.put(4, "model");
      sKeys.put(5, "subnetMask");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "wifiConnect");
      sKeys.put(8, "wifiInfo");
      sKeys.put(9, "wifiItemModel");
      sKeys.put(10, "wifiModel");
      sKeys.put(11, "wifiName");
      sKeys.put(12, "wifiStatus");
    }
  }

  /**
   * Likewise loaded on first use by getLayoutId. Its nine keys are the same strings the switch in
   * getDataBinder compares against, so adding a layout means updating both places and the id
   * lookup at the top.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_base_result_0", R.layout.activity_base_result);
      sKeys.put("layout/activity_net_accelerate_0", R.layout.activity_net_accelerate);
      sKeys.put("layout/activity_net_deatil_0", R.layout.activity_net_deatil);
      sKeys.put("layout/activity_net_detection_0", R.layout.activity_net_detection);
      sKeys.put("layout/base_bar_0", R.layout.base_bar);
      sKeys.put("layout/fragment_newwifi_list_0", R.layout.fragment_newwifi_list);
      sKeys.put("layout/home_header_view_0", R.layout.home_header_view);
      sKeys.put("layout/home_wifilist_view_0", R.layout.home_wifilist_view);
      sKeys.put("layout/layout_new_wifi_scan_item_0", R.layout.layout_new_wifi_scan_item);
    }
  }
}
