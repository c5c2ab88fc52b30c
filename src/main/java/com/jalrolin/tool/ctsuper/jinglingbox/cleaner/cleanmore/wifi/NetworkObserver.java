/*
 * Adapts an RxJava Observer to a NetworkTask: each subscription is handed to the task so its
 * cancel can stop it, and each item or error goes to the ResultCallback.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi;

import com.jalrolin.tool.android.wifi.ResultCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NetworkObserver<T> implements Observer<T> {
    NetworkTask task;
    ResultCallback<T> callback;

    public NetworkObserver(NetworkTask task, ResultCallback<T> callback) {
        this.task = task;
        this.callback = callback;
    }

    /**
     * 将订阅交给任务统一管理，以便取消。
     *
     * @param d the Disposable instance whose {@link Disposable#dispose()} can
     *          be called anytime to cancel the connection
     */
    @Override
    public void onSubscribe(Disposable d) {
        if (task != null) {
            // Without a task the subscription is not tracked, so no cancel can reach it.
            task.addDisposable(d);
        }
    }

    /**
     * Provides the Observer with a new item to observe.
     *
     * @param t the item emitted by the Observable
     */
    @Override
    public void onNext(T t) {
        // Every item is passed on with false, and callback must be non-null because it is used
        // without a check.
        callback.onResult(t, false);
    }

    /**
     * Notifies the Observer that the Observable has experienced an error condition.
     *
     * @param e the exception encountered by the Observable
     */
    @Override
    public void onError(Throwable e) {
        callback.onFailure(e);
    }

    /**
     * Completion triggers no callback; results reach the callback only through onNext.
     */
    @Override
    public void onComplete() {
    }
}
