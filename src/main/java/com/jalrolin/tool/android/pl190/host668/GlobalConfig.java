package com.jalrolin.tool.android.pl190.host668;

/** App-wide switches. */
public class GlobalConfig {

    /** Keep-alive launcher icon handling; off unless set. */
    public static boolean keepalive_icon = false;
}
