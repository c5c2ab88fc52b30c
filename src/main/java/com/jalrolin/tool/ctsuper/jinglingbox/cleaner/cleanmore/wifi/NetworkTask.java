/*
 * Base for a request that may be paged. Subclasses implement doRequest and finish by calling
 * deliverResult or deliverError, which report to a weakly held TaskCallback and clear the running
 * flag. isRunning blocks overlapping requests from execute, executeIfIdle and refresh. RxJava
 * subscriptions are pooled so that cancel disposes all of them at once.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi;

import com.jalrolin.tool.android.wifi.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 封装异步网络请求遍历，支持分页请求
 *
 * @param <NETWORK_DATA> 网络返回数据类型
 * @param <RESULT_DATA>  返回前端的数据类型
 */
public abstract class NetworkTask<NETWORK_DATA, RESULT_DATA> implements ResultCallback<NETWORK_DATA> {
    /**
     * Created on the first add and never replaced; once cancel has disposed it,
     * CompositeDisposable disposes any later addition immediately.
     */
    private CompositeDisposable disposables;
    // 分页起始页码
    private final int firstPage;
    // 当前页码
    protected int pageIndex = 1;
    // 弱引用，不要将callback作为成员变量避免内存泄漏
    protected WeakReference<TaskCallback> callbackRef;
    private boolean hasPaging;
    private boolean isRunning;

    /**
     * 构造方法
     *
     * @param paging 是否有分页操作
     * @param first  第一页的页码，不需要分页请传入null
     */
    public NetworkTask(boolean paging, int... first) {
        hasPaging = paging;
        // With paging but no page number given, firstPage is -1, and refresh then sets pageIndex
        // to -1.
        if (paging && first != null && first.length > 0) {
            firstPage = first[0];
        } else {
            firstPage = -1;
        }
    }

    /**
     * 执行请求
     */
    public void execute() {
        if (!isRunning) {
            isRunning = true;
            doRequest();
        }
    }

    public void addDisposable(Disposable disposable) {
        if (disposable == null) return;
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * isRunning is left unchanged here; only deliverResult and deliverError clear it.
     */
    public void cancel() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void executeIfIdle() {
        if (!isRunning) {
            isRunning = true;
            doRequest();
        }
    }

    /**
     * @return 是否支持分页
     */
    public boolean isPaged() {
        return hasPaging;
    }

    /**
     * 子类可重写此方法，控制当前任务是否运行
     */
    protected boolean shouldRun(long time) {
        return true;
    }

    /**
     * 真正进行请求的方法，子类实现
     */
    public abstract void doRequest();

    protected void deliverError(String debugInfo) {
        // setCallback must have been called with a non-null callback before any delivery. If the
        // callback has since been collected, nothing is reported but isRunning is still cleared.
        TaskCallback callback = callbackRef.get();
        if (callback != null) {
            if (hasPaging) {
                callback.onPagedError(NetworkTask.this, debugInfo, new ResultState(pageIndex == firstPage, true, false));
            } else {
                callback.onError(NetworkTask.this, debugInfo);
            }
        }
        isRunning = false;
    }

    protected void deliverResult(NETWORK_DATA networkData, RESULT_DATA resultData, boolean isAppend) {
        TaskCallback callback = callbackRef.get();
        if (callback != null) {
            if (hasPaging) {
                // For a paged task the result must be a List, since the state is computed by
                // casting. Example: firstPage 0, refresh, 20 items gives first page true, empty
                // false and new items true, and pageIndex then becomes 1.
                callback.onPagedResult(NetworkTask.this, resultData, new ResultState(
                        pageIndex == firstPage, //是否首页
                        resultData == null ? true : ((List<?>) resultData).isEmpty(), //列表是否为空
                        resultData != null && ((List<?>) resultData).size() > 0 //是否有新的返回项
                ));
            } else {
                callback.onResult(NetworkTask.this, resultData);
            }
            //页码增长，有数据时才增长
            if (hasPaging && !isAppend && resultData != null && ((List<?>) resultData).size() > 0) {
                pageIndex++;
            }
        }
        // With isAppend true the task stays marked running until a later delivery without append,
        // or an error, ends it.
        if (!isAppend) {
            isRunning = false;
        }
    }

    /**
     * 刷新网络请求，分页时从第一页开始
     */
    public void refresh() {
        if (!isRunning) {
            if (hasPaging) {
                pageIndex = firstPage;
            }
            isRunning = true;
            doRequest();
        }
    }

    /**
     * 设置回调对象，以弱引用保存。
     */
    public void setCallback(TaskCallback callback) {
        // A null callback is ignored, and the earlier reference is kept.
        if (callback != null) {
            callbackRef = new WeakReference<TaskCallback>(callback);
        }
    }
}
