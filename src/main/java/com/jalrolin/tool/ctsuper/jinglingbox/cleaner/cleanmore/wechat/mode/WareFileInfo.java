package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.adapter.QQExpandableAdapter2.FileIconType;

import java.util.Locale;

/**
 * One scanned file: where it is, its size and time, whether the user checked it, whether it was
 * deleted, and its export status (0 none, 1 exported, 2 export failed).
 */
public class WareFileInfo {
    /** The file's full path, or its folder when fileName is set (received files). */
    public String path;
    public String fileName;
    public long size;
    /** Last-modified time in milliseconds. */
    public long time;
    public boolean status;
    public boolean hasDelete;
    private int exportStatus;

    public WareFileInfo(String path, long size, long time) {
        this.path = path;
        this.size = size;
        this.time = time;
    }

    public int getExportStatus() {
        return exportStatus;
    }

    public void setExportStatus(int exportStatus) {
        this.exportStatus = exportStatus;
    }

    /** The icon category of the file, from its extension. */
    public FileIconType getFileType() {
        String name = fileName != null ? fileName : path == null ? "" : path;
        name = name.toLowerCase(Locale.US);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "apk":
            case "exe":
                return FileIconType.EXE;
            case "gif":
                return FileIconType.GIF;
            case "rar":
            case "zip":
            case "7z":
                return FileIconType.RARs;
            case "jpg":
            case "jpeg":
            case "png":
            case "bmp":
            case "webp":
                return FileIconType.PICTURE;
            case "doc":
            case "docx":
                return FileIconType.DOC;
            case "xls":
            case "xlsx":
                return FileIconType.EXCEL;
            case "pdf":
                return FileIconType.PDF;
            case "ppt":
            case "pptx":
                return FileIconType.PPT;
            case "txt":
                return FileIconType.TXT;
            case "mp3":
            case "amr":
            case "wav":
                return FileIconType.RADIO;
            case "mp4":
            case "avi":
            case "3gp":
                return FileIconType.VIDEO;
            default:
                return FileIconType.UNKNOWN;
        }
    }
}
