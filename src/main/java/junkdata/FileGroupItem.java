package junkdata;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.ListDataMode;

import java.util.ArrayList;
import java.util.List;

/** A junk row whose files are browsed in age groups; type 1 shows times instead of thumbnails. */
public class FileGroupItem extends JunkItem {
    private final int type;
    private final List<ListDataMode> groups = new ArrayList<>();

    public FileGroupItem(String name, String description, int iconRes, int type) {
        super(name, description, iconRes);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public List<ListDataMode> getGroups() {
        return groups;
    }

    /** The group of that name, or null. */
    public ListDataMode getDataMode(String name) {
        for (ListDataMode mode : groups) {
            if (mode.getName().equals(name)) {
                return mode;
            }
        }
        return null;
    }

    /** The size still in the groups, so deletes in the detail screen show here. */
    @Override
    public long getSize() {
        long size = 0;
        for (ListDataMode mode : groups) {
            size += mode.getCurrentSize();
        }
        return size;
    }
}
