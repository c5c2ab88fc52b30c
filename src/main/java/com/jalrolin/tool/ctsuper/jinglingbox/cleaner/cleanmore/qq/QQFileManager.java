/*
 * Scans the QQ folders on shared storage into four QQFileType categories held by one shared
 * instance. scan walks each category's folders recursively, makes a WareFileInfo per file, groups
 * them with ListDataMode.groupByAge against a single timestamp, records each starting size and
 * sums the total. getFileType scans on first use, and every public method is synchronized, so a
 * scan and its readers do not interleave.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode.QQFileType;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode.QQPicMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode.QQReceiveMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.ListDataMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.WareFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import storage.StoragePaths;

/**
 * The QQ file categories found under the storage root, each grouped by age: 0 pictures, 1 videos,
 * 2 voice (shown with times), 3 received files. The total size follows deletes through updateSize.
 */
public class QQFileManager {

    /**
     * Row i lists the folders of category i; the pictures category merges two folders into one
     * list.
     */
    private static final String[][] FOLDERS = {
            {"tencent/MobileQQ/photo", "tencent/MobileQQ/chatpic"},
            {"tencent/MobileQQ/shortvideo"},
            {"tencent/MobileQQ/ptt"},
            {"tencent/QQfile_recv"}};
    public static final int RECEIVE_INDEX = 3;

    private static QQFileManager instance;

    private List<QQFileType> types;
    private long totalSize;

    public static synchronized QQFileManager getInstance() {
        if (instance == null) {
            instance = new QQFileManager();
        }
        return instance;
    }

    /** Reads the QQ folders again. */
    public synchronized void scan() {
        List<QQFileType> scanned = new ArrayList<>();
        // One timestamp for every file, so all ages are measured from the same instant.
        long now = System.currentTimeMillis();
        // Reset before summing, so any updateSize changes from earlier deletes are dropped by a
        // rescan.
        totalSize = 0;
        for (int i = 0; i < FOLDERS.length; i++) {
            QQFileType type = i == RECEIVE_INDEX ? new QQReceiveMode() : new QQPicMode(i == 2 ? 1 : 0);
            List<WareFileInfo> files = new ArrayList<>();
            for (String folder : FOLDERS[i]) {
                collect(new File(StoragePaths.ROOT_PATH, folder), i == RECEIVE_INDEX, files);
            }
            type.getGroups().addAll(ListDataMode.groupByAge(files, now));
            // Keeps the size as scanned, while getCurrentSize follows later changes to the groups.
            type.setScanOldSize(type.getCurrentSize());
            totalSize += type.getCurrentSize();
            scanned.add(type);
        }
        // Built in a local list and assigned only once complete, replacing the previous categories
        // as a whole.
        types = scanned;
    }

    /** Received files keep their folder in path and their name in fileName. */
    private static void collect(File dir, boolean named, List<WareFileInfo> out) {
        File[] children = dir.listFiles();
        // A missing or unreadable folder adds no files.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, named, out);
            } else if (named) {
                WareFileInfo info = new WareFileInfo(dir.getPath(), child.length(), child.lastModified());
                info.fileName = child.getName();
                out.add(info);
            } else {
                out.add(new WareFileInfo(child.getPath(), child.length(), child.lastModified()));
            }
        }
    }

    /** Scans first if nothing was scanned yet; an index out of range throws. */
    public synchronized QQFileType getFileType(int index) {
        // Scans lazily on first use; later calls return the list from the last scan.
        if (types == null) {
            scan();
        }
        return types.get(index);
    }

    /**
     * Adds inc as given, so a negative value lowers the total.
     */
    public synchronized void updateSize(long inc) {
        totalSize += inc;
    }

    public synchronized long getTotalSize() {
        return totalSize;
    }
}
