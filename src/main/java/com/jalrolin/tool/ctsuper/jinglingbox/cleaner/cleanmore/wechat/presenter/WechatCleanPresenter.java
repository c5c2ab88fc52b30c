package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.presenter;

import android.content.Context;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.CleanPrefs;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileOperationUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.ListDataMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.WareFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import bolts.Task;
import junkdata.FileGroupItem;
import junkdata.JunkDataProvider;
import junkdata.JunkItem;
import storage.StoragePaths;

/**
 * The rows of the WeChat screen and their scan. Rows 0 and 1 (junk and cache) are cleaned from
 * the screen itself; the other rows (pictures, videos, voice, received files) open a file detail.
 * Each row takes the files under the WeChat folders whose names it lists.
 */
public class WechatCleanPresenter implements JunkDataProvider {

    private static final String WECHAT_ROOT = "tencent/MicroMsg";
    private static final String[][] FOLDERS = {
            {"xlog", "crash"}, {"cache", "sns"}, {"image2"}, {"video"}, {"voice2"}, {"Download"}};

    private static WechatCleanPresenter instance;

    private final List<JunkItem> items = new ArrayList<>();
    private boolean scanComplete;

    public static synchronized WechatCleanPresenter getInstance() {
        if (instance == null) {
            instance = new WechatCleanPresenter();
        }
        return instance;
    }

    public boolean isScanComplete() {
        return scanComplete;
    }

    /**
     * Builds the rows and scans them one by one on a worker thread; on the UI thread each row is
     * then marked finished, and at the end the scan complete, each time followed by onUpdate.
     */
    public void startScan(Context context, final Runnable onUpdate) {
        scanComplete = false;
        items.clear();
        items.add(new JunkItem(context.getString(R.string.wechat_junk_name),
                context.getString(R.string.wechat_junk_desc), R.drawable.wechat_item_icon));
        items.add(new JunkItem(context.getString(R.string.wechat_cache_name),
                context.getString(R.string.wechat_cache_desc), R.drawable.wechat_item_icon));
        items.add(new FileGroupItem(context.getString(R.string.wechat_pic_name),
                context.getString(R.string.wechat_pic_desc), R.drawable.picture, 0));
        items.add(new FileGroupItem(context.getString(R.string.wechat_video_name),
                context.getString(R.string.wechat_video_desc), R.drawable.video, 0));
        items.add(new FileGroupItem(context.getString(R.string.wechat_voice_name),
                context.getString(R.string.wechat_voice_desc), R.drawable.radio, 1));
        items.add(new FileGroupItem(context.getString(R.string.wechat_file_name),
                context.getString(R.string.wechat_file_desc), R.drawable.doc, 0));
        final List<JunkItem> rows = new ArrayList<>(items);
        Task.BACKGROUND_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File root = new File(StoragePaths.ROOT_PATH, WECHAT_ROOT);
                long now = System.currentTimeMillis();
                for (int i = 0; i < rows.size(); i++) {
                    final JunkItem item = rows.get(i);
                    List<WareFileInfo> files = new ArrayList<>();
                    collect(root, Arrays.asList(FOLDERS[i]), false, files);
                    if (item instanceof FileGroupItem) {
                        ((FileGroupItem) item).getGroups().addAll(ListDataMode.groupByAge(files, now));
                    } else {
                        for (WareFileInfo info : files) {
                            item.addFile(info);
                        }
                    }
                    Task.UI_THREAD_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            item.setScanFinished(true);
                            onUpdate.run();
                        }
                    });
                }
                Task.UI_THREAD_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        // A scan started again meanwhile has rows of its own to finish.
                        if (items.equals(rows)) {
                            scanComplete = true;
                        }
                        onUpdate.run();
                    }
                });
            }
        });
    }

    private static void collect(File dir, List<String> names, boolean inside, List<WareFileInfo> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, names, inside || names.contains(child.getName()), out);
            } else if (inside) {
                out.add(new WareFileInfo(child.getPath(), child.length(), child.lastModified()));
            }
        }
    }

    /**
     * Deletes the files of the checkable rows not marked false in checked (rows start checked)
     * and returns the bytes freed.
     */
    public long cleanChecked(Context context, Map checked) {
        long freed = 0;
        for (int i = 0; i < items.size(); i++) {
            JunkItem item = items.get(i);
            if (getType(i) != 0 || Boolean.FALSE.equals(checked.get(i))) {
                continue;
            }
            for (WareFileInfo info : item.getFiles()) {
                FileOperationUtil.deleteFile(info.path);
            }
            freed += item.getSize();
            item.clearFiles();
        }
        CleanPrefs.addCleanedSize(context, freed);
        return freed;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public JunkItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getType(int position) {
        return items.get(position) instanceof FileGroupItem ? 1 : 0;
    }

    /** Nothing to set up: the rows are built by startScan. */
    @Override
    public void prepare() {
    }
}
