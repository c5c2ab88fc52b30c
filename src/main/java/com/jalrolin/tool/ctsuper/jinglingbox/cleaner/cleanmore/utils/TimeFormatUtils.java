/*
 * Formats epoch milliseconds in the device's default locale and time zone; each call builds its
 * own formatter, so none is shared across threads.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Millisecond times as text. */
public class TimeFormatUtils {

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
