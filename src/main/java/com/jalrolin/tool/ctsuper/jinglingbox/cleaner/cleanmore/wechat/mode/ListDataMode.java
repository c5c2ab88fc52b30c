package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/** A named group of files (one age range) shown as one expandable group. */
public class ListDataMode {

    /** Told how much the group's size changed when deleted files are dropped. */
    public interface SizeCallback {
        void onSizeChanged(long inc);
    }

    /** Age group names, newest first, and the age in days each group starts at. */
    public static final String[] AGE_NAMES = {"1\u4e2a\u6708\u5185", "1\u4e2a\u6708\u524d",
            "3\u4e2a\u6708\u524d", "6\u4e2a\u6708\u524d"};
    private static final long[] AGE_DAYS = {0, 30, 90, 180};

    private String name;
    private List<WareFileInfo> content = new ArrayList<>();
    private long currentSize;
    private boolean expand;

    public ListDataMode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<WareFileInfo> getContent() {
        return content;
    }

    public void add(WareFileInfo info) {
        content.add(info);
        currentSize += info.size;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isEmpty() {
        return content.isEmpty();
    }

    /** Drops deleted files and reports the (negative) size change, if any. */
    public void sync(SizeCallback callback) {
        long removed = 0;
        Iterator<WareFileInfo> it = content.iterator();
        while (it.hasNext()) {
            WareFileInfo info = it.next();
            if (info.hasDelete) {
                removed += info.size;
                it.remove();
            }
        }
        currentSize -= removed;
        if (removed != 0 && callback != null) {
            callback.onSizeChanged(-removed);
        }
    }

    /** Files newest first in groups by age (within a month, over 1, 3 and 6 months); empty groups left out. */
    public static List<ListDataMode> groupByAge(List<WareFileInfo> files, long now) {
        List<WareFileInfo> sorted = new ArrayList<>(files);
        Collections.sort(sorted, new Comparator<WareFileInfo>() {
            @Override
            public int compare(WareFileInfo a, WareFileInfo b) {
                return Long.compare(b.time, a.time);
            }
        });
        ListDataMode[] modes = new ListDataMode[AGE_NAMES.length];
        for (WareFileInfo info : sorted) {
            long days = (now - info.time) / (24L * 60 * 60 * 1000);
            int i = AGE_DAYS.length - 1;
            while (i > 0 && days < AGE_DAYS[i]) {
                i--;
            }
            if (modes[i] == null) {
                modes[i] = new ListDataMode(AGE_NAMES[i]);
            }
            modes[i].add(info);
        }
        List<ListDataMode> groups = new ArrayList<>();
        for (ListDataMode mode : modes) {
            if (mode != null) {
                groups.add(mode);
            }
        }
        return groups;
    }
}
