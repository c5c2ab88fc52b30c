/*
 * Declares the grid's selection calls: give a whole group's file list one selected state, or flip
 * a single file.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.presenter;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.WareFileInfo;

import java.util.List;

/** Selection calls of the WeChat file grid. */
public interface WechatPresenter {
    void setGroupSelected(List<WareFileInfo> content, boolean isSelected);

    void toggleSelect(WareFileInfo file);
}
