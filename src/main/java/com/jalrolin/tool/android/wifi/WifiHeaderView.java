/*
 * Shows the header above the Wi-Fi list, with a signal icon and a status line. setDataToView binds
 * the WifiHeaderData and calls refresh, which picks the icon from the data's signal level and then
 * rewrites the status text. The status text depends on two shared fields, wifiOpen and status, and
 * a closed radio takes precedence over any status.
 */
package com.jalrolin.tool.android.wifi;

import android.content.Context;
import android.util.AttributeSet;

import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.common.databinding.HomeHeaderViewBinding;

/**
 * WiFi 列表头部：网络状态、当前信号和加速按钮。
 */
public class WifiHeaderView extends BaseCustomView<HomeHeaderViewBinding, WifiHeaderData> {
    // WifiHeaderData.getSignalLevel: 0 三级信号, 1 二级, 2 一级
    private static final int[] SIGNAL_ICONS = {R.drawable.img_wifi_scan_1, R.drawable.img_wifi_scan_2, R.drawable.img_wifi_scan_3};

    private WifiHeadStatus status;
    private boolean wifiOpen = true;

    public WifiHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_header_view;
    }

    @Override
    protected void setDataToView(WifiHeaderData data) {
        binding.setWifiModel(data);
        refresh();
    }

    public void setStatus(WifiHeadStatus status) {
        this.status = status;
        showStatus();
    }

    public void setWiFiOpen(boolean open) {
        this.wifiOpen = open;
        showStatus();
    }

    /**
     * The signal level indexes SIGNAL_ICONS directly, so it must be between 0 and 2; for example,
     * a level of 2 selects the third drawable.
     */
    public void refresh() {
        if (data != null) {
            binding.headSignal.setImageResource(SIGNAL_ICONS[data.getSignalLevel(getContext())]);
        }
        showStatus();
    }

    /**
     * If Wi-Fi is open and status is still null, no branch matches and the text is left as it was.
     */
    private void showStatus() {
        if (!wifiOpen) {
            binding.headStatus.setText(R.string.wifi_head_closed);
        } else if (status == WifiHeadStatus.WIFI_CONNECT) {
            binding.headStatus.setText(R.string.wifi_head_connect);
        } else if (status == WifiHeadStatus.MOBITLE_CONNECT) {
            binding.headStatus.setText(R.string.wifi_head_mobile);
        } else if (status == WifiHeadStatus.ALL_DIS) {
            binding.headStatus.setText(R.string.wifi_head_no_net);
        }
    }
}
