package storage;

import android.os.Environment;

/** Roots of the shared storage the cleaner scans. */
public class StoragePaths {
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
}
