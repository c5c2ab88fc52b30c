package com.jalrolin.tool.android.common;

/**
 * Holder of the app's hidden strings. It hands each value back as it is given: no decoding is done.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value, String key) {
        return value;
    }
}
