/*
 * Shows items in a ListView that scrolls up by one row height on a Handler timer and appears
 * endless. Subclasses give the row height in dp and, through DataScrollable, the text of each item
 * via getItemText. For two or more items the adapter reports Integer.MAX_VALUE rows and maps each
 * row back with modulo dataSize, and clicks report the same mapped index. setData must run before
 * rows are bound, so that dataSize is non-zero.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;

import java.util.ArrayList;

/**
 * desc :通用滚动数据的ListView
 * function ：设置数据集合、是否定时滚动、item点击监听事件、设置滚动时间间隔
 */
public abstract class BaseAutoScrollUpTextView<T> extends ListView implements DataScrollable<T> {

    /**
     * 数据集合
     */
    private ArrayList<T> data = new ArrayList<>();

    /**
     * Cached size of data, refreshed only in setData; every modulo in the adapter divides by it.
     */
    private int dataSize;

    /**
     * 每次滚动的距离
     */
    private int scrollDistance;
    /**
     * 每条item的文字大小
     */
    private float textSize = 16;
    /**
     * 每条item的高度
     */
    private int itemHeight;

    private Context context;
    /**
     * -1 means no scroll step has run yet, and scrollToNext advances it by one per call.
     */
    private int position = -1;

    private OnItemClickListener itemClickListener;
    private ScrollAdapter adapter = new ScrollAdapter();

    public BaseAutoScrollUpTextView(Context context) {
        this(context, null);
    }

    public BaseAutoScrollUpTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAutoScrollUpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Row height in pixels: for example, 40 dp at density 2.75 gives (int)(110 + 0.5) = 110 px
        // after dpToPx rounding.
        itemHeight = dpToPx(getAdertisementHeight());
        initView();
    }

    private void initView() {
        setDivider(null);
        setFastScrollEnabled(false);
        setDividerHeight(0);
        setEnabled(false);
    }

    /**
     * 获取item的高度(dp)
     */
    protected abstract int getAdertisementHeight();

    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    /**
     * 滚动时间间隔
     */
    private long interval = 1000;


    /**
     * 滚动到下一页
     */
    private void scrollToNext() {
        // Every step posts the next run after interval, until stopScroll. The first step, with
        // position -1, scrolls by 0; later steps scroll one itemHeight over 2000 ms at most and
        // half the interval, so the list rests, and takes taps, before the next step.
        if (position == -1) {
            scrollDistance = 0;
        } else {
            scrollDistance = itemHeight;
        }
        handler.postDelayed(scrollRunnable, interval);
        smoothScrollBy(scrollDistance, (int) Math.min(2000, interval / 2));
        setSelection(position);
        position++;
    }

    private Handler handler = new Handler();

    /**
     * 开始滚动
     */
    public void startScroll() {
        handler.postDelayed(scrollRunnable, 0);
    }

    /**
     * 滚动定时任务
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
        }
    };

    /**
     * 停止滚动
     */
    public void stopScroll() {
        handler.removeCallbacks(scrollRunnable);
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<T> data) {
        // The items are copied into the view's own ArrayList, so later changes to the caller's
        // list are not seen until setData runs again.
        this.data.clear();
        this.data.addAll(data);
        dataSize = this.data == null?0:this.data.size();
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * 设置ListView item的点击事件
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }


    /**
     * 设置item的文字大小
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * 设置滚动时间间隔
     */
    public void setTimer(long interval) {
        this.interval = interval;
    }

    private class ScrollAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int size = data == null ? 0 : data.size();
            // A single item is shown once and not repeated. With 3 items the count is
            // Integer.MAX_VALUE, and row 7 shows item 7 % 3 = 1.
            return size > 1 ? Integer.MAX_VALUE : size;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position % dataSize);
        }

        @Override
        public long getItemId(int position) {
            return position % dataSize;
        }

        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_scrollup_view, null);
                viewHolder.textView = view.findViewById(R.id.tv_info);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            T item = data.get(index % dataSize);
            // Text size is applied at bind time, so setTextSize affects only rows bound
            // afterwards.
            viewHolder.textView.setTextSize(textSize);
            viewHolder.textView.setText(getItemText(item));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is the adapter row, and the listener receives it reduced to a data
                    // index: for example, row 5 of 3 items reports 2.
                    itemClickListener.onItemClick(index % dataSize);
                }
            });
            return view;
        }

    }

    static class ViewHolder {
        TextView textView;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

}
