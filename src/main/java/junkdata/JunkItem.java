package junkdata;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.WareFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a junk list: its files and their size. Status 0 shows the size, 2 means cleaned;
 * scanFinished turns the row's progress into a tick.
 */
public class JunkItem {
    private final String name;
    private final String description;
    private final int iconRes;
    private final List<WareFileInfo> files = new ArrayList<>();
    private long size;
    private int status;
    private boolean scanFinished;

    public JunkItem(String name, String description, int iconRes) {
        this.name = name;
        this.description = description;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public List<WareFileInfo> getFiles() {
        return files;
    }

    public void addFile(WareFileInfo info) {
        files.add(info);
        size += info.size;
    }

    /** Forgets all files, as after they were deleted. */
    public void clearFiles() {
        files.clear();
        size = 0;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isScanFinished() {
        return scanFinished;
    }

    public void setScanFinished(boolean scanFinished) {
        this.scanFinished = scanFinished;
    }
}
