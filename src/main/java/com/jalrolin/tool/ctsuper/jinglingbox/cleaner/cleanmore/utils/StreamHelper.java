package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream plumbing for the cleaner's files.
 */
public class StreamHelper {

    /** The key file for the path database's encrypted values, in the app's files folder. */
    public static final String KEY_FILE_NAME = "clear.key";

    /** The key file's bytes, or null when there is no key file. */
    public static byte[] readKeyBytes(Context context) {
        File file = new File(context.getFilesDir(), KEY_FILE_NAME);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
