package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils;

import java.util.Locale;

/**
 * Byte counts as text for the cleaner screens: "1.5MB" whole, or number and unit apart.
 */
public class FileSizeUtil {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatSize(long size) {
        String[] parts = splitSize(size);
        return parts[0] + parts[1];
    }

    public static String formatFileSize(long size) {
        return formatSize(size);
    }

    /** The number (one decimal above bytes) and its unit. */
    public static String[] splitSize(long size) {
        double value = Math.max(size, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf((long) value)
                : String.format(Locale.US, "%.1f", value);
        return new String[]{number, UNITS[unit]};
    }
}
