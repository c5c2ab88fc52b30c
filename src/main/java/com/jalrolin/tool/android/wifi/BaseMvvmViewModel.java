/*
 * Base view model that owns one repository task. The constructor creates the task and registers
 * itself as its callback, and loadData and refresh forward to it. Results come back through the
 * callbacks into LiveData: whole results and first pages go to dataList, later pages to
 * moreDataList. Errors are ignored, and the task is cancelled when the view model is cleared.
 */
package com.jalrolin.tool.android.wifi;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi.NetworkTask;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi.ResultState;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi.TaskCallback;

import java.util.List;

/**
 * 视图模型基类：创建仓库任务，loadData/refresh 交给任务执行，结果发布到 dataList
 * （分页时非首页发布到 moreDataList）。
 */
public abstract class BaseMvvmViewModel<TASK extends NetworkTask, DATA> extends ViewModel implements LifecycleObserver, TaskCallback {

    public MutableLiveData<List<DATA>> dataList = new MutableLiveData<>();
    public MutableLiveData<List<DATA>> moreDataList = new MutableLiveData<>();

    protected TASK repository;

    public BaseMvvmViewModel() {
        // createRepository is called from this constructor before subclass fields are set, so it
        // must not rely on them.
        repository = createRepository();
        repository.setCallback(this);
    }

    public abstract TASK createRepository();

    public void loadData() {
        repository.execute();
    }

    public void refresh() {
        repository.refresh();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(NetworkTask task, Object data) {
        // postValue accepts results from any thread. If several posts arrive before the main
        // thread runs, only the last is delivered.
        dataList.postValue((List<DATA>) data);
    }

    @Override
    public void onError(NetworkTask task, String message) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onPagedResult(NetworkTask task, Object data, ResultState state) {
        if (state.isFirstPage) {
            dataList.postValue((List<DATA>) data);
        } else {
            moreDataList.postValue((List<DATA>) data);
        }
    }

    @Override
    public void onPagedError(NetworkTask task, String message, ResultState state) {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.cancel();
    }
}
