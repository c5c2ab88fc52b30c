package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.ListDataMode;

import java.util.List;

/** The QQ category of received files, shown as a list. */
public class QQReceiveMode extends QQFileType {

    public QQReceiveMode() {
        super(0);
    }

    public List<ListDataMode> getReceiveFile() {
        return getGroups();
    }
}
