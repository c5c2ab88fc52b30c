package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.view;

import export.ExportProgress;
import export.ExportResult;

/** What a file cleaning screen shows for its presenter; calls may come from a worker thread. */
public interface CleanBaseView {
    void setDeleteButtonText(String text);

    void showExportProgress(boolean show);

    void onExportProgress(ExportProgress progress);

    void onExportFinished(ExportResult result);

    void onLoadError();

    void hideLoading();

    void refreshList();
}
