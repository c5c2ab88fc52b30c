/*
 * Shows daily air-quality beans as a row of chart cells, each with a date, a value, a status and a
 * TemperatureView point joined by lines to its neighbours. The constructor copies the beans for
 * display and finds the lowest and highest quality, so every chart cell shares one vertical scale.
 * onBindViewHolder reads the previous and next beans in the copy to give each cell its neighbour
 * values and line colors. This lets the cells join into one continuous line across the list.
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
import com.jalrolin.tool.android.weather.TemperatureView;
import com.jalrolin.tool.android.weather.TimeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AirQuality7Adapter extends RecyclerView.Adapter<AirQuality7Adapter.TemperatureViewHolder> {

    /**
     * Display copy in the order given; the sort below works on the constructor argument, not on
     * this list.
     */
    private List<Air24QualityBean> beans = new ArrayList<>();

    private final int minValue;
    private final int maxValue;

    public AirQuality7Adapter(List<Air24QualityBean> beans) {

        this.beans.addAll(beans);
        // 排序后取最小值和最大值
        Collections.sort(beans, (o1, o2) -> {
            if (o1.getQuality() > o2.getQuality()) {
                return 1;
            }
            return -1;
        });


        // Needs at least one bean. For example, qualities 40, 85 and 60 sort to 40, 60, 85, which
        // gives a min of 40 and a max of 85.
        minValue = beans.get(0).getQuality();
        maxValue = beans.get(beans.size() - 1).getQuality();
    }

    @NonNull
    @Override
    public TemperatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //加载布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_7_aq, parent, false);
        TemperatureViewHolder holder = new TemperatureViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TemperatureViewHolder holder, final int position) {
        final Air24QualityBean bean = beans.get(position);

        holder.qualityView.setText(String.valueOf(bean.getQuality()));

        holder.timeView.setText(TimeFormatter.formatDate(bean.getTime()));
        // The first three rows swap the formatted date for decoded labels; later rows keep
        // TimeFormatter's text.
        switch (position) {
            case 0:
                holder.timeView.setText(StringDecoder.decode("", ""));
                break;
            case 1:
                holder.timeView.setText(StringDecoder.decode("", ""));
                break;
            case 2:
                holder.timeView.setText(StringDecoder.decode("", ""));
                break;
        }

        holder.statusView.setText(bean.getStatus());
        holder.statusView.setTextColor(bean.getColor());
        holder.statusView.setBackgroundResource(bean.getBgResourceId());

        holder.temperatureView.setPointPaintColor(bean.getColor());
        holder.temperatureView.setItemPosition(position);
        // The first cell has no left neighbour, so it draws no left line; every other cell gets
        // the previous value so its left line can start there.
        if (position == 0) {
            holder.temperatureView.setDrawLeftLine(false);
        } else {
            holder.temperatureView.setDrawLeftLine(true);
            holder.temperatureView.setLastValue(beans.get(position - 1).getQuality());
        }

        // The same rule applies on the right: the last cell draws no right line, and every other
        // cell gets the next value.
        if (position == beans.size() - 1) {
            holder.temperatureView.setDrawRightLine(false);
        } else {
            holder.temperatureView.setDrawRightLine(true);
            holder.temperatureView.setNextValue(beans.get(position + 1).getQuality());
        }
        if (position > 0) {
            holder.temperatureView.setLeftLineColors(beans.get(position - 1).getColor(), bean.getColor());
        }
        if (position < beans.size() - 1) {
            holder.temperatureView.setRightLineColors(bean.getColor(), beans.get(position + 1).getColor());
        }

        holder.temperatureView.setCurrentValue(beans.get(position).getQuality());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Non-static so the constructor can read the adapter's minValue and maxValue.
     */
    class TemperatureViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView qualityView;
        TextView statusView;
        TemperatureView temperatureView;

        public TemperatureViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            qualityView = itemView.findViewById(R.id.tv_quality);
            statusView = itemView.findViewById(R.id.tv_status);
            temperatureView = itemView.findViewById(R.id.tempChart);
            // The range is set once per holder; because it is fixed when the adapter is built,
            // recycled holders stay correct.
            temperatureView.setMinValue(minValue);
            temperatureView.setMaxValue(maxValue);
        }
    }

}
