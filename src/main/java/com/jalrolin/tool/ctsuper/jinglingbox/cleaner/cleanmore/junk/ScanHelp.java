/*
 * Builds four kinds of junk: per-app folders found at Android/data/<package>/cache, and .apk, .log
 * and .tmp files found by walking the rest of the tree. startScan sets the scanning flag, runs
 * scan on a new thread, sums the group sizes and posts groups and total through a main-looper
 * handler to the callback. clean deletes the given items recursively and records their scan-time
 * sizes in CleanPrefs. The shared instance keeps only the application context, so every caller of
 * getInstance sees the same flag.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode.JunkDetail;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode.JunkGroup;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode.JunkGroup2;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode.JunkItem;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.CleanPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds junk on the shared storage on a worker thread: app cache folders under Android/data, and
 * leftover .apk, .log and .tmp files anywhere else. One instance per process, so other screens can
 * ask whether a scan is running.
 */
public class ScanHelp {

    private static ScanHelp instance;
    private Context context;
    /**
     * volatile because the worker thread clears it while UI code reads it through isScanning.
     */
    private volatile boolean scanning;
    private Handler handler = new Handler(Looper.getMainLooper());

    private ScanHelp(Context context) {
        // The application context is kept so the long-lived instance does not hold the first
        // caller's activity.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so two threads asking at once get the same instance; the context passed on any
     * later call is ignored.
     */
    public static synchronized ScanHelp getInstance(Context context) {
        if (instance == null) {
            instance = new ScanHelp(context);
        }
        return instance;
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Scans the external storage and hands the non-empty groups and their total size to the
     * callback on the main thread.
     */
    public void startScan(final ScanCallback callback) {
        scanning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker because listing and measuring the whole storage tree can take
                // long.
                final List<JunkGroup> groups = scan(Environment.getExternalStorageDirectory());
                long total = 0;
                for (JunkGroup group : groups) {
                    total += group.getSize();
                }
                // An effectively final copy, needed to use the sum inside the posted Runnable.
                final long totalSize = total;
                // Cleared before posting, so isScanning already reads false when the callback
                // runs.
                scanning = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanFinished(groups, totalSize);
                    }
                });
            }
        }).start();
    }

    private List<JunkGroup> scan(File root) {
        JunkGroup cache = new JunkGroup(context.getString(R.string.header_cache));
        JunkGroup apk = new JunkGroup(context.getString(R.string.header_apk));
        JunkGroup log = new JunkGroup(context.getString(R.string.header_log));
        JunkGroup tmp = new JunkGroup(context.getString(R.string.header_tmp));
        // walk skips this whole folder, so nothing under Android, including the app caches, is
        // listed again as apk, log or tmp items.
        File androidDir = new File(root, "Android");
        // listFiles gives null for a missing or unreadable folder, which leaves the cache group
        // empty.
        File[] apps = new File(androidDir, "data").listFiles();
        if (apps != null) {
            for (File app : apps) {
                File cacheDir = new File(app, "cache");
                long size = sizeOf(cacheDir);
                // An app with no cache folder, or one holding only empty folders, measures 0 and
                // gets no entry.
                if (size > 0) {
                    // The package name stays in the detail, where JunkAdapter shows it under the
                    // app label.
                    JunkGroup2 item = new JunkGroup2(new JunkDetail(app.getName()));
                    item.name = appLabel(app.getName());
                    item.size = size;
                    item.path = cacheDir.getPath();
                    cache.getItems().add(item);
                }
            }
        }
        walk(root, androidDir, apk, log, tmp);
        List<JunkGroup> groups = new ArrayList<>();
        // Kept in the fixed order cache, apk, log, tmp; empty kinds are dropped, so the list can
        // be empty and the total 0.
        for (JunkGroup group : new JunkGroup[]{cache, apk, log, tmp}) {
            if (group.getItems().size() > 0) {
                groups.add(group);
            }
        }
        return groups;
    }

    private void walk(File dir, File androidDir, JunkGroup apk, JunkGroup log, JunkGroup tmp) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // File.equals compares paths, which matches here because androidDir was built from
                // the same root as the walk.
                if (!file.equals(androidDir)) {
                    walk(file, androidDir, apk, log, tmp);
                }
                continue;
            }
            // Lowercased with Locale.US so case does not matter and no locale-specific case rule
            // applies: "Setup.APK" becomes "setup.apk" and counts as an apk, while the item keeps
            // the original name.
            String name = file.getName().toLowerCase(Locale.US);
            JunkGroup group = name.endsWith(".apk") ? apk : name.endsWith(".log") ? log
                    : name.endsWith(".tmp") ? tmp : null;
            if (group != null) {
                group.getItems().add(new JunkItem(file.getName(), file.length(), file.getPath()));
            }
        }
    }

    private String appLabel(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed, or not visible to this app, falls back to its
            // folder name.
            return packageName;
        }
    }

    /**
     * listFiles is null for a plain file and for a missing or unreadable path; a file then counts
     * its length and anything else 0. Example: cache holding a.bin of 100 bytes and sub/b.bin of
     * 50 bytes gives 150.
     */
    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Children are removed first because File.delete fails on a non-empty folder; the boolean
     * results are not checked.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes the items' files and folders and adds their size to the cleaned total.
     */
    public void clean(List<JunkItem> items) {
        // Adds the sizes recorded at scan time, whatever the deletes actually removed.
        long cleaned = 0;
        for (JunkItem item : items) {
            delete(new File(item.path));
            cleaned += item.size;
        }
        CleanPrefs.addCleanedSize(context, cleaned);
    }

    public interface ScanCallback {
        void onScanFinished(List<JunkGroup> groups, long totalSize);
    }
}
