/*
 * Shows groups of files in an expandable list: each group header gives the group's name, its
 * current size and a select-all box, and each child row lays out up to three file tiles side by
 * side. The file list of every ListDataMode is cut into rows of three, so child row n holds the
 * files at positions 3n to 3n+2. Tapping a tile's check box or a group's box changes selection
 * through WechatPresenter, and then notifyDataSetChanged redraws every view from the status flags
 * on the shared WareFileInfo objects. timeMode is fixed in the constructor and decides whether
 * tiles show a formatted time over a fixed drawable, or a loaded thumbnail with export status and
 * tap-to-open.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.adapter;

import display.ScreenUtils;

import junkdata.FileGroupItem;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.DpUtils;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileSizeUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.TimeFormatUtils;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.detail.PicDetailActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.ListDataMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.WareFileInfo;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.presenter.WechatPresenter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

/**
 * The adapter also serves as the click listener for every tile check box, so onClick finds the
 * file from the view's tag rather than from a list position.
 */
public class WechatFileAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /**
     * This is set once by computeItemWidth in the constructor to one third of the screen width
     * left after padding.
     */
    private int columnWidth = 0;

    /**
     * When true, tiles show times and no thumbnails are loaded from files; when false, tiles show
     * export status and open the file on tap.
     */
    private boolean timeMode;

    /**
     * Selection state is changed only through this presenter; the adapter then asks for a redraw.
     */
    private WechatPresenter presenter;

    /**
     * Stays null when the constructor gets no FileGroupItem, and getGroupCount then reports zero
     * so that no other accessor is reached.
     */
    private List<ListDataMode> groups;

    private Activity activity;
    private LayoutInflater inflater;

    private Resources resources;

    /**
     * The inflater and resources come from the application context, while the activity is kept for
     * Glide and for starting viewer screens.
     */
    public WechatFileAdapter(
            Activity activity,
            WechatPresenter presenter,
            FileGroupItem fileGroupItem) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(AppContextHolder.getContext());
        this.resources = AppContextHolder.getContext().getResources();
        this.presenter = presenter;
        // A null fileGroupItem leaves timeMode false and groups null, which gives an empty list.
        if (fileGroupItem != null) {
            timeMode = fileGroupItem.getType() == 1;
            groups = fileGroupItem.getGroups();
        }
        computeItemWidth(activity);
    }

    @Override
    public ListDataMode getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ListDataMode dataMode = getGroup(groupPosition);
        // A child stands for a row of three files, so this returns only the first file of the row;
        // a null group yields null.
        return dataMode == null ? null : dataMode.getContent().get(childPosition * 3);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any failure, such as a bad position or a null group, is reported through MobclickAgent
        // and counted as zero rows, so the list can still draw.
        try {
            ListDataMode dataMode = groups.get(groupPosition);
            List<WareFileInfo> files = dataMode.getContent();
            if (files != null) {
                // Rounding up lets a last, partly filled row exist: for example, 7 files give
                // ceil(7 / 3.0) = 3 rows, and the third row holds only one file.
                return (int) Math.ceil(files.size() / 3d);
            }
            return 0;
        } catch (Exception e) {
            MobclickAgent.reportError(AppContextHolder.getContext(),
                    e.fillInStackTrace());
            return 0;
        }
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The ids are plain positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, final boolean isLastChild, View convertView,
            ViewGroup parent) {

        ChildViewHolder childViewHolder = null;
        final ListDataMode dataMode = getGroup(groupPosition);
        // Slots left null here are hidden further down, so a short last row keeps the grid
        // aligned.
        WareFileInfo[] files = new WareFileInfo[3];
        // The three reads happen in order, so the first index past the end stops the rest: with 7
        // files, row 2 reads index 6, then index 7 throws, and files[1] and files[2] stay null.
        try {
            List<WareFileInfo> childFiles = dataMode.getContent();
            files[0] = childFiles.get(childPosition * 3);
            files[1] = childFiles.get(childPosition * 3 + 1);
            files[2] = childFiles.get(childPosition * 3 + 2);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // A new row inflates the layout and caches all eighteen sub-views in a ChildViewHolder; a
        // recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.wechat_child_view, parent, false);

            childViewHolder.container0 = convertView.findViewById(R.id.fl0);
            childViewHolder.thumb0 = convertView.findViewById(R.id.sdv0);
            childViewHolder.playIcon0 = convertView.findViewById(R.id.iv_video_play0);
            childViewHolder.checkBox0 = convertView.findViewById(R.id.cb_status0);
            childViewHolder.sizeView0 = convertView.findViewById(R.id.tv_size0);
            childViewHolder.timeView0 = convertView.findViewById(R.id.tv_time0);

            childViewHolder.container1 = convertView.findViewById(R.id.fl1);
            childViewHolder.thumb1 = convertView.findViewById(R.id.sdv1);
            childViewHolder.playIcon1 = convertView.findViewById(R.id.iv_video_play1);
            childViewHolder.checkBox1 = convertView.findViewById(R.id.cb_status1);
            childViewHolder.sizeView1 = convertView.findViewById(R.id.tv_size1);
            childViewHolder.timeView1 = convertView.findViewById(R.id.tv_time1);

            childViewHolder.container2 = convertView.findViewById(R.id.fl2);
            childViewHolder.thumb2 = convertView.findViewById(R.id.sdv2);
            childViewHolder.playIcon2 = convertView.findViewById(R.id.iv_video_play2);
            childViewHolder.checkBox2 = convertView.findViewById(R.id.cb_status2);
            childViewHolder.sizeView2 = convertView.findViewById(R.id.tv_size2);
            childViewHolder.timeView2 = convertView.findViewById(R.id.tv_time2);
            // In timeMode the thumbnails never change from row to row, so they are loaded once
            // when the row is inflated and are left alone when the row is recycled.
            if (timeMode) {
                loadThumbnail(childViewHolder.thumb0);
                loadThumbnail(childViewHolder.thumb1);
                loadThumbnail(childViewHolder.thumb2);
            }
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Each of the three slots is bound the same way: it is made visible, then gets its size,
        // check box state and time or export label, and it gets a play icon when the path ends in
        // mp4.
        if (files[0] != null) {
            childViewHolder.container0.setVisibility(View.VISIBLE);
            childViewHolder.sizeView0.setText(FileSizeUtil.formatSize(files[0].size));

            // The check box carries the file itself under item_index, so this adapter's onClick
            // can toggle it without knowing the row or the slot.
            childViewHolder.checkBox0.setTag(R.id.item_index, files[0]);
            childViewHolder.checkBox0.setOnClickListener(this);
            // The selected state has to be set both ways because the view may be recycled from a
            // row whose file had the opposite status.
            if (files[0].status) {
                childViewHolder.checkBox0.setSelected(true);
            } else {
                childViewHolder.checkBox0.setSelected(false);
            }
            // The stored time is formatted as a date by TimeFormatUtils.
            if (timeMode) {
                childViewHolder.timeView0.setVisibility(View.VISIBLE);
                childViewHolder.timeView0.setText(TimeFormatUtils
                        .formatDate(files[0].time));
            } else {
                // Only outside timeMode is the container tagged and made clickable, and its
                // thumbnail loaded from the file path through Glide with the default grid drawable
                // as placeholder and error image.
                bindExportStatus(childViewHolder.timeView0, files[0]);
                childViewHolder.container0.setTag(R.id.item_index, files[0]);
                childViewHolder.container0.setOnClickListener(createOpenClickListener());
                Glide
                        .with(activity)
                        .load("file://" + files[0].path)
                        .placeholder(R.drawable.image_item_griw_default)
                        .error(R.drawable.image_item_griw_default)
                        .centerCrop()
                        .into(childViewHolder.thumb0);
            }
            if (files[0].path.endsWith("mp4")) {
                childViewHolder.playIcon0.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.playIcon0.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE, rather than GONE, keeps the empty slot's width, so the filled tiles of a
            // short last row stay in their columns.
            childViewHolder.container0.setVisibility(View.INVISIBLE);
        }

        if (files[1] != null) {
            childViewHolder.container1.setVisibility(View.VISIBLE);
            childViewHolder.sizeView1.setText(FileSizeUtil.formatSize(files[1].size));

            childViewHolder.checkBox1.setTag(R.id.item_index, files[1]);
            childViewHolder.checkBox1.setOnClickListener(this);
            if (files[1].status) {
                childViewHolder.checkBox1.setSelected(true);
            } else {
                childViewHolder.checkBox1.setSelected(false);
            }
            if (timeMode) {
                childViewHolder.timeView1.setVisibility(View.VISIBLE);
                childViewHolder.timeView1.setText(TimeFormatUtils
                        .formatDate(files[1].time));
            } else {
                bindExportStatus(childViewHolder.timeView1, files[1]);
                childViewHolder.container1.setTag(R.id.item_index, files[1]);
                childViewHolder.container1.setOnClickListener(createOpenClickListener());
                Glide
                        .with(activity)
                        .load("file://" + files[1].path)
                        .placeholder(R.drawable.image_item_griw_default)
                        .error(R.drawable.image_item_griw_default)
                        .centerCrop()
                        .into(childViewHolder.thumb1);

            }
            if (files[1].path.endsWith("mp4")) {
                childViewHolder.playIcon1.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.playIcon1.setVisibility(View.GONE);
            }
        } else {
            childViewHolder.container1.setVisibility(View.INVISIBLE);
        }

        if (files[2] != null) {
            childViewHolder.container2.setVisibility(View.VISIBLE);
            childViewHolder.sizeView2.setText(FileSizeUtil.formatSize(files[2].size));

            childViewHolder.checkBox2.setTag(R.id.item_index, files[2]);
            childViewHolder.checkBox2.setOnClickListener(this);
            if (files[2].status) {
                childViewHolder.checkBox2.setSelected(true);
            } else {
                childViewHolder.checkBox2.setSelected(false);
            }
            if (timeMode) {
                childViewHolder.timeView2.setVisibility(View.VISIBLE);
                childViewHolder.timeView2.setText(TimeFormatUtils
                        .formatDate(files[2].time));
            } else {
                bindExportStatus(childViewHolder.timeView2, files[2]);
                childViewHolder.container2.setTag(R.id.item_index, files[2]);
                childViewHolder.container2.setOnClickListener(createOpenClickListener());
                Glide
                        .with(activity)
                        .load("file://" + files[2].path)
                        .placeholder(R.drawable.image_item_griw_default)
                        .error(R.drawable.image_item_griw_default)
                        .centerCrop()
                        .into(childViewHolder.thumb2);
            }
            if (files[2].path.endsWith("mp4")) {
                childViewHolder.playIcon2.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.playIcon2.setVisibility(View.GONE);
            }
        } else {
            childViewHolder.container2.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Loads the fixed voice_default drawable into a tile for timeMode rows; a null view is
     * skipped.
     */
    private void loadThumbnail(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide
                .with(activity)
                .load(R.drawable.voice_default)
                .placeholder(R.drawable.voice_default)
                .error(R.drawable.image_item_griw_default)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        // Group headers recycle views through GroupViewHolder in the same way as the child rows.
        GroupViewHolder viewHolder = null;
        final ListDataMode dataMode = getGroup(groupPosition);
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.wechat_group_view, parent, false);
            viewHolder.nameView = convertView.findViewById(R.id.tv_time);
            viewHolder.sizeView = convertView.findViewById(R.id.tv_size);
            viewHolder.checkBox = convertView.findViewById(R.id.cb_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(dataMode.getName());
        // The header shows getCurrentSize of the group, not a sum made here.
        viewHolder.sizeView.setText(FileSizeUtil.formatSize(dataMode.getCurrentSize()));
        // The arrow follows the expand flag that onGroupExpanded and onGroupCollapsed write into
        // the model: down when expanded, up when collapsed.
        if (dataMode.isExpand()) {
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    resources.getDrawable(R.drawable.junk_group_arrow_down), null);
        } else {
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    resources.getDrawable(R.drawable.junk_group_arrow_up), null);
        }
        // The group box is selected only when every non-null file in the group is selected; an
        // empty or null list counts as not all selected.
        final boolean allSelected = isAllSelected(dataMode.getContent());
        if (allSelected) {
            viewHolder.checkBox.setSelected(true);
        } else {
            viewHolder.checkBox.setSelected(false);
        }
        // allSelected is captured when the header is bound, so a click always flips the whole
        // group to the opposite of what the box showed, and the redraw then recomputes it.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.setGroupSelected(dataMode.getContent(), !allSelected);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * 勾选或者取消按钮。 点击事件。
     */
    @Override
    public void onClick(View v) {
        // Only the tile check boxes use this listener; any view without a WareFileInfo under
        // item_index is ignored.
        if (v == null) {
            return;
        }

        Object target = v.getTag(R.id.item_index);
        if (target instanceof WareFileInfo) {
            presenter.toggleSelect((WareFileInfo) target);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the header's sub-views so that a recycled header skips findViewById.
     */
    static class GroupViewHolder {
        public TextView nameView, sizeView;

        public ImageView checkBox;
    }

    /**
     * Holds one set of views for each of the three columns of a child row, with suffix 0 to 2
     * matching files[0] to files[2].
     */
    static class ChildViewHolder {
        public View container0, container1, container2;

        public ImageView thumb0, thumb1, thumb2;

        public View playIcon0, playIcon2, playIcon1;

        public ImageView checkBox0, checkBox1, checkBox2;

        public TextView sizeView0, sizeView1, sizeView2;

        public TextView timeView0, timeView1, timeView2;
    }

    /**
     * Takes one group's files; null entries are skipped, so they neither block nor count toward
     * full selection.
     */
    private boolean isAllSelected(List<WareFileInfo> files) {
        if (files != null && files.size() != 0) {
            for (WareFileInfo wareFileInfo : files) {
                if (wareFileInfo != null && !wareFileInfo.status) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable as list items; all taps are handled by the check boxes and tile
        // containers inside the row.
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // The collapsed and expanded callbacks store the state in the ListDataMode so that
        // getGroupView picks the matching arrow on the next bind.
        super.onGroupCollapsed(groupPosition);
        ListDataMode dataMode = getGroup(groupPosition);
        if (dataMode != null) {
            dataMode.setExpand(false);
        }
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        ListDataMode dataMode = getGroup(groupPosition);
        if (dataMode != null) {
            dataMode.setExpand(true);
        }
    }

    /**
     * For example, a 1080 px screen at a density of 3 gives dp2px(12) = 36, and (1080 - 36) / 3 =
     * 348 px per column.
     */
    private void computeItemWidth(Activity context) {
        int layoutWidth = ScreenUtils.getScreenWidth(context);
        int layoutPadding = DpUtils.dp2px(context, 12.0F);
        int effectiveWidth = layoutWidth - layoutPadding;
        columnWidth = effectiveWidth / 3;
    }

    /**
     * A new listener is made on every bind; it reads the file from the tapped view's item_index
     * tag, so it holds no state of its own.
     */
    private View.OnClickListener createOpenClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (v == null) {
                    return;
                }

                Object tag = v.getTag(R.id.item_index);
                if (tag instanceof WareFileInfo) {
                    String path = ((WareFileInfo) tag).path;
                    File file = new File(path);
                    // A path that is empty or that names no existing file does nothing, which
                    // avoids opening a viewer on a deleted file.
                    if (TextUtils.isEmpty(path) || !file.exists()) {
                        return;
                    }
                    if (path.endsWith("mp4")) {
                        Intent intent = new Intent();
                        // 执行动作
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.fromFile(file);
                        intent.setDataAndType(uri, "video/*");
                        activity.startActivity(intent);
                    } else {
                        Intent detailsIntent = new Intent(AppContextHolder.getContext(),
                                PicDetailActivity.class);
                        // PicDetailActivity gets the path under the extra key extra_path.
                        detailsIntent.putExtra("extra_path", path);
                        activity.startActivity(detailsIntent);
                    }
                }
            }
        };
    }

    /**
     * 根据文件的导出状态设置其时间位 状态为成功：显示 “已导出” 或者 显示“导出失败”
     */
    private void bindExportStatus(TextView exportTv, WareFileInfo wareFileInfo) {
        if (exportTv == null || wareFileInfo == null) {
            return;
        }
        // Only status 1 and status 2 show a label, and both share the same 11sp white text style
        // and padding; any other value hides the view.
        int exportStatus = wareFileInfo.getExportStatus();
        if (exportStatus == 1) {
            exportTv.setVisibility(View.VISIBLE);
            exportTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            exportTv.setTextColor(Color.WHITE);
            exportTv.setText(R.string.has_export);
            exportTv.setPadding(4, 2, 4, 2);
            exportTv.setBackgroundColor(resources.getColor(
                    R.color.wechat_export_success_bg));
        } else if (exportStatus == 2) {
            exportTv.setVisibility(View.VISIBLE);
            exportTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            exportTv.setTextColor(Color.WHITE);
            exportTv.setPadding(4, 2, 4, 2);
            exportTv.setText(R.string.export_fail);
            exportTv.setBackgroundColor(resources.getColor(
                    R.color.wechat_export_fail_bg));
        } else {
            // GONE clears a label that a recycled tile may still show from an earlier file.
            exportTv.setVisibility(View.GONE);
        }
    }
}
