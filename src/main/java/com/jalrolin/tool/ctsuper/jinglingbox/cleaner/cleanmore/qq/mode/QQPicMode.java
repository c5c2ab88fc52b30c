package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.ListDataMode;

import java.util.List;

/** A QQ category shown as a picture grid (pictures, videos; type 1: voice). */
public class QQPicMode extends QQFileType {

    public QQPicMode(int type) {
        super(type);
    }

    public List<ListDataMode> getPics() {
        return getGroups();
    }
}
