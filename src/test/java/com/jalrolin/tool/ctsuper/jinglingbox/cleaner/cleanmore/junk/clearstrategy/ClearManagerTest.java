/*
 * Exercises the manager of the clearing-rules database against Robolectric's app storage. setUp
 * hashes the bundled asset, so later checks can tell whether the live database file is that asset
 * or a downloaded replacement. The tests cover four things: seeding from the asset and recopying a
 * file whose hash is unknown, keeping a download only when its hash matches, restoring the backup
 * on failure, and decrypting values with a key read from a file.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.clearstrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.CleanPrefs;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class ClearManagerTest {

    private Application app;
    private ClearManager manager;
    /**
     * Hash of the bundled database asset, the reference for whether the live file was copied from
     * it.
     */
    private String assetHash;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        manager = new ClearManager(app);
        assetHash = FileHelper.getStreamHash(app.getAssets().open(ClearManager.DB_FILE_NAME));
    }

    private File write(String name, String text) throws IOException {
        File file = new File(app.getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file;
    }

    @Test
    public void seedsFromAssetAndRecopiesAnUnknownFile() throws IOException {
        SQLiteDatabase db = manager.openDatabase();
        assertNotNull(db);
        assertEquals(7, db.getVersion());
        manager.closeQuietly(db);
        assertEquals(assetHash, FileHelper.getFileHash(ClearManager.getDatabaseFile()));

        // Overwrites the live file with text whose hash is unknown, so the next path look-up must
        // replace it with the asset.
        write(ClearManager.DB_FILE_NAME, "damaged");
        // Called only for its side effect: looking up the path checks the file and recopies it
        // when needed.
        ClearManager.getDatabasePath();
        assertEquals(assetHash, FileHelper.getFileHash(ClearManager.getDatabaseFile()));
    }

    @Test
    public void keepsAVerifiedDownloadAndIgnoresAMismatchedOne() throws IOException {
        ClearManager.getDatabasePath();
        // Writes a temp file as if a newer database had just been downloaded.
        File temp = write("cleardb.temp", "newer database");
        String hash = FileHelper.getFileHash(temp);
        // The expected hash may come in capitals: the download is accepted and kept.
        manager.onSuccess(temp, hash.toUpperCase());
        // Accepting the download consumes the temp file and saves the expected hash exactly as
        // given, in capitals.
        assertFalse(temp.exists());
        assertEquals(hash.toUpperCase(), CleanPrefs.getDbHash(app));
        // The next look-up keeps the verified file instead of recopying the asset.
        ClearManager.getDatabasePath();
        // The live file now has the download's contents.
        assertEquals(hash, FileHelper.getFileHash(ClearManager.getDatabaseFile()));

        File bad = write("cleardb.temp", "tampered");
        // Here the expected hash does not match the file's contents. The live file stays as it
        // was, and the rejected temp file is still removed.
        manager.onSuccess(bad, "0123456789abcdef0123456789abcdef");
        assertEquals(hash, FileHelper.getFileHash(ClearManager.getDatabaseFile()));
        assertFalse(bad.exists());
    }

    @Test
    public void failureRestoresTheBackupAndDropsTheTempFile() throws IOException {
        // Sets up an interrupted update: a half-written live file, a backup of the previous
        // database and a leftover temp download.
        write(ClearManager.DB_FILE_NAME, "half written");
        File backup = write("filepath.db.bak", "previous database");
        File temp = write("cleardb.temp", "partial");
        manager.onFailure();
        assertFalse(temp.exists());
        assertFalse(backup.exists());
        // The backup is gone after the restore, so the expected hash comes from a fresh file with
        // the backup's text.
        assertEquals(FileHelper.getFileHash(write("expected", "previous database")),
                FileHelper.getFileHash(ClearManager.getDatabaseFile()));
        assertTrue(ClearManager.getDatabaseFile().exists());
    }

    @Test
    public void decryptsWithTheKeyFileAndGivesEmptyTextWithoutOne() throws Exception {
        // Encrypts the way decrypt is expected to read. The AES key is the 16-byte MD5 digest of
        // the key text, the cipher is ECB with PKCS5 padding, and the result is Base64 without
        // line breaks.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(
                MessageDigest.getInstance("MD5").digest("secret".getBytes("UTF-8")), "AES"));
        String value = Base64.encodeToString(cipher.doFinal("/sdcard/tencent/cache".getBytes("UTF-8")), Base64.NO_WRAP);
        // With no clear.key in the files folder, decrypt yields empty text instead of throwing.
        assertEquals("", ClearManager.decrypt(value));
        write("clear.key", "secret");
        // Once the key file holds the same text, the original path comes back.
        assertEquals("/sdcard/tencent/cache", ClearManager.decrypt(value));
    }
}
