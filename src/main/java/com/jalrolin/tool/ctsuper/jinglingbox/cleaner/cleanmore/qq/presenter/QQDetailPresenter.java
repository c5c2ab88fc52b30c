package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.presenter;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode.QQFileType;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.WareFileInfo;

import java.util.List;

/** What a QQ detail screen asks of its presenter: selection, delete and export. */
public interface QQDetailPresenter<T extends QQFileType> {
    void toggleSelect(WareFileInfo file);

    void selectGroup(List<WareFileInfo> content, boolean isSelected);

    boolean hasEnoughStorage();

    /** The number of selected files. */
    int getItemCount();

    /** Null when the selection may be exported, else why not. */
    String getExportLimitMessage();

    void exportSelected(int filter);

    /** The number of files in the category. */
    int getCount();

    QQFileType getData();

    /** Deletes the selected files. */
    void remove();
}
