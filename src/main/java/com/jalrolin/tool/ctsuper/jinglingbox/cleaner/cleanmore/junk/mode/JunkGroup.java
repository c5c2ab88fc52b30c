/*
 * A titled list of JunkItems whose size and checked state are computed from the items on each call
 * rather than stored, so they follow any change to an item; getItems hands out the live list,
 * which ScanHelp fills directly.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of junk (caches, apk files, logs, temp files) under its header title.
 */
public class JunkGroup {
    private String title;
    private List<JunkItem> items = new ArrayList<>();

    public JunkGroup(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<JunkItem> getItems() {
        return items;
    }

    public long getSize() {
        long size = 0;
        for (JunkItem item : items) {
            size += item.size;
        }
        return size;
    }

    /**
     * Returns true for an empty group, and false as soon as one unchecked item is found.
     */
    public boolean isChecked() {
        for (JunkItem item : items) {
            if (!item.checked) {
                return false;
            }
        }
        return true;
    }

    public void setChecked(boolean checked) {
        for (JunkItem item : items) {
            item.checked = checked;
        }
    }
}
