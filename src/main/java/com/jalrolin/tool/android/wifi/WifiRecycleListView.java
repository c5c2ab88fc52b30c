/*
 * Shows the Wi-Fi list in a vertical RecyclerView filled by one WifiListAdapter, or shows a tip
 * text in its place. setDataToView passes the data source's list to the adapter. updateState
 * decides which of the two views is visible and sets the tip from the radio state.
 */
package com.jalrolin.tool.android.wifi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.common.databinding.HomeWifilistViewBinding;

/**
 * WiFi 列表：RecyclerView 由 WifiListAdapter 填充；WiFi 关闭或没有结果时显示提示。
 */
public class WifiRecycleListView extends BaseCustomView<HomeWifilistViewBinding, WifiListDataSource> {

    private final WifiListAdapter adapter = new WifiListAdapter();

    public WifiRecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout manager and adapter are attached once, at construction; later data only
        // replaces the adapter's items.
        binding.wifiRecycler.setLayoutManager(new LinearLayoutManager(context));
        binding.wifiRecycler.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_wifilist_view;
    }

    @Override
    protected void setDataToView(WifiListDataSource data) {
        adapter.setItems(data.getWifiList());
    }

    public void setStatus(WifiStatus status) {
        // Any status other than WIFI_CLOAS shows the scanning tip.
        binding.listTip.setText(status == WifiStatus.WIFI_CLOAS ? R.string.wifi_list_closed : R.string.wifi_list_scanning);
    }

    /**
     * 列表只在 WiFi 打开且有结果时显示
     */
    public void updateState(boolean wifiOpen, boolean hasResults) {
        boolean showList = wifiOpen && hasResults;
        binding.wifiRecycler.setVisibility(showList ? View.VISIBLE : View.GONE);
        binding.listTip.setVisibility(showList ? View.GONE : View.VISIBLE);
        // For example, with the radio on and no results the scanning tip shows, and with the radio
        // off the closed tip shows whatever the results are.
        if (!showList) {
            setStatus(wifiOpen ? WifiStatus.WIFI_OPEN : WifiStatus.WIFI_CLOAS);
        }
    }
}
