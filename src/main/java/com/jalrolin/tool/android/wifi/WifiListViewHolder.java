/*
 * RecyclerView holder whose row is a BaseCustomView; bind passes the data straight to that view's
 * setData.
 */
package com.jalrolin.tool.android.wifi;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class WifiListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept typed as BaseCustomView because the inherited itemView field is a plain View.
     */
    private BaseCustomView itemView;

    public WifiListViewHolder(@NonNull BaseCustomView itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    /**
     * 绑定数据
     */
    public void bind(BaseWifiData data) {
        itemView.setData(data);
    }
}
