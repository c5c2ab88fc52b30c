package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.customview;

/** Gives the text that a scrolling row shows for one item. */
public interface DataScrollable<T> {

    String getItemText(T item);
}
