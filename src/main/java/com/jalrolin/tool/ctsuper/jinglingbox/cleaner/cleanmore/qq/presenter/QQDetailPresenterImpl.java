/*
 * Holds the state behind the QQ file detail screen: the loaded file category, the set of files the
 * user has checked, and a delete button label that shows their total size. Selection calls from
 * the adapter flip each WareFileInfo status flag, keep the SelectedFiles set in step with it, and
 * then refresh the button. Export and delete run on a background executor, report back through
 * QQDetailView, and post toasts to the UI thread. After a delete, emptied groups are pruned and
 * size changes are passed to QQFileManager.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.presenter;

import storage.StoragePaths;

import filedata.SelectedFiles;

import export.ExportProgress;
import export.ExportResult;

import android.text.TextUtils;
import android.widget.Toast;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.filebrowser.StorageUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.QQFileManager;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.activity.QQDetailView;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode.QQFileType;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode.QQPicMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode.QQReceiveMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.CleanPrefs;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileOperationUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileSizeUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.ListDataMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.WareFileInfo;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class QQDetailPresenterImpl implements QQDetailPresenter<QQPicMode> {

    private final String TAG = "QQDetailPresImpl";

    /**
     * Loaded category data, null until loadData succeeds; getCount, deselectAll and
     * removeEmptyGroups treat null as no data.
     */
    private QQFileType fileType;

    private QQDetailView view;

    /**
     * Checked files. This set must match each file's status flag, and toggleSelect, selectGroup
     * and deselectAll all keep the two in step.
     */
    private SelectedFiles selection;

    private String deleteText;

    private QQFileType dataType;

    public QQDetailPresenterImpl(QQDetailView view, int index, QQFileType type) {
        this.view = view;
        this.dataType = type;
        deleteText = AppContextHolder.getContext().getString(R.string.file_delete);
        selection = new SelectedFiles();
        view.setDeleteButtonText(deleteText);
        // Loading comes last because deselectAll uses selection and updateDeleteButton uses
        // deleteText, both set just above.
        loadData(index, type);
    }

    /**
     * Syncs each group and drops groups left without files, passing size changes to QQFileManager.
     * Returns true only when a group was removed and files remain. When nothing is left, the
     * category gets delete status 2 and the result is false. Otherwise the current size becomes
     * the new scan baseline and the status goes back to 0.
     */
    private boolean removeEmptyGroups() {
        if (fileType == null)
            return false;
        boolean deleteGroup = false;
        if (fileType instanceof QQPicMode) {
            QQPicMode picMode = (QQPicMode) fileType;
            List<ListDataMode> listData = picMode.getPics();
            if (listData == null || listData.isEmpty())
                return deleteGroup;

            // The iterator's remove lets groups be dropped during the loop without a
            // ConcurrentModificationException.
            Iterator<ListDataMode> it = listData.iterator();
            ListDataMode group;
            while (it.hasNext()) {
                group = it.next();
                group.sync(new ListDataMode.SizeCallback() {
                    @Override
                    public void onSizeChanged(long inc) {
                        QQFileManager.getInstance().updateSize(inc);
                    }
                });
                if (group.isEmpty()) {
                    it.remove();
                    deleteGroup = true;
                }
            }
        } else {
            // Any type other than QQPicMode is handled as QQReceiveMode.
            QQReceiveMode receiveMode = (QQReceiveMode) fileType;
            List<ListDataMode> listData = receiveMode.getReceiveFile();
            if (listData == null || listData.isEmpty())
                return deleteGroup;
            Iterator<ListDataMode> it = listData.iterator();
            ListDataMode group;
            while (it.hasNext()) {
                group = it.next();
                group.sync(new ListDataMode.SizeCallback() {
                    @Override
                    public void onSizeChanged(long inc) {
                        QQFileManager.getInstance().updateSize(inc);
                    }
                });
                if (group.isEmpty()) {
                    it.remove();
                    deleteGroup = true;
                }
            }
        }
        if (getCount() == 0) {
            fileType.setDeleteStatus(2);
            deleteGroup = false;
        } else {
            fileType.setScanOldSize(fileType.getCurrentSize());
            fileType.setDeleteStatus(0);
        }
        return deleteGroup;
    }

    /**
     * With nothing selected the label is the plain delete text; with files selected, their
     * formatted total is appended to it.
     */
    private void updateDeleteButton() {
        int size = selection.getTotalSize();
        if (size == 0) {
            view.setDeleteButtonText(deleteText);
        } else {
            view.setDeleteButtonText(deleteText + FileSizeUtil.formatSize(size));
        }
    }

    /**
     * Clears the flag on every file in every group as well as the selection set, so check marks
     * and the button total reset together.
     */
    private void deselectAll() {
        if (fileType == null)
            return;
        List<ListDataMode> listData = null;
        if (fileType instanceof QQPicMode) {
            listData = ((QQPicMode) fileType).getPics();
        } else {
            listData = ((QQReceiveMode) fileType).getReceiveFile();
        }
        if (listData == null || listData.isEmpty())
            return;
        for (ListDataMode group : listData) {

            List<WareFileInfo> files = group.getContent();
            for (WareFileInfo file : files) {
                file.status = false;
            }
        }
        selection.clear();
        updateDeleteButton();
    }

    /**
     * Runs on the background executor. Each file gets a progress report with a 1-based index
     * before its status is checked. A file already marked exported, or one whose destination name
     * is taken, counts as existing. Example: two selected files named a.jpg give one copy and one
     * existing count.
     */
    private void exportFiles() {
        ExportProgress progress = new ExportProgress();
        ExportResult statistic = new ExportResult();
        List<WareFileInfo> infos = selection.getFiles();
        int total = 0;
        for (WareFileInfo info : infos) {
            File source = new File(info.path);
            progress.fileName = source.getName();
            total++;
            progress.index = total;
            view.onExportProgress(progress);
            // 1 = exported, 2 = export failed
            if (1 == info.getExportStatus()) {
                statistic.existCount++;
                continue;
            }

            File dest = new File(StoragePaths.ROOT_PATH + "/storage/" + "QQfile_export", source.getName());
            if (dest.exists()) {
                info.setExportStatus(1);
                statistic.existCount++;
            } else if (FileOperationUtil.copyFile(source, dest)) {
                info.setExportStatus(1);
                statistic.successCount++;
            } else {
                // Status 2 marks a failed copy; only status 1 is skipped, so the file is tried
                // again on a later export.
                info.setExportStatus(2);
                statistic.failCount++;
            }
        }
        // The selection is dropped after every export, whatever the outcome.
        deselectAll();
        view.showExportProgress(false);
        view.onExportFinished(statistic);
    }

    /**
     * True when the export folder exists as a directory or can be created with its parents. If a
     * plain file occupies that path, mkdir fails and the result is false.
     */
    private boolean ensureExportDir() {
        File exportDir = new File(StoragePaths.ROOT_PATH,
                "/storage/" + "QQfile_export");
        if (exportDir.exists()) return exportDir.isDirectory() || exportDir.mkdir();
        return exportDir.mkdirs();
    }

    private void loadData(int index, QQFileType type) {
        try {
            // Negative indexes are clamped to the first category. Lookup failures reach the view
            // as a load error instead of propagating.
            if (index < 0) {
                index = 0;
            }
            fileType = QQFileManager.getInstance().getFileType(index);
            deselectAll();
        } catch (Exception e) {
            e.printStackTrace();
            view.onLoadError();
        }
    }

    @Override
    public void toggleSelect(WareFileInfo file) {
        if (file == null) return;
        // XOR with true flips the flag, and the set then follows the new value.
        file.status = file.status ^ true;
        if (file.status) {
            selection.add(file);
        } else {
            selection.remove(file);
        }
        updateDeleteButton();
    }

    @Override
    public void selectGroup(List<WareFileInfo> content, boolean isSelected) {
        if (content == null || content.isEmpty()) return;
        for (WareFileInfo file : content) {
            // Only files whose flag actually changes are added or removed, so the set never gets a
            // file twice or loses one it never held.
            if (isSelected) {
                if (!file.status) {
                    file.status = true;
                    selection.add(file);
                }
            } else {
                if (file.status) {
                    file.status = false;
                    selection.remove(file);
                }
            }
        }
        updateDeleteButton();
    }

    @Override
    public boolean hasEnoughStorage() {
        StorageUtil.StorageInfo storageInfo = StorageUtil.getStorageInfo();
        // Requires free space above one and a half times the selection: 100 MB selected needs more
        // than 150 MB available. A null storage info counts as not enough.
        return storageInfo != null && selection.getTotalSize() * 1.5 < storageInfo.availableSize;
    }

    @Override
    public int getItemCount() {
        if (selection.isEmpty()) return 0;
        return selection.getFiles().size();
    }

    @Override
    public String getExportLimitMessage() {
        int count = getItemCount();
        // The count limit is checked first. Example: 150 files give the count message even when
        // small, and 50 files totalling 2 GB give the size message. Null means the selection is
        // within both limits of 100 files and 1 GiB.
        if (count > 100) {
            return AppContextHolder.getContext().getString(
                    R.string.wechat_export_limit_count, count);
        }
        long size = selection.getTotalSize();
        if (size > 1024 * 1024 * 1024) {
            return AppContextHolder.getContext().getString(
                    R.string.wechat_export_limit_size, FileSizeUtil.formatSize(size));
        }
        return null;
    }

    @Override
    public void exportSelected(int filter) {
        // Does nothing when there is no selection or no storage root. The copying runs off the UI
        // thread; if the folder cannot be prepared, the export progress is hidden and a failure
        // toast is shown.
        if (selection.isEmpty()) return;
        if (TextUtils.isEmpty(StoragePaths
                .ROOT_PATH))
            return;
        bolts.Task.BACKGROUND_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                view.showExportProgress(true);
                if (ensureExportDir()) {
                    exportFiles();
                } else {
                    view.showExportProgress(false);
                    showToast("目标文件夹创建失败");
                }
            }
        });
    }

    /**
     * Posts to the UI thread because callers run on the background executor; empty text is
     * ignored.
     */
    void showToast(final String text) {
        if (TextUtils.isEmpty(text)) return;
        bolts.Task.UI_THREAD_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContextHolder.getContext(),
                        text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getCount() {
        if (fileType == null)
            return 0;
        int count = 0;
        List<ListDataMode> listData;
        if (fileType instanceof QQPicMode) {
            listData = ((QQPicMode) fileType).getPics();
            if (listData != null && !listData.isEmpty()) {
                for (ListDataMode group : listData) {
                    count += group.getContent().size();
                }
            }
        } else if (fileType instanceof QQReceiveMode) {
            listData = ((QQReceiveMode) fileType).getReceiveFile();
            if (listData != null && !listData.isEmpty()) {
                for (ListDataMode group : listData) {
                    count += group.getContent().size();
                }
            }
        }
        return count;
    }

    @Override
    public QQFileType getData() {
        return fileType;
    }

    @Override
    public void remove() {
        if (getItemCount() == 0) return;
        view.showLoading();
        // Status 1 marks the category as being deleted until removeEmptyGroups sets it to 0 or 2.
        fileType.setDeleteStatus(1);
        bolts.Task.BACKGROUND_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<WareFileInfo> files = selection.getFiles();
                // The cleaned size is recorded from the selection total before any file is
                // deleted.
                CleanPrefs.addCleanedSize(
                        AppContextHolder.getContext(), selection.getTotalSize());
                for (WareFileInfo info : files) {
                    // A null fileName means path already names the file; otherwise path is taken
                    // as the folder and the name is appended.
                    if (info.fileName == null) {
                        FileOperationUtil.deleteFile(info.path);
                    } else {
                        FileOperationUtil.deleteFile(info.path + File.separator + info.fileName);
                    }
                    info.hasDelete = true;
                }
                // Empties the set so no deleted file stays counted. The list is refreshed only
                // when a whole group disappeared.
                selection.clear();
                boolean deleteGroup = removeEmptyGroups();
                view.hideLoading();
                if (deleteGroup) {
                    view.refreshList();
                }
                showToast("删除成功");
                view.setDeleteButtonText(deleteText);
            }
        });
    }
}
