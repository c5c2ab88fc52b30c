package com.jalrolin.tool.android.wifimaster.utils;

import android.content.Context;
import android.widget.Toast;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;

/** Short toasts, from any screen or from code without a context. */
public class ToastHelper {

    public static void show(String message) {
        show(AppContextHolder.getContext(), message);
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
