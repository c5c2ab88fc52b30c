/*
 * Keeps a local SQLite file named filepath.db in the app's files directory, seeds it from the
 * bundled asset and opens it read-only. A ClearManager must be constructed before any static
 * helper runs, because the constructor sets the shared static appContext that every path lookup
 * uses. As a ClearDbDownloader.DownloadCallback it receives a downloaded temp file. On success
 * with a matching hash, that file replaces the database and the hash is stored in CleanPrefs; on
 * failure, the backup is renamed back. getDatabasePath later compares the stored hash to decide
 * whether to recopy the asset.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.clearstrategy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.CleanPrefs;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileHelper;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.StreamHelper;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AssetHelper;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.StringCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class ClearManager implements ClearDbDownloader.DownloadCallback {
    public static final String DB_FILE_NAME = "filepath.db";
    public static final String TAG = "ClearManager";
    /**
     * Static and shared by every instance; it stays null until the first constructor call, so
     * static helpers that read it throw a NullPointerException before then.
     */
    private static Context appContext = null;
    private static String backupFileName = "filepath.db.bak";
    private static int DB_VERSION = 7;
    private SQLiteDatabase database;

    public ClearManager(Context context) {
        // Storing the application context rather than the given one keeps this static field from
        // holding on to an Activity.
        appContext = context.getApplicationContext();
    }

    private File getTempFile() {
        return new File(appContext.getFilesDir().getPath(), "cleardb.temp");
    }

    private static boolean backupDatabase() {
        boolean copied = false;
        try {
            copyFile(getDatabaseFile(), getBackupFile());
            copied = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return copied;
    }

    private void deleteTempFile() {
        File tempFile = getTempFile();
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * Copies the whole of source into target with a channel transfer, creating or truncating
     * target; any I/O error propagates to the caller.
     */
    public static void copyFile(File source, File target) throws Exception {
        FileInputStream fileInputStream = new FileInputStream(source);
        FileOutputStream fileOutputStream = new FileOutputStream(target);
        FileChannel sourceChannel = fileInputStream.getChannel();
        FileChannel targetChannel = fileOutputStream.getChannel();
        sourceChannel.transferTo(0, sourceChannel.size(), targetChannel);
        sourceChannel.close();
        targetChannel.close();
        fileInputStream.close();
        fileOutputStream.close();
    }

    /**
     * Decrypts cipherText with the key text from readKeyFile; a NullPointerException raised during
     * decryption is caught and becomes an empty string.
     */
    public static String decrypt(String cipherText) {
        try {
            return StringCipher.decrypt(cipherText, readKeyFile());
        } catch (NullPointerException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String readKeyFile() {
        byte[] keyBytes = StreamHelper.readKeyBytes(AppContextHolder.getContext());
        if (keyBytes != null) {
            // Turns the key bytes into a string in the platform default charset; null is returned
            // when StreamHelper yields no bytes.
            return new String(keyBytes);
        }
        return null;
    }

    private static File getBackupFile() {
        String path = appContext.getFilesDir().getPath();
        return new File(path, backupFileName);
    }

    public static File getDatabaseFile() {
        String path = appContext.getFilesDir().getPath();
        return new File(path, DB_FILE_NAME);
    }

    private static boolean databaseExists() {
        return getDatabaseFile().exists();
    }

    /**
     * Returns the database path after making sure the file is present. A missing file is copied
     * from assets. An existing file is recopied only when its hash is non-null and differs from
     * both the hash saved after a download (in any letter case) and the hash of the bundled asset.
     * The asset stream is closed before returning. For example, a file replaced by a verified
     * download matches the saved hash and is kept.
     */
    public static String getDatabasePath() {
        String path = appContext.getFilesDir().getPath();
        File databaseFile = new File(path, DB_FILE_NAME);//数据库数据
        InputStream inputStream = null;
        try {
            inputStream = appContext.getAssets().open(DB_FILE_NAME);//数据库数据
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!databaseFile.exists()) {//是否存在数据库文件
            AssetHelper.copyAsset(appContext, DB_FILE_NAME, path);
        } else if (databaseFile.exists()) {
            String fileHash = FileHelper.getFileHash(databaseFile);
            if (fileHash != null && !fileHash.equalsIgnoreCase(CleanPrefs.getDbHash(appContext)) && !fileHash.equals(FileHelper.getStreamHash(inputStream))) {
                AssetHelper.copyAsset(appContext, DB_FILE_NAME, path);
            }
        }
        StreamHelper.closeQuietly(inputStream);
        return databaseFile.getPath();
    }

    private static boolean isDatabaseUpdateSet() {
        // Defaults to true when the preference was never written.
        return CleanPrefs.getBoolean(appContext, "clean_database_update_set", true);
    }

    private void restoreBackup() {
        File backupFile = getBackupFile();
        // Nothing happens when no backup exists; otherwise renaming the backup over the database
        // file brings back the earlier copy.
        if (!backupFile.exists() || getDatabaseFile() == null) {
            return;
        }
        backupFile.renameTo(getDatabaseFile());
    }

    /**
     * Deletes the current database first so the rename target is free, then stores an empty hash
     * marker, which onSuccess overwrites right after.
     */
    private static boolean replaceDatabase(File file) {
        File databaseFile = getDatabaseFile();
        if (databaseFile.exists()) {
            databaseFile.delete();
        }
        file.renameTo(databaseFile);
        saveUpdateMarker("");
        return true;
    }

    /**
     * Removes and then writes the stored database hash that getDatabasePath reads to tell a
     * downloaded file from a stale one.
     */
    private static void saveUpdateMarker(String hash) {
        CleanPrefs.clearDbHash(AppContextHolder.getContext());
        CleanPrefs.saveDbHash(AppContextHolder.getContext(), hash);
    }

    private static boolean isFileHashMatch(File file, String expectedHash) {
        // Compares case-insensitively, so an expected hash in either letter case matches;
        // expectedHash must be non-null or this throws.
        return expectedHash.equalsIgnoreCase(FileHelper.getFileHash(file));
    }

    @Override
    public void onFailure() {
        restoreBackup();
        deleteTempFile();
    }

    @Override
    public void onSuccess(File file, String hash) {
        // The download replaces the database, and hash is saved as the marker, only when the
        // file's hash equals it; the temp file is removed either way.
        if (isFileHashMatch(file, hash)) {
            replaceDatabase(file);//替换数据库
            saveUpdateMarker(hash);
        }
        deleteTempFile();
    }

    public void closeQuietly(SQLiteDatabase db) {
        if (db != null && db.isOpen()) {
            try {
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public SQLiteDatabase openDatabase() {
        try {
            // If opening fails, the exception is logged and the field's earlier value is returned,
            // which is null on first use.
            this.database = SQLiteDatabase.openDatabase(getDatabasePath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.database;
    }

    private void closeDatabase() {
        if (this.database != null && this.database.isOpen()) {
            try {
                this.database.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
