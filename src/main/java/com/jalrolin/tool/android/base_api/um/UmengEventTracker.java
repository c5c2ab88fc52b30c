package com.jalrolin.tool.android.base_api.um;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;
import com.umeng.analytics.MobclickAgent;

/** The app's one analytics call: an event id handed to Umeng. */
public class UmengEventTracker {

    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(AppContextHolder.getContext(), eventId);
    }
}
