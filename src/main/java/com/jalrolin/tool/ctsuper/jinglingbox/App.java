/*
 * Acts as the application entry and hands itself to AppContextHolder at start, so code without a
 * context can still reach one.
 */
package com.jalrolin.tool.ctsuper.jinglingbox;

import android.app.Application;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
    }
}
