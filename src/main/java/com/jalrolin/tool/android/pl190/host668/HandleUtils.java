package com.jalrolin.tool.android.pl190.host668;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread, now or after a delay. */
public class HandleUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postDelay(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
