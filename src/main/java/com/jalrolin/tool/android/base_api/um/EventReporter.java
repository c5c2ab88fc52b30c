package com.jalrolin.tool.android.base_api.um;

/** {@link UmengEventTracker} under another name. */
public class EventReporter extends UmengEventTracker {
}
