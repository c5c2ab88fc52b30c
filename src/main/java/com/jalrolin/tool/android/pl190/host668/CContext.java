package com.jalrolin.tool.android.pl190.host668;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;

/** The application holder under the name the Wi-Fi code uses. */
public class CContext extends AppContextHolder {
}
