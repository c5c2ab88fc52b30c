package com.jalrolin.tool.toolsbox.largeread.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The toolbox's stored flags (e.g. the camera permission outcome), on one SharedPreferences file. */
public class SPUtil {

    private static final String NAME = "toolsbox_prefs";

    public static SharedPreferences getInstance(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
