package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.fragment.filemanager.adapter;

/**
 * Holds the listener the cleaner's check-mark lists call when their selection changes.
 */
public class FileListAdapter {

    public interface OnChangeListener {
        void onChange();
    }
}
