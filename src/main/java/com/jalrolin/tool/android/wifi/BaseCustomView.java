/*
 * Base for custom item views. The constructor inflates the subclass's layout as a data binding,
 * adds its root as the only child of this vertical LinearLayout, and routes clicks on the whole
 * view to openDetail. Callers then push data through setData.
 */
package com.jalrolin.tool.android.wifi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 自定义视图基类：把 getLayoutId() 的布局填充为数据绑定，setData 后交给 setDataToView 显示，
 * 点击时调用 openDetail。
 */
public abstract class BaseCustomView<VIEW extends ViewDataBinding, DATA extends BaseWifiData> extends LinearLayout implements DataBindable<DATA> {

    protected VIEW binding;
    protected DATA data;

    public BaseCustomView(Context context) {
        this(context, null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // getLayoutId runs from this constructor, before subclass fields are set, so it must
        // return a value that does not depend on them.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), this, false);
        addView(binding.getRoot());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(v);
            }
        });
    }

    @Override
    public void setData(DATA data) {
        this.data = data;
        setDataToView(data);
        // Runs the pending bindings now, so the views show the new data right away instead of at
        // the next frame.
        binding.executePendingBindings();
    }

    /**
     * 点击条目，默认不处理
     */
    public void openDetail(View view) {
    }

    public abstract int getLayoutId();

    protected abstract void setDataToView(DATA data);
}
