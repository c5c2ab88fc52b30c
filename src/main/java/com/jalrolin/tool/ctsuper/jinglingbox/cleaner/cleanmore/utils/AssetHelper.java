package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files bundled in the app's assets.
 */
public class AssetHelper {

    /** Copies asset name into dir (same name); false when it cannot be read or written. */
    public static boolean copyAsset(Context context, String name, String dir) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(name);
            out = new FileOutputStream(new File(dir, name));
            StreamHelper.copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            StreamHelper.closeQuietly(in);
            StreamHelper.closeQuietly(out);
        }
    }
}
