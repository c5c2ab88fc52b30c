package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application so that code without a context of its own can reach it.
 */
public class AppContextHolder {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
