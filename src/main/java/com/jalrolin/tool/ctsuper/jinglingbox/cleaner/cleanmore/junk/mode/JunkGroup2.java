/*
 * Extends JunkItem with a JunkDetail set through the constructor or setter; the static totalSize
 * is one value shared by all instances.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode;

public class JunkGroup2 extends JunkItem {
    public static long totalSize;
    public JunkDetail detail;

    public JunkDetail getDetail() {
        return detail;
    }

    public void setDetail(JunkDetail detail) {
        this.detail = detail;
    }

    public JunkGroup2() {
    }

    public JunkGroup2(JunkDetail detail) {
        this.detail = detail;
    }
}
