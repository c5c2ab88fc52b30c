/*
 * Fixed flags that come with a paged result or error: whether it is the first page, whether it was
 * empty, and whether items were added.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi;

/**
 * Page state of a paged NetworkTask delivery.
 */
public class ResultState {
    public final boolean isFirstPage;
    public final boolean isEmpty;
    public final boolean hasNewItems;

    public ResultState(boolean isFirstPage, boolean isEmpty, boolean hasNewItems) {
        this.isFirstPage = isFirstPage;
        this.isEmpty = isEmpty;
        this.hasNewItems = hasNewItems;
    }
}
