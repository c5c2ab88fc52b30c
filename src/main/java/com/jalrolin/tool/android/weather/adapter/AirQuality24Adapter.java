/*
 * Shows hourly air-quality beans in a RecyclerView, one item_24_aq row per bean.
 * onCreateViewHolder inflates a row, and its holder caches the three text views once.
 * onBindViewHolder then fills those views from the bean at that position in the list given to the
 * constructor.
 */
package com.jalrolin.tool.android.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrolin.tool.android.base_api_net.base_api_bean.bean.Air24QualityBean;
import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.common.StringDecoder;

import java.util.List;

public class AirQuality24Adapter extends RecyclerView.Adapter<AirQuality24Adapter.ViewHolder24> {

    /**
     * Assigned directly from the constructor argument, so the adapter reads the caller's own list.
     */
    private List<Air24QualityBean> beans;

    public AirQuality24Adapter(List<Air24QualityBean> beans) {
        this.beans = beans;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder24 holder, int position) {
        Air24QualityBean bean = beans.get(position);

        holder.qualityView.setText(String.valueOf(bean.getQuality()));

        // Characters 11 and 12 of the time string are taken as the hour, so every time must be at
        // least 13 characters long; in a value laid out as yyyy-MM-dd HH:mm this picks HH, which
        // is followed by a decoded suffix.
        holder.timeView.setText(bean.getTime().substring(11, 13)+StringDecoder.decode("", ""));
        // Row 0 has its hour text replaced by a fixed decoded label.
        if(position == 0){
            holder.timeView.setText(StringDecoder.decode("", ""));
        }

        // Status text, its color and its background all come straight from the bean, so the row
        // does no mapping of its own.
        holder.statusView.setText(bean.getStatus());
        holder.statusView.setTextColor(bean.getColor());
        holder.statusView.setBackgroundResource(bean.getBgResourceId());

    }

    @NonNull
    @Override
    public ViewHolder24 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //加载布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_24_aq, parent, false);
        ViewHolder24 holder = new ViewHolder24(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    static class ViewHolder24 extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView qualityView;
        TextView statusView;

        public ViewHolder24(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            qualityView = itemView.findViewById(R.id.tv_quality);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }

}
