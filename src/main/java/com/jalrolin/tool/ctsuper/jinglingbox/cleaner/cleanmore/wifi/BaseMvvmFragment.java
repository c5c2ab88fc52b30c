/*
 * Generic fragment base for a DataBinding layout backed by a BaseMvvmViewModel. onCreateView
 * inflates the subclass layout into binding, then onViewCreated builds the view model, ties it to
 * the fragment lifecycle, subscribes to its two list LiveData fields for the life of the view and
 * finally calls setupViews. dataList values reach showData as a fresh list; the fragment is itself
 * the observer of moreDataList and forwards any List value to showData as load-more.
 * Subclasses supply the layout, the view model, the tag and the rendering, and every lifecycle
 * override calls getFragmentTag.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.jalrolin.tool.android.wifi.BaseMvvmViewModel;

import java.util.List;

/**
 * 业务基础类
 *
 * @param <VIEW> DataBinding
 * @param <VIEWMODEL> ViewModel
 */
public abstract class BaseMvvmFragment<VIEW extends ViewDataBinding, VIEWMODEL extends BaseMvvmViewModel, DATA> extends Fragment implements Observer {
    /**
     * Set in onCreateView, which runs before onViewCreated, so setupViews and showData can rely on
     * it.
     */
    protected VIEW binding;
    /**
     * Assigned in onViewCreated, so it is still null in onCreate and onCreateView.
     */
    protected VIEWMODEL viewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getFragmentTag();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(getContext());
        getFragmentTag();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentTag();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getFragmentTag();
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        getFragmentTag();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        getFragmentTag();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getFragmentTag();
    }

    @Override
    public void onPause() {
        super.onPause();
        getFragmentTag();
    }

    @Override
    public void onResume() {
        super.onResume();
        getFragmentTag();
    }

    @Override
    public void onStop() {
        super.onStop();
        getFragmentTag();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getFragmentTag();
        // createViewModel runs again each time the view is recreated, so a subclass gets a new
        // view model per view unless it returns a shared one.
        viewModel = createViewModel();
        // The view model is registered on the fragment's lifecycle, not the view's, so it receives
        // events for the whole fragment life.
        getLifecycle().addObserver(viewModel);
        // Both lists are observed with the view as owner, so the subscriptions end with the view
        // and a recreated view subscribes afresh. A first load or refresh (dataList) replaces the
        // shown list; a further page (moreDataList) is load-more.
        viewModel.dataList.observe(getViewLifecycleOwner(), data -> showData((List<DATA>) data, false));
        viewModel.moreDataList.observe(getViewLifecycleOwner(), this);
        setupViews();
    }

    @Override
    public void onChanged(Object data) {
        // Values that are not a List are ignored. Only moreDataList arrives here, so showData gets
        // isLoadmore true, and the unchecked cast means the elements must really be DATA.
        if (data instanceof List) {
            showData((List<DATA>) data, true);
        }
    }

    /**
     * 业务初始化
     */
    protected abstract void setupViews();

    /**
     * 获取业务布局UI的ID
     * @return 布局ID
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 表现层业务逻辑的接口
     * 业务具体处理类继承BaseMvvmViewModel
     */
    public abstract VIEWMODEL createViewModel();

    /**
     * 展示UI
     * @param data 数据
     * @param isLoadmore 是否是加载更多
     */
    public abstract void showData(List<DATA> data, boolean isLoadmore);

    /**
     * Called at each lifecycle step; this class never uses the returned value.
     */
    protected abstract String getFragmentTag();
}
