package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.filebrowser;

import java.io.File;

import storage.StoragePaths;

/** Free space on the shared storage. */
public class StorageUtil {

    public static class StorageInfo {
        public long availableSize;
    }

    /** Null when the storage root does not exist. */
    public static StorageInfo getStorageInfo() {
        File root = new File(StoragePaths.ROOT_PATH);
        if (!root.exists()) {
            return null;
        }
        StorageInfo info = new StorageInfo();
        info.availableSize = root.getUsableSpace();
        return info;
    }
}
