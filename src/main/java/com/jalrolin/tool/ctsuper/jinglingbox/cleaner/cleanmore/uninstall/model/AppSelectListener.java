package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.model;

/** Told when one app row is tapped. */
public interface AppSelectListener {
    void onSelect(AppInfo item, int index);
}
