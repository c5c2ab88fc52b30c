package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi;

import com.jalrolin.tool.android.base_api.um.UmengEventTracker;

/** The Wi-Fi screens' name for {@link UmengEventTracker}: records one event id. */
public class EventTracker extends UmengEventTracker {

    public static void record(String eventId) {
        onEvent(eventId);
    }
}
