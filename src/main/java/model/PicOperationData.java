package model;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.ListDataMode;

import java.util.List;

/** The picture groups a QQ detail screen shows. */
public class PicOperationData {
    public List<ListDataMode> groups;
}
