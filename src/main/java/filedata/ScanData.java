/*
 * Holds scanned files without duplicates plus a running sum of their sizes, kept in step by add,
 * remove and clear. getFiles returns the live list, so changes made through it bypass the sum.
 */
package filedata;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.WareFileInfo;

import java.util.ArrayList;
import java.util.List;

/** A set of scanned files and their total size. */
public class ScanData {
    private final List<WareFileInfo> files = new ArrayList<>();
    private int totalSize;

    public void add(WareFileInfo info) {
        // Duplicates are judged by WareFileInfo's equals, so adding the same file twice counts its
        // size once.
        if (!files.contains(info)) {
            files.add(info);
            totalSize += info.size;
        }
    }

    public void remove(WareFileInfo info) {
        // The size is taken off only when the file was really in the list, so removing an absent
        // file leaves the total as it was.
        if (files.remove(info)) {
            totalSize -= info.size;
        }
    }

    public void clear() {
        files.clear();
        totalSize = 0;
    }

    public List<WareFileInfo> getFiles() {
        return files;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public boolean isEmpty() {
        return files.isEmpty();
    }
}
