/*
 * Callback that receives either a result, flagged when it came from cache, or a failure.
 */
package com.jalrolin.tool.android.wifi;

/**
 * 结果回调
 * @param <F>
 */
public interface ResultCallback<F> {

    void onResult(F result, boolean isFromCache);

    void onFailure(Throwable t);
}
