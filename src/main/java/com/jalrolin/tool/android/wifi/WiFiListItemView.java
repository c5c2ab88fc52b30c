/*
 * A WiFi list row that binds an MWiFiListBean into layout_new_wifi_scan_item. The binding and data
 * fields are inherited from BaseCustomView. openDetail starts NetDeatilActivity with the current
 * bean as an extra and then logs an analytics event.
 */
package com.jalrolin.tool.android.wifi;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalrolin.tool.android.base_api.um.UmengEventTracker;
import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.common.StringDecoder;
import com.jalrolin.tool.android.common.databinding.LayoutNewWifiScanItemBinding;

/**
 * WiFi 列表 条目
 */
public class WiFiListItemView extends BaseCustomView<LayoutNewWifiScanItemBinding, MWiFiListBean> {

    public WiFiListItemView(Context context) {
        super(context);
    }

    @Override
    public void openDetail(View view) {
        Context context = view.getContext();
        if(context != null) {
            Intent intent = new Intent(context, NetDeatilActivity.class);
            intent.putExtra(StringDecoder.decode("", ""), data);
            context.startActivity(intent);
            // Logged only after startActivity returns, so a launch that throws skips the event.
            UmengEventTracker.onEvent(StringDecoder.decode("", ""));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_wifi_scan_item;
    }

    @Override
    protected void setDataToView(MWiFiListBean data) {
        // Hands the bean to the generated binding, whose layout expressions render it.
        binding.setWifiItemModel(data);
    }
}
