package com.jalrolin.tool.toolsbox.largeread.utils;

import android.app.Activity;
import android.view.View;

/** Window layout helpers. */
public class WindowUtils {

    /** Lays the content out under the status bar (the caller pads its title bar down). */
    public static void fullScreen(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
