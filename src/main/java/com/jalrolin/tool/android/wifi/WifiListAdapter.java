/*
 * RecyclerView adapter that shows MWiFiListBean items, building one WiFiListItemView per row and
 * binding each through WifiListViewHolder.
 */
package com.jalrolin.tool.android.wifi;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListViewHolder> {
    private List<MWiFiListBean> items;

    public WifiListAdapter() {
        items = new LinkedList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull WifiListViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    @NonNull
    @Override
    public WifiListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each row view is built in code rather than inflated, and is given full width and content
        // height.
        WiFiListItemView itemView = new WiFiListItemView(viewGroup.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(lp);
        return new WifiListViewHolder(itemView);
    }

    /**
     * Copies the given items into the adapter's own list, replacing the old ones, then redraws
     * every row; later changes to the caller's list are not seen here.
     */
    public void setItems(List<MWiFiListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null || items.size() == 0 ? 0 : items.size();
    }


}
