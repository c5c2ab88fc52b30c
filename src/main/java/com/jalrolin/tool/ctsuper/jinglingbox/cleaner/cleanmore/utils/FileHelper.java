/*
 * Computes MD5 digests by reading input in 8 KB chunks and rendering the 16-byte result as 32
 * lower-case hex characters.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 hashes (lower-case hex) of files and streams; null when nothing could be read.
 */
public class FileHelper {

    public static String getFileHash(File file) {
        try {
            // A missing or unreadable file throws FileNotFoundException, which is an IOException,
            // so the result is null.
            return getStreamHash(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    /** Reads the stream to its end and closes it. */
    public static String getStreamHash(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff makes the byte unsigned before formatting. For example, byte
                // -1 becomes 255 and prints ff, and byte 10 prints 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        } finally {
            // Closing here covers the stream even when reading fails.
            StreamHelper.closeQuietly(in);
        }
    }
}
