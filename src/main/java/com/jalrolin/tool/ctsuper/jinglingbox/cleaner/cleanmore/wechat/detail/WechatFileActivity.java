/*
 * Shows one scanned WeChat row's files and lets the user select, delete and export them. onCreate
 * looks the row up by index in WechatCleanPresenter, keeps it only when it is a FileGroupItem, and
 * hands it to a WechatFileAdapter that calls back through toggleSelect and setGroupSelected. Both
 * callbacks keep each file's status flag and the SelectedFiles set in step, then refresh the
 * labels. Delete and export copy the selection, do the file work on a Bolts background task, and
 * finish on the UI thread, where groups, selection and labels are updated.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrolin.tool.android.wifimaster.utils.ToastHelper;
import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.filebrowser.StorageUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.CleanPrefs;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileOperationUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileSizeUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.adapter.WechatFileAdapter;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.ListDataMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.WareFileInfo;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.presenter.WechatCleanPresenter;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.presenter.WechatPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;
import export.ExportResult;
import filedata.SelectedFiles;
import junkdata.FileGroupItem;
import junkdata.JunkItem;
import storage.StoragePaths;

/**
 * The files of one WeChat row (intent extra "index" of WechatCleanPresenter's rows) in age groups,
 * with the same selection, delete and export as the QQ detail screen.
 */
public class WechatFileActivity extends AppCompatActivity implements WechatPresenter {

    public static final String EXTRA_INDEX = "index";

    /**
     * Mirrors the files whose status flag is true; toggleSelect and setGroupSelected update both
     * together.
     */
    private final SelectedFiles selection = new SelectedFiles();
    private FileGroupItem item;
    private WechatFileAdapter adapter;
    private TextView sizeText;
    private TextView emptyView;
    private TextView loadingView;
    private TextView deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_detail);
        sizeText = findViewById(R.id.tv_detail_size);
        emptyView = findViewById(R.id.tv_empty);
        loadingView = findViewById(R.id.tv_loading);
        deleteButton = findViewById(R.id.btn_delete);
        JunkItem row = WechatCleanPresenter.getInstance().getItem(getIntent().getIntExtra(EXTRA_INDEX, -1));
        // Any other row type leaves item null, and refresh then shows a zero size.
        item = row instanceof FileGroupItem ? (FileGroupItem) row : null;
        adapter = new WechatFileAdapter(this, this, item);
        ExpandableListView listView = findViewById(R.id.elv_files);
        listView.setAdapter(adapter);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        findViewById(R.id.btn_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                export();
            }
        });
        // Runs after the adapter is set, because refresh reads the adapter's group count.
        refresh();
    }

    @Override
    public void toggleSelect(WareFileInfo file) {
        // The flag is flipped first and the selection follows it; for example, an unselected file
        // becomes selected and is added.
        file.status = !file.status;
        if (file.status) {
            selection.add(file);
        } else {
            selection.remove(file);
        }
        refresh();
    }

    @Override
    public void setGroupSelected(List<WareFileInfo> content, boolean isSelected) {
        for (WareFileInfo file : content) {
            file.status = isSelected;
            if (isSelected) {
                selection.add(file);
            } else {
                selection.remove(file);
            }
        }
        refresh();
    }

    /** Size on top, selection size on the delete button, empty text when nothing is left. */
    private void refresh() {
        sizeText.setText(FileSizeUtil.formatSize(item == null ? 0 : item.getSize()));
        String delete = getString(R.string.file_delete);
        // With nothing selected the button shows the plain label; otherwise the selection size is
        // appended, so a 1536-byte selection adds 1.5KB.
        deleteButton.setText(selection.isEmpty() ? delete
                : delete + FileSizeUtil.formatSize(selection.getTotalSize()));
        emptyView.setVisibility(adapter.getGroupCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** Deletes the selection on a worker, drops emptied groups and shows the freed size. */
    private void delete() {
        if (selection.isEmpty()) {
            return;
        }
        // Copying the list and reading the size up front fixes what the worker acts on, even if
        // the selection changes while it runs.
        final List<WareFileInfo> files = new ArrayList<>(selection.getFiles());
        final long freed = selection.getTotalSize();
        loadingView.setText(R.string.file_delete);
        loadingView.setVisibility(View.VISIBLE);
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                for (WareFileInfo info : files) {
                    // Each file is marked hasDelete after its delete attempt.
                    FileOperationUtil.deleteFile(info.path);
                    info.hasDelete = true;
                }
                // The recorded total is the size computed before deleting.
                CleanPrefs.addCleanedSize(WechatFileActivity.this, freed);
                return null;
            }
        }).continueWith(new Continuation<Void, Void>() {
            // Runs on the UI thread through Task.UI_THREAD_EXECUTOR, so views can be touched here.
            @Override
            public Void then(Task<Void> task) {
                // An explicit iterator lets empty groups be removed while looping over the same
                // list.
                Iterator<ListDataMode> it = item.getGroups().iterator();
                while (it.hasNext()) {
                    ListDataMode group = it.next();
                    group.sync(null);
                    if (group.isEmpty()) {
                        it.remove();
                    }
                }
                if (item.getGroups().isEmpty()) {
                    // With no groups left, the row itself is given status 2.
                    item.setStatus(2);
                }
                // Clearing the selection before refresh resets the delete button to its plain
                // label.
                selection.clear();
                loadingView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                refresh();
                ToastHelper.show(WechatFileActivity.this,
                        getString(R.string.file_deleted, FileSizeUtil.formatSize(freed)));
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /** Copies the selection to the export folder within the QQ screen's limits. */
    private void export() {
        if (selection.isEmpty()) {
            return;
        }
        long size = selection.getTotalSize();
        StorageUtil.StorageInfo storage = StorageUtil.getStorageInfo();
        // Limits are checked in order: more than 100 files, then more than 1 GiB (1073741824
        // bytes), then free space below one and a half times the size. For example, a 600 MB
        // selection needs more than 900 MB available.
        if (selection.getFiles().size() > 100) {
            ToastHelper.show(this, getString(R.string.wechat_export_limit_count, selection.getFiles().size()));
            return;
        } else if (size > 1024 * 1024 * 1024) {
            ToastHelper.show(this, getString(R.string.wechat_export_limit_size, FileSizeUtil.formatSize(size)));
            return;
        } else if (storage == null || size * 1.5 >= storage.availableSize) {
            ToastHelper.show(this, getString(R.string.export_no_space));
            return;
        }
        final List<WareFileInfo> files = new ArrayList<>(selection.getFiles());
        loadingView.setText(R.string.file_export);
        loadingView.setVisibility(View.VISIBLE);
        Task.callInBackground(new Callable<ExportResult>() {
            @Override
            public ExportResult call() {
                ExportResult result = new ExportResult();
                // mkdirs has no effect when the folder already exists.
                File dir = new File(StoragePaths.ROOT_PATH, "storage/WeChatfile_export");
                dir.mkdirs();
                for (WareFileInfo info : files) {
                    File src = new File(info.path);
                    File dest = new File(dir, src.getName());
                    // A file already marked 1, or one whose name already exists in the folder,
                    // counts as existing and is not copied. As a result, two sources with the same
                    // name export only the first.
                    if (info.getExportStatus() == 1 || dest.exists()) {
                        info.setExportStatus(1);
                        result.existCount++;
                    } else if (FileOperationUtil.copyFile(src, dest)) {
                        info.setExportStatus(1);
                        result.successCount++;
                    } else {
                        info.setExportStatus(2);
                        result.failCount++;
                    }
                }
                return result;
            }
        }).continueWith(new Continuation<ExportResult, Void>() {
            @Override
            public Void then(Task<ExportResult> task) {
                ExportResult result = task.getResult();
                // Deselecting the processed files clears their flags and selection entries, then
                // refreshes the labels.
                setGroupSelected(files, false);
                loadingView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                ToastHelper.show(WechatFileActivity.this, getString(R.string.export_result,
                        result.successCount, result.existCount, result.failCount));
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
