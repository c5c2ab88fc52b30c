/*
 * Robolectric tests that plant small files under the storage root's tencent folder, open the
 * WeChat clean screen and follow its scan, row check, clean and per-category detail flows. Files
 * come from put in QQDetailActivityTest, and waitFor polls a condition while background work
 * finishes. Scan state is read through the WechatCleanPresenter singleton, which both the main
 * screen and WechatFileActivity are checked against. Expected sizes are sums of the planted byte
 * counts, formatted with FileSizeUtil as the screen formats them.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat;

import static com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.QQDetailActivityTest.deleteTree;
import static com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.QQDetailActivityTest.put;
import static com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.QQDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileSizeUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.TimeFormatUtils;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.detail.PicDetailActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.detail.WechatFileActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.presenter.WechatCleanPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import storage.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class WeChatActivityTest {

    private WeChatActivity activity;
    private RecyclerView list;

    /**
     * Runs both before and after each test, so leftovers from a failed run or from another test
     * never feed into the next scan.
     */
    @Before
    @After
    public void clean() {
        deleteTree(new File(StoragePaths.ROOT_PATH, "tencent"));
    }

    /**
     * RecyclerView makes no holders until it is measured and laid out, so each call lays it out at
     * a fixed 1080 by 4000 pixels, tall enough for all six rows, and returns the holder bound for
     * that adapter position; calling it again after a change picks up the rebound row.
     */
    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void scanThenSizeRowsChecksCleanAndDetail() throws Exception {
        // Row sizes trace back to these byte counts: the log row shows 100, the cache row 200 and
        // the picture row 1000 plus 3000, which is 4000; the two pictures differ in their last put
        // argument and land in two groups of the picture detail.
        File log = put("tencent/MicroMsg/xlog", "a.xlog", 100, 1);
        File cache = put("tencent/MicroMsg/abc/cache", "c.tmp", 200, 1);
        File newPic = put("tencent/MicroMsg/abc/image2/11", "p1.jpg", 1000, 1);
        File oldPic = put("tencent/MicroMsg/abc/image2/12", "p2.jpg", 3000, 100);
        // Only create has run, so the scan results have not reached the UI yet; the list has no
        // layout, which is why the scanning row is bound by hand below.
        ActivityController<WeChatActivity> controller = Robolectric.buildActivity(WeChatActivity.class).create();
        activity = controller.get();
        list = activity.findViewById(R.id.rv_wechat);

        // Before the scan results reach the UI thread, rows show the scanning state.
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(6, adapter.getItemCount());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(2));
        adapter.bindViewHolder(holder, 2);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ll_scanning).getVisibility());
        assertEquals(activity.getString(R.string.wechat_pic_name), text(holder.itemView, R.id.tv_scanning_name));
        assertFalse(activity.findViewById(R.id.btn_wechat_clean).isEnabled());

        // Starting and resuming the screen lets the scan results post to the main thread; waitFor
        // holds until the presenter reports the scan complete, after which the clean button is
        // enabled.
        controller.start().resume().visible();
        waitFor(() -> WechatCleanPresenter.getInstance().isScanComplete());
        assertTrue(activity.findViewById(R.id.btn_wechat_clean).isEnabled());
        View pics = row(2);
        assertEquals(View.VISIBLE, pics.findViewById(R.id.ll_main_content).getVisibility());
        assertEquals(View.GONE, pics.findViewById(R.id.ll_scanning).getVisibility());
        assertEquals(FileSizeUtil.formatSize(4000), text(pics, R.id.tv_trust_size));
        assertEquals(FileSizeUtil.formatSize(100), text(row(0), R.id.tv_trust_size));

        // Uncheck the cache row: the clean deletes only the junk row's files.
        View check = row(1).findViewById(R.id.iv_item_check);
        // Position 1 is the cache row; unchecking it leaves only the log row selected for the
        // clean.
        check.performClick();
        assertFalse(row(1).findViewById(R.id.iv_item_check).isSelected());
        // A holder bound again shows the recorded choice of its row.
        RecyclerView.ViewHolder checkRow = adapter.createViewHolder(list, adapter.getItemViewType(1));
        // Binding one fresh holder to row 1 and then to row 0 shows that the check mark comes from
        // each row's stored choice, not from whatever the holder last showed.
        adapter.bindViewHolder(checkRow, 1);
        assertFalse(checkRow.itemView.findViewById(R.id.iv_item_check).isSelected());
        adapter.bindViewHolder(checkRow, 0);
        assertTrue(checkRow.itemView.findViewById(R.id.iv_item_check).isSelected());
        // The clean deletes only the checked log file, so the toast reports 100 bytes freed and
        // row 0 drops to a size of 0.
        activity.findViewById(R.id.btn_wechat_clean).performClick();
        assertFalse(log.exists());
        assertTrue(cache.exists());
        assertEquals(activity.getString(R.string.wechat_free_spcae, FileSizeUtil.formatSize(100)),
                ShadowToast.getTextOfLatestToast());
        assertEquals(FileSizeUtil.formatSize(0), text(row(0), R.id.tv_trust_size));

        // The picture row opens its file detail.
        row(2).findViewById(R.id.ll_main_content).performClick();
        // Under Robolectric the click only records the intent, so the detail screen is built from
        // that intent to keep the extras the main screen put in it.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WechatFileActivity.class.getName(), next.getComponent().getClassName());
        WechatFileActivity detail = Robolectric.buildActivity(WechatFileActivity.class, next).setup().get();
        ExpandableListView files = detail.findViewById(R.id.elv_files);
        ExpandableListAdapter fileAdapter = files.getExpandableListAdapter();
        // One group per picture; group 1 holds the 3000-byte picture, as the delete button total
        // shows once that group's box is checked.
        assertEquals(2, fileAdapter.getGroupCount());
        View oldGroup = fileAdapter.getGroupView(1, false, null, files);
        oldGroup.findViewById(R.id.cb_status).performClick();
        assertEquals(detail.getString(R.string.file_delete) + FileSizeUtil.formatSize(3000),
                text(detail.findViewById(android.R.id.content), R.id.btn_delete));
        // Checking a group's box also selects its child cells, which is why the first cell of
        // group 1 is selected without being touched.
        View cell = fileAdapter.getChildView(1, 0, true, null, files);
        assertTrue(cell.findViewById(R.id.cb_status0).isSelected());

        detail.findViewById(R.id.btn_delete).performClick();
        // Deletion finishes off the main thread; the wait ends when the emptied group leaves the
        // list, leaving the 1000-byte picture as the detail total.
        waitFor(() -> fileAdapter.getGroupCount() == 1);
        assertFalse(oldPic.exists());
        assertTrue(newPic.exists());
        assertEquals(FileSizeUtil.formatSize(1000), text(detail.findViewById(android.R.id.content), R.id.tv_detail_size));
        assertEquals(detail.getString(R.string.file_deleted, FileSizeUtil.formatSize(3000)),
                ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the main screen makes it show the updated picture total of 1000.
        controller.pause().resume();
        assertEquals(FileSizeUtil.formatSize(1000), text(row(2), R.id.tv_trust_size));
    }

    @Test
    public void voiceDetailShowsDates() throws Exception {
        // One 50-byte file in the voice2 folder, the only file this test plants.
        File voice = put("tencent/MicroMsg/abc/voice2/1", "v.amr", 50, 3);
        activity = Robolectric.buildActivity(WeChatActivity.class).setup().get();
        // The detail is opened only after the scan completes, so its list holds the planted voice
        // file.
        waitFor(() -> WechatCleanPresenter.getInstance().isScanComplete());
        // Index 4 opens the category whose detail lists the voice2 file, as the date check below
        // shows.
        Intent intent = new Intent().putExtra(WechatFileActivity.EXTRA_INDEX, 4);
        WechatFileActivity detail = Robolectric.buildActivity(WechatFileActivity.class, intent).setup().get();
        ExpandableListView files = detail.findViewById(R.id.elv_files);
        View cell = files.getExpandableListAdapter().getChildView(0, 0, true, null, files);
        assertEquals(TimeFormatUtils.formatDate(voice.lastModified()), text(cell, R.id.tv_time0));
        // With one file in the group, the row's second cell is INVISIBLE, which hides it while
        // keeping its space in the layout.
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.fl1).getVisibility());
    }

    @Test
    public void picDetailShowsPictureOrCloses() throws Exception {
        File pic = put("tencent/MicroMsg/abc/image2/1", "p.jpg", 10, 1);
        // The extra names the picture file to show; a path with no file behind it is tried below.
        Intent intent = new Intent().putExtra("extra_path", pic.getPath());
        PicDetailActivity shown = Robolectric.buildActivity(PicDetailActivity.class, intent).setup().get();
        assertFalse(shown.isFinishing());
        // A tap on the picture closes the screen.
        shown.findViewById(R.id.iv_pic).performClick();
        assertTrue(shown.isFinishing());

        // The same intent now names a path with nothing on disk, and the screen finishes during
        // setup.
        intent.putExtra("extra_path", pic.getPath() + ".gone");
        assertTrue(Robolectric.buildActivity(PicDetailActivity.class, intent).setup().get().isFinishing());
    }
}
