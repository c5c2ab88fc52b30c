/*
 * Holds one category's age groups, a fixed display type, a delete status and the size recorded at
 * scan time. The current size is summed from the groups on every call, so removing files from a
 * group lowers it while scanOldSize stays put.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.ListDataMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of QQ files, its files grouped by age. Type 1 shows times instead of thumbnails.
 * Delete status: 0 idle, 1 deleting, 2 all deleted.
 */
public abstract class QQFileType {
    private final int type;
    private int deleteStatus;
    private long scanOldSize;
    /**
     * Final and handed out live by getGroups, through which QQFileManager fills it after
     * construction.
     */
    private final List<ListDataMode> groups = new ArrayList<>();

    protected QQFileType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public long getScanOldSize() {
        return scanOldSize;
    }

    public void setScanOldSize(long scanOldSize) {
        this.scanOldSize = scanOldSize;
    }

    public List<ListDataMode> getGroups() {
        return groups;
    }

    public long getCurrentSize() {
        long size = 0;
        for (ListDataMode group : groups) {
            size += group.getCurrentSize();
        }
        return size;
    }
}
