package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode;

/**
 * One junk entry found by ScanHelp: a file or an app's cache folder, checked for cleaning by
 * default.
 */
public class JunkItem {
    public String name;
    public long size;
    public String path;
    public boolean checked = true;

    public JunkItem() {
    }

    public JunkItem(String name, long size, String path) {
        this.name = name;
        this.size = size;
        this.path = path;
    }
}
