/*
 * Tests the QQ file detail screen over real files planted under StoragePaths.ROOT_PATH, each with
 * a chosen size and age. Each test opens a category by index, reads views rebuilt straight from
 * the expandable list's adapter, and clicks check boxes and buttons. It waits with waitFor while
 * deletion or export runs off the main thread. State is shared through the object returned by
 * QQFileManager.getInstance(), whose category data and total size are checked after deletes. The
 * tencent and storage trees are wiped before and after every test, so planted files never carry
 * over between tests.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode.QQFileType;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileSizeUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.TimeFormatUtils;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.detail.PicDetailActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.ListDataMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.WareFileInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import storage.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class QQDetailActivityTest {

    /**
     * Milliseconds in a day, held as a long so that products with it are done in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private QQDetailActivity activity;
    private ExpandableListView list;

    /** A file of size bytes, last changed days ago. */
    public static File put(String folder, String name, int size, int days) throws IOException {
        File dir = new File(StoragePaths.ROOT_PATH, folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        // Ages the file by back-dating its modification time. days * DAY is computed as a long, so
        // 200 days (17,280,000,000 ms) does not overflow.
        file.setLastModified(System.currentTimeMillis() - days * DAY);
        return file;
    }

    /**
     * Deletes depth first, because File.delete removes a folder only when it is empty. listFiles
     * gives null for a plain file or a missing path, which ends the recursion.
     */
    public static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** Runs the UI thread until the worker's result arrived. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Uses a 10 s wall-clock deadline. On timeout, the failure message carries the latest
        // toast to show what the screen last reported.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.call()) {
                return;
            }
            assertTrue("timed out, last toast " + ShadowToast.getTextOfLatestToast(),
                    System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /**
     * Running both before and after each test removes files an aborted earlier run left behind, as
     * well as this run's own.
     */
    @Before
    @After
    public void clean() {
        deleteTree(new File(StoragePaths.ROOT_PATH, "tencent"));
        deleteTree(new File(StoragePaths.ROOT_PATH, "storage"));
    }

    private void open(int index) {
        Intent intent = new Intent().putExtra(QQDetailActivity.EXTRA_INDEX, index);
        // EXTRA_INDEX picks the category. setup() runs create, start and resume, so the list is
        // laid out once the activity is returned.
        activity = Robolectric.buildActivity(QQDetailActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.elv_files);
    }

    private ExpandableListAdapter adapter() {
        return list.getExpandableListAdapter();
    }

    /**
     * Builds a fresh group view from the adapter with no recycled view, so it reflects the data's
     * current state and not a view made before a click.
     */
    private View groupView(int group) {
        return adapter().getGroupView(group, false, null, list);
    }

    private View childView(int group, int child) {
        return adapter().getChildView(group, child, false, null, list);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Category 0 from the shared manager, the same index open(0) shows.
     */
    private QQFileType data() {
        return QQFileManager.getInstance().getFileType(0);
    }

    @Test
    public void picturesSelectDeleteAndFreedSize() throws Exception {
        File recent = put("tencent/MobileQQ/photo", "a.jpg", 1000, 1);
        File recent2 = put("tencent/MobileQQ/chatpic/x", "b.png", 2000, 2);
        File old = put("tencent/MobileQQ/photo", "c.jpg", 4000, 200);
        open(0);
        // The 1-day and 2-day files share the newest age group, and the 200-day file sits in a
        // second group.
        assertEquals(2, adapter().getGroupCount());
        assertEquals(ListDataMode.AGE_NAMES[0], ((TextView) groupView(0).findViewById(R.id.tv_time)).getText());
        // The size header sums all three files: 1000 + 2000 + 4000 = 7000 bytes.
        assertEquals(FileSizeUtil.formatSize(7000), text(R.id.tv_detail_size));

        // One picture: newest first in its group, the button shows its size.
        childView(0, 0).findViewById(R.id.cb_status0).performClick();
        assertEquals(activity.getString(R.string.file_delete) + FileSizeUtil.formatSize(1000), text(R.id.btn_delete));
        // The whole old group on top of it.
        View header = groupView(1);
        header.findViewById(R.id.cb_status).performClick();
        assertTrue(groupView(1).findViewById(R.id.cb_status).isSelected());
        // a.jpg plus the 4000-byte c.jpg: 1000 + 4000 = 5000.
        assertEquals(activity.getString(R.string.file_delete) + FileSizeUtil.formatSize(5000), text(R.id.btn_delete));

        // Captured so the drop in the manager's overall total can be checked after the delete.
        long totalBefore = QQFileManager.getInstance().getTotalSize();
        activity.findViewById(R.id.btn_delete).performClick();
        // Done once the button is back to its bare label with no size appended, and the loading
        // view is gone.
        waitFor(() -> text(R.id.btn_delete).equals(activity.getString(R.string.file_delete))
                && activity.findViewById(R.id.tv_loading).getVisibility() == View.GONE);
        assertFalse(recent.exists());
        assertFalse(old.exists());
        assertTrue(recent2.exists());
        // The old group is pruned, the recent one keeps b.png.
        assertEquals(1, adapter().getGroupCount());
        assertEquals(2000, data().getCurrentSize());
        assertEquals(FileSizeUtil.formatSize(2000), text(R.id.tv_detail_size));
        // The total falls by exactly the 5000 bytes deleted.
        assertEquals(totalBefore - 5000, QQFileManager.getInstance().getTotalSize());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // The last picture: the category is emptied and the empty text shows.
        groupView(0).findViewById(R.id.cb_status).performClick();
        activity.findViewById(R.id.btn_delete).performClick();
        // The empty view appears once the worker has deleted the category's last file.
        waitFor(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(2, data().getDeleteStatus());
        assertEquals(0, adapter().getGroupCount());
    }

    @Test
    public void pictureTapOpensDetail() throws Exception {
        File pic = put("tencent/MobileQQ/photo", "a.jpg", 10, 1);
        open(0);
        childView(0, 0).findViewById(R.id.fl0).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pic.getPath(), next.getStringExtra("extra_path"));
        // Second and third cell of a one-file row stay hidden.
        assertEquals(View.INVISIBLE, childView(0, 0).findViewById(R.id.fl1).getVisibility());
    }

    @Test
    public void exportLimitsAndResultCounts() throws Exception {
        // 101 small files, all one day old, so they fall in one age group.
        for (int i = 0; i < 101; i++) {
            put("tencent/MobileQQ/photo", i + ".jpg", 10, 1);
        }
        open(0);
        ListDataMode group = data().getGroups().get(0);
        groupView(0).findViewById(R.id.cb_status).performClick();
        activity.findViewById(R.id.btn_export).performClick();
        // Selecting all 101 files is refused with the count-limit toast, which is formatted with
        // the selected count.
        assertEquals(activity.getString(R.string.wechat_export_limit_count, 101), lastToast());

        // Two files pass the count; one made to look 1.5 GiB fails the size.
        groupView(0).findViewById(R.id.cb_status).performClick();
        // The clicks below pick row 0's second cell and row 1's first cell. The expected toast
        // size, big.size + 10, ties those cells to this file and to one 10-byte file.
        WareFileInfo big = group.getContent().get(1);
        // 1536 MiB = 1,610,612,736 bytes. Only the in-memory size changes; the file on disk stays
        // 10 bytes.
        big.size = 1536L * 1024 * 1024;
        childView(0, 0).findViewById(R.id.cb_status1).performClick();
        childView(0, 1).findViewById(R.id.cb_status0).performClick();
        activity.findViewById(R.id.btn_export).performClick();
        assertEquals(activity.getString(R.string.wechat_export_limit_size, FileSizeUtil.formatSize(big.size + 10)),
                lastToast());

        // Two small files, one already in the export folder: one copied, one existing.
        childView(0, 0).findViewById(R.id.cb_status1).performClick();
        // Swapping row 0's second cell for its third leaves content entries 2 and 3 selected,
        // which are the two files read next.
        childView(0, 0).findViewById(R.id.cb_status2).performClick();
        WareFileInfo first = group.getContent().get(2);
        WareFileInfo second = group.getContent().get(3);
        // A same-named file already in the export folder makes second count as existing, not
        // copied.
        put("storage/QQfile_export", new File(second.path).getName(), 1, 0);
        activity.findViewById(R.id.btn_export).performClick();
        String expected = activity.getString(R.string.export_result, 1, 1, 0);
        waitFor(() -> expected.equals(lastToast()));
        assertTrue(new File(StoragePaths.ROOT_PATH, "storage/QQfile_export/" + new File(first.path).getName()).exists());
        // After the export, the copied file has export status 1, its selection is cleared, and its
        // cell shows the has_export badge.
        assertEquals(1, first.getExportStatus());
        assertFalse(first.status);
        TextView badge = childView(0, 0).findViewById(R.id.tv_time2);
        assertEquals(activity.getString(R.string.has_export), badge.getText().toString());
    }

    /**
     * Idles the main looper first so that a toast posted by a click or a finished worker is shown.
     * Returns null when no toast has appeared.
     */
    private static String lastToast() {
        ShadowLooper.idleMainLooper();
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    @Test
    public void receivedFilesListSelectAndDelete() throws Exception {
        File doc = put("tencent/QQfile_recv", "report.pdf", 300, 40);
        File zip = put("tencent/QQfile_recv", "a.zip", 500, 40);
        // Received files appear as named rows with icons, and this category hides the export
        // button.
        open(QQFileManager.RECEIVE_INDEX);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_export).getVisibility());
        // Both files are 40 days old, so they land in the age group named AGE_NAMES[1].
        assertEquals(ListDataMode.AGE_NAMES[1], ((TextView) groupView(0).findViewById(R.id.tv_time)).getText());
        assertEquals(2, adapter().getChildrenCount(0));
        View row = childView(0, 0);
        String name = ((TextView) row.findViewById(R.id.tv_file_name)).getText().toString();
        // The order of the two equal-aged files is not fixed. Either name is accepted, and the
        // rest of the test follows whichever comes first.
        assertTrue(name.equals("report.pdf") || name.equals("a.zip"));
        ImageView icon = row.findViewById(R.id.iv_file_icon);
        // The icon follows the extension: the pdf drawable for the document, the rar drawable for
        // the zip.
        assertEquals(name.endsWith("pdf") ? R.drawable.pdf : R.drawable.rar,
                org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());

        row.findViewById(R.id.iv_file_state).performClick();
        assertTrue(childView(0, 0).findViewById(R.id.iv_file_state).isSelected());
        activity.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_loading).getVisibility() == View.GONE);
        assertFalse(new File(StoragePaths.ROOT_PATH, "tencent/QQfile_recv/" + name).exists());
        // Exactly one of the two files is gone, the one whose row was selected.
        assertEquals(1, (doc.exists() ? 1 : 0) + (zip.exists() ? 1 : 0));
        assertEquals(1, adapter().getChildrenCount(0));
    }

    @Test
    public void voiceShowsTimesNotThumbnails() throws Exception {
        File voice = put("tencent/MobileQQ/ptt/123", "v.amr", 40, 5);
        // Index 2 opens the voice category, whose cells show modification times as text.
        open(2);
        View cell = childView(0, 0);
        assertEquals(TimeFormatUtils.formatTime(voice.lastModified()),
                ((TextView) cell.findViewById(R.id.tv_time0)).getText().toString());
        cell.findViewById(R.id.fl0).performClick();
        // Tapping this voice cell starts no activity, while a picture cell opens the detail
        // screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownCategoryShowsLoadError() {
        // Index 9 puts file_load_error in the visible empty view and leaves the list with no
        // groups.
        open(9);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(activity.getString(R.string.file_load_error), text(R.id.tv_empty));
        assertEquals(0, adapter().getGroupCount());
    }
}
