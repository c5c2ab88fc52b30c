/*
 * Declares the operations a QQ detail screen expects on top of WechatPresenter: reading and
 * clearing the ScanData selection, refreshing the list and hiding loading, checking emptiness and
 * export state, looking up a type by index, getting the total size, and removing by id.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.presenter;

import filedata.ScanData;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode.QQFileType;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.presenter.WechatPresenter;

public interface QQDetailContract extends WechatPresenter {
    ScanData getSelection();

    void clearSelection();

    void refreshList();

    void hideLoading();

    boolean isEmpty();

    boolean isExporting();

    QQFileType get(int index);

    ScanData getData();

    long getSize();

    void remove(int id);
}
