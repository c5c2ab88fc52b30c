package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode;

/**
 * What an app-cache entry belongs to: the package whose cache folder it is.
 */
public class JunkDetail {
    public String packageName;

    public JunkDetail(String packageName) {
        this.packageName = packageName;
    }
}
