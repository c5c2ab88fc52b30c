/*
 * Plants junk files on external storage, then follows the junk-clean screen from start to end. The
 * scan must end with the scan-finish fragment in the content frame, and the result list shows
 * grouped, totalled sizes. Unchecking a group lowers the amount on the clean button. Cleaning then
 * swaps in a fragment whose list loses one row per deleted file, and the finish screen starts
 * after that. Files in unchecked groups, and files that are not junk, must survive.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode.JunkCleanFragment;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode.JunkGroup;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.widget.FloatingGroupExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SilverActivityTest {

    /**
     * Writes size zero bytes to a path under external storage, creating any missing parent
     * folders. It returns the file so the test can later check whether it was deleted.
     */
    private static File junk(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    /**
     * Polls up to 300 rounds. Each round sleeps 10 ms of real time so worker threads can progress,
     * then runs 50 ms of simulated main-looper time so their posted results are handled. The final
     * assert fails the test if the condition never held.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.call());
    }

    @Test
    public void scanShowsGroupsThenCleaningDeletesCheckedItemsOneByOneAndEndsOnCleanOver() throws Exception {
        List<File> files = new ArrayList<>();
        // The four junk files total 2048 + 1024 + 3072 + 1024 = 7168 bytes. Only the files
        // expected to be deleted go into files; the cache file is held apart.
        files.add(junk("old.apk", 2048));
        files.add(junk("Download/app.log", 1024));
        File cache = junk("Android/data/com.example.game/cache/img.bin", 3072);
        files.add(junk("x/y/z.tmp", 1024));
        // A picture is not junk, so it must survive the whole run.
        File kept = junk("Pictures/photo.jpg", 4096);

        ActivityController<SilverActivity> controller = Robolectric.buildActivity(SilverActivity.class).setup();
        final SilverActivity activity = controller.get();
        // The scan runs off the main thread, so the test polls until the scan-finish fragment
        // fills the content frame.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_silver_content) instanceof ScanFinishFragment);

        FloatingGroupExpandableListView list = activity.findViewById(R.id.elv_scan_result);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(4, adapter.getGroupCount());
        // Groups come cache, apk, log, tmp; the cache group is opened.
        assertEquals(activity.getString(R.string.header_cache), ((JunkGroup) adapter.getGroup(0)).getTitle());
        assertTrue(list.isGroupExpanded(0));
        assertFalse(list.isGroupExpanded(1));
        // 7168 bytes / 1024 = 7.0, shown as a number and a unit in separate views.
        assertEquals("7.0", ((TextView) activity.findViewById(R.id.tv_size)).getText().toString());
        assertEquals("KB", ((TextView) activity.findViewById(R.id.tv_unit)).getText().toString());
        TextView cleanButton = activity.findViewById(R.id.btn_silver_clean);
        assertEquals(activity.getString(R.string.silver_clean, "7.0KB"), cleanButton.getText().toString());

        // Unchecking the cache group (the row below the header) takes its size off the button
        // and keeps its files.
        list.getChildAt(1).findViewById(R.id.iv_group_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the 3072-byte cache group off, 7168 - 3072 = 4096 bytes, which is 4.0KB.
        assertEquals(activity.getString(R.string.silver_clean, "4.0KB"), cleanButton.getText().toString());

        cleanButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final JunkCleanFragment cleanFragment = (JunkCleanFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_silver_content);
        final ListView rows = cleanFragment.getView().findViewById(R.id.lv);
        final List<Integer> counts = new ArrayList<>();
        // Records each distinct row count seen while polling, and stops once a next activity has
        // been queued.
        waitFor(() -> {
            int count = rows.getAdapter().getCount();
            if (counts.isEmpty() || counts.get(counts.size() - 1) != count) {
                counts.add(count);
            }
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        // The three checked files (apk, log and tmp) leave one row each, ending at zero.
        assertEquals("[3, 2, 1, 0]", counts.toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanOverActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        for (File file : files) {
            assertFalse(file.getPath(), file.exists());
        }
        assertTrue(kept.exists());
        // The unchecked cache file stays, matching the size taken off the button.
        assertTrue(cache.exists());
    }
}
