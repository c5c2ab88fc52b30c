package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.clearstrategy;

import java.io.File;

/**
 * Fetches a newer path database; the result goes to a DownloadCallback.
 */
public class ClearDbDownloader {

    public interface DownloadCallback {
        /** The downloaded file and the hash the server gave for it. */
        void onSuccess(File file, String hash);

        void onFailure();
    }
}
