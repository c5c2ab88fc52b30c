package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.model;

import java.util.List;

/** Told when the installed user apps have been read. */
public interface AppListCallback {
    void onAppsLoaded(List<AppInfo> appInfos);
}
