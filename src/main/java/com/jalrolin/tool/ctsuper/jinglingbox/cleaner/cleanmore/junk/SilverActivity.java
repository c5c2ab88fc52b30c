/*
 * onCreate starts a ScanHelp scan whose main-thread callback stores the groups, swaps in a
 * ScanFinishFragment, shows the clean button and labels it. Check changes in that fragment come
 * back through callback, which re-sums the checked sizes from the same shared groups. The clean
 * button collects the checked items, deletes a copy of them on a new thread and hands the
 * originals to JunkCleanFragment; its end report replaces this screen with CleanOverActivity.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode.JunkCleanFragment;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode.JunkGroup;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode.JunkItem;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileSizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The junk screen: scans with ScanHelp, shows the result in ScanFinishFragment, and on the clean
 * button deletes the checked items while JunkCleanFragment counts them away; then the clean-over
 * screen follows.
 */
public class SilverActivity extends AppCompatActivity implements ScanFinishFragment.ScanFinishListener,
        JunkCleanFragment.CleanCallback {

    private View titleBar;
    private TextView statusText;
    private TextView cleanButton;
    /**
     * Empty until the scan returns, so callback and startClean find nothing before then;
     * afterwards it is the very list given to the fragment, whose check marks startClean reads.
     */
    private List<JunkGroup> junkGroups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silver);
        titleBar = findViewById(R.id.rl_silver_title);
        statusText = findViewById(R.id.tv_silver_status);
        cleanButton = findViewById(R.id.btn_silver_clean);
        findViewById(R.id.iv_silver_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startClean();
            }
        });
        ScanHelp.getInstance(this).startScan(new ScanHelp.ScanCallback() {
            @Override
            public void onScanFinished(List<JunkGroup> groups, long totalSize) {
                // The scan thread can outlive this screen; a result arriving after the user left
                // is dropped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                junkGroups = groups;
                statusText.setVisibility(View.GONE);
                ScanFinishFragment fragment = ScanFinishFragment.newInstance();
                fragment.setJunkGroups(groups);
                fragment.setTotalSize(totalSize);
                // The result may arrive after onSaveInstanceState, when a plain commit would
                // throw; this commit goes through but may not be restored with the saved state.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_silver_content, fragment).commitAllowingStateLoss();
                cleanButton.setVisibility(View.VISIBLE);
                // Called directly so the button shows the starting selection, which is every item
                // since JunkItem starts checked.
                callback();
            }
        });
    }

    /**
     * Example: checked items of 1 MB and 3 MB give a list of two and a size of 4 MB for the
     * cleaning fragment.
     */
    private void startClean() {
        final ArrayList<JunkItem> items = new ArrayList<>();
        long size = 0;
        for (JunkGroup group : junkGroups) {
            for (JunkItem item : group.getItems()) {
                if (item.checked) {
                    items.add(item);
                    size += item.size;
                }
            }
        }
        // Hidden so a second tap cannot start a second deletion.
        cleanButton.setVisibility(View.GONE);
        // The fragment empties its list as the rows slide out, so the deletion gets its own copy.
        final List<JunkItem> toDelete = new ArrayList<>(items);
        // The deletion runs alongside the fragment's animation, and onCleanEndCallBack does not
        // wait for this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ScanHelp.getInstance(SilverActivity.this).clean(toDelete);
            }
        }).start();
        JunkCleanFragment fragment = JunkCleanFragment.newInstance();
        fragment.setJunkItems(items, size);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_silver_content, fragment).commit();
    }

    /** The selection changed: the clean button shows the checked size. */
    @Override
    public void callback() {
        long size = 0;
        for (JunkGroup group : junkGroups) {
            for (JunkItem item : group.getItems()) {
                if (item.checked) {
                    size += item.size;
                }
            }
        }
        // Rebuilds the label from all groups on every change rather than adjusting a running sum.
        cleanButton.setText(getString(R.string.silver_clean, FileSizeUtil.formatSize(size)));
    }

    @Override
    public void updateTitleColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    @Override
    public void onUpdateActivityTitleColor(long color) {
        // Narrowing keeps the low 32 bits, so an ARGB value passed as a long such as 0xFF2196F3L
        // becomes the same int color.
        updateTitleColor((int) color);
    }

    @Override
    public void onCleanEndCallBack() {
        // Finished so going back from the clean-over screen does not return here.
        startActivity(new Intent(this, CleanOverActivity.class));
        finish();
    }
}
