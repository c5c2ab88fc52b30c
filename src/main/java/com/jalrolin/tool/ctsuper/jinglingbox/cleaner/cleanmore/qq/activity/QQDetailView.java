/*
 * Declares the callbacks a QQ detail screen implements on top of CleanBaseView: showing picture
 * data and delete results, toasts, refresh, a loading indicator and an edit-mode switch.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.activity;

import model.PicOperationResult;
import model.PicOperationData;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.view.CleanBaseView;

public interface QQDetailView extends CleanBaseView {
    void showPicList(PicOperationData pics);
    void showDeleteResult(PicOperationResult result);
    void showToast(String msg);
    void refresh();
    void showLoading();
    void hideLoading();
    void setEditMode(boolean editMode);
}
