package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi;

/**
 * What a NetworkTask reports to: plain results and errors, or, for a paged task, results and
 * errors with their page state.
 */
public interface TaskCallback {

    void onResult(NetworkTask task, Object data);

    void onError(NetworkTask task, String message);

    void onPagedResult(NetworkTask task, Object data, ResultState state);

    void onPagedError(NetworkTask task, String message, ResultState state);
}
