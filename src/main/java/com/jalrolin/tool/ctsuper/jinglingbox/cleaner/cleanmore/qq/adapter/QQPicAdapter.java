/*
 * Adapts a QQPicMode's list of ListDataMode groups into an expandable grid. Each group header
 * shows a name, a total size, an expand arrow and a select-all toggle, and each child row lays out
 * up to three WareFileInfo files. Selection changes go through QQDetailPresenter (toggleSelect,
 * selectGroup), after which notifyDataSetChanged redraws from the same WareFileInfo objects, so
 * the status flags on those objects are the state shared with the presenter. Mode type 1 switches
 * cells to time labels over placeholder images; any other type shows thumbnails and export badges,
 * and opens the file on tap.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.adapter;

import util.ScreenUtils;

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
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode.QQPicMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.presenter.QQDetailPresenter;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.DpUtils;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileSizeUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.TimeFormatUtils;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.detail.PicDetailActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.ListDataMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.WareFileInfo;

import java.io.File;
import java.util.List;

public class QQPicAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    /**
     * Shared by reference with mode.getPics(). It stays null when the adapter is built with a null
     * mode, and getGroupCount then reports 0.
     */
    private List<ListDataMode> groups;
    private LayoutInflater inflater;
    private Resources resources;
    private Activity activity;
    private QQDetailPresenter presenter;
    /**
     * True only when the mode type is 1; getChildView uses it to choose the time-label cell layout
     * over the thumbnail layout.
     */
    private boolean showTime;
    private QQPicMode mode;

    /**
     * The inflater and resources come from the context held by AppContextHolder, while Glide and
     * startActivity use the passed activity. With a null mode, groups stays null and showTime
     * stays false, so the list shows nothing.
     */
    public QQPicAdapter(Activity activity,
                        QQDetailPresenter presenter, QQPicMode mode) {
        this.activity = activity;
        inflater = LayoutInflater.from(AppContextHolder.getContext());
        resources = AppContextHolder.getContext().getResources();
        this.mode = mode;
        this.presenter = presenter;
        if (mode != null) {
            showTime = mode.getType() == 1;
            groups = mode.getPics();
        }
        computeItemWidth(activity);
    }

    /**
     * Loads voice_default through Glide, with image_item_griw_default as the error image. It is
     * called only while a child row is first inflated in time-label mode.
     */
    private void loadPlaceholder(ImageView image) {
        if (image == null) {
            return;
        }
        Glide.with(activity)
                .load(R.drawable.voice_default)
                .placeholder(R.drawable.voice_default)
                .error(R.drawable.image_item_griw_default)
                .centerCrop()
                .into(image);
    }

    /**
     * Width of one of the three grid cells in pixels, set once by computeItemWidth from the
     * constructor.
     */
    private int itemWidth = 0;

    /**
     * Null or empty lists count as not all selected, so an empty group's header toggle stays
     * unselected. Null entries are skipped, so only the non-null files decide the result.
     */
    private boolean isAllSelected(List<WareFileInfo> infos) {
        if (infos == null || infos.size() == 0) {
            return false;
        }
        for (WareFileInfo info : infos) {
            if (info == null) {
                continue;
            }
            if (!info.status) {
                return false;
            }
        }
        return true;
    }

    private void computeItemWidth(Activity activity) {
        // Splits the screen width, less 12dp, into three equal cells using integer division; e.g.
        // a 1080 px screen at density 3 gives (1080 - 36) / 3 = 348.
        itemWidth = (ScreenUtils.getScreenWidth(activity)
                - DpUtils.dp2px(activity, 12.0F)) / 3;
    }

    private View.OnClickListener createOpenListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    Object tag = v.getTag(R.id.item_index);
                    if (tag instanceof WareFileInfo) {
                        String path = ((WareFileInfo) tag).path;
                        File file = new File(path);
                        if (!TextUtils.isEmpty(path) && file.exists()) {
                            if (path.endsWith("mp4")) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(file), "video/*");
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(AppContextHolder.getContext(), PicDetailActivity.class);
                                intent.putExtra("extra_path", path);
                                activity.startActivity(intent);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Turns a cell's time label into an export badge: visible, with white 11sp text, a few pixels
     * of padding and a success or failure background colour. Any other status sets it to GONE, so
     * a recycled label does not keep an old badge.
     */
    private void bindExportStatus(TextView textView, WareFileInfo info) {
        if (textView == null || info == null) {
            return;
        }
        int exportStatus = info.getExportStatus();
        // 1: exported, 2: export failed
        if (exportStatus == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setTextColor(Color.WHITE);
            textView.setText(R.string.has_export);
            textView.setPadding(4, 2, 4, 2);
            textView.setBackgroundColor(resources.getColor(R.color.wechat_export_success_bg));
        } else if (exportStatus == 2) {
            textView.setVisibility(View.VISIBLE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(4, 2, 4, 2);
            textView.setText(R.string.export_fail);
            textView.setBackgroundColor(resources.getColor(R.color.wechat_export_fail_bg));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * No null or bounds check; the position must be below getGroupCount.
     */
    @Override
    public ListDataMode getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ListDataMode group = getGroup(groupPosition);
        if (group == null) {
            return null;
        }
        // Returns only the first file of the row, because row n covers files 3n to 3n+2; e.g. row
        // 2 returns file 6.
        return group.getContent().get(childPosition * 3);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so ids are not expected to survive
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ListDataMode groupData = getGroup(groupPosition);
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.wechat_group_view, parent, false);
            holder.time = convertView.findViewById(R.id.tv_time);
            holder.size = convertView.findViewById(R.id.tv_size);
            holder.status = convertView.findViewById(R.id.cb_status);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.time.setText(groupData.getName());
        holder.size.setText(FileSizeUtil.formatFileSize(groupData.getCurrentSize()));
        // The expand flag is kept by onGroupExpanded and onGroupCollapsed: a down arrow when
        // expanded, an up arrow when collapsed.
        if (groupData.isExpand()) {
            holder.time.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.junk_group_arrow_down), null);
        } else {
            holder.time.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.junk_group_arrow_up), null);
        }
        // allSelected is captured at bind time, and the click below asks the presenter for its
        // opposite. A fully selected group is cleared, and any other group is fully selected; the
        // redraw then evaluates the state again.
        final boolean allSelected = isAllSelected(groupData.getContent());
        if (allSelected) {
            holder.status.setSelected(true);
        } else {
            holder.status.setSelected(false);
        }
        // A new listener is attached on every bind, so a recycled header always acts on the group
        // it currently shows.
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectGroup(groupData.getContent(), !allSelected);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ListDataMode groupData = getGroup(groupPosition);
        // Each child row shows up to three files of the group
        final WareFileInfo[] infos = new WareFileInfo[3];
        int start = childPosition * 3;
        // Filling stops at the first index past the end. With 7 files, row 2 starts at 6: file 6
        // is fetched, get(7) throws, and slots 1 and 2 stay null.
        try {
            List<WareFileInfo> files = groupData.getContent();
            infos[0] = files.get(start);
            infos[1] = files.get(start + 1);
            infos[2] = files.get(start + 2);
        } catch (IndexOutOfBoundsException ignored) {

        }
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.wechat_child_view, parent, false);
            holder.container0 = convertView.findViewById(R.id.fl0);
            holder.image0 = convertView.findViewById(R.id.sdv0);
            holder.videoPlay0 = convertView.findViewById(R.id.iv_video_play0);
            holder.status0 = convertView.findViewById(R.id.cb_status0);
            holder.size0 = convertView.findViewById(R.id.tv_size0);
            holder.time0 = convertView.findViewById(R.id.tv_time0);

            holder.container1 = convertView.findViewById(R.id.fl1);
            holder.image1 = convertView.findViewById(R.id.sdv1);
            holder.videoPlay1 = convertView.findViewById(R.id.iv_video_play1);
            holder.status1 = convertView.findViewById(R.id.cb_status1);
            holder.size1 = convertView.findViewById(R.id.tv_size1);
            holder.time1 = convertView.findViewById(R.id.tv_time1);

            holder.container2 = convertView.findViewById(R.id.fl2);
            holder.image2 = convertView.findViewById(R.id.sdv2);
            holder.videoPlay2 = convertView.findViewById(R.id.iv_video_play2);
            holder.status2 = convertView.findViewById(R.id.cb_status2);
            holder.size2 = convertView.findViewById(R.id.tv_size2);
            holder.time2 = convertView.findViewById(R.id.tv_time2);
            // Placeholders are set only during inflation, so a recycled row in time-label mode is
            // not given them again.
            if (showTime) {
                loadPlaceholder(holder.image0);
                loadPlaceholder(holder.image1);
                loadPlaceholder(holder.image2);
            }
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // A present cell is set back to VISIBLE because a recycled row may have hidden it while
        // showing a shorter last row.
        if (infos[0] != null) {
            holder.container0.setVisibility(View.VISIBLE);
            holder.size0.setText(FileSizeUtil.formatFileSize(infos[0].size));
            // The select icon carries the file under item_index; the adapter's own onClick reads
            // that tag to toggle the file.
            holder.status0.setTag(R.id.item_index, infos[0]);
            holder.status0.setOnClickListener(this);
            if (infos[0].status) {
                holder.status0.setSelected(true);
            } else {
                holder.status0.setSelected(false);
            }
            // Time-label mode attaches no open listener and loads no thumbnail.
            if (showTime) {
                holder.time0.setVisibility(View.VISIBLE);
                holder.time0.setText(TimeFormatUtils.formatTime(infos[0].time));
            } else {
                bindExportStatus(holder.time0, infos[0]);
                // Thumbnail mode also tags the container, so a tap on it opens the file through
                // createOpenListener.
                holder.container0.setTag(R.id.item_index, infos[0]);
                holder.container0.setOnClickListener(createOpenListener());
                Glide.with(activity).load("file://" + infos[0].path)
                        .placeholder(R.drawable.image_item_griw_default)
                        .error(R.drawable.image_item_griw_default)
                        .centerCrop()
                        .into(holder.image0);
            }
            // The play overlay appears for any path ending in mp4, in both modes, using the same
            // suffix test as the open listener.
            if (infos[0].path.endsWith("mp4")) {
                holder.videoPlay0.setVisibility(View.VISIBLE);
            } else {
                holder.videoPlay0.setVisibility(View.GONE);
            }
        } else {
            holder.container0.setVisibility(View.INVISIBLE);
        }
        // Same binding as cell 0, for the second file of the row.
        if (infos[1] != null) {
            holder.container1.setVisibility(View.VISIBLE);
            holder.size1.setText(FileSizeUtil.formatFileSize(infos[1].size));
            holder.status1.setTag(R.id.item_index, infos[1]);
            holder.status1.setOnClickListener(this);
            if (infos[1].status) {
                holder.status1.setSelected(true);
            } else {
                holder.status1.setSelected(false);
            }
            if (showTime) {
                holder.time1.setVisibility(View.VISIBLE);
                holder.time1.setText(TimeFormatUtils.formatTime(infos[1].time));
            } else {
                bindExportStatus(holder.time1, infos[1]);
                holder.container1.setTag(R.id.item_index, infos[1]);
                holder.container1.setOnClickListener(createOpenListener());
                Glide.with(activity)
                        .load("file://" + infos[1].path)
                        .placeholder(R.drawable.image_item_griw_default)
                        .error(R.drawable.image_item_griw_default)
                        .centerCrop()
                        .into(holder.image1);
            }
            if (infos[1].path.endsWith("mp4")) {
                holder.videoPlay1.setVisibility(View.VISIBLE);
            } else {
                holder.videoPlay1.setVisibility(View.GONE);
            }
        } else {
            holder.container1.setVisibility(View.INVISIBLE);
        }
        // Same binding as cell 0, for the third file of the row.
        if (infos[2] != null) {
            holder.container2.setVisibility(View.VISIBLE);
            holder.size2.setText(FileSizeUtil.formatFileSize(infos[2].size));
            holder.status2.setTag(R.id.item_index, infos[2]);
            holder.status2.setOnClickListener(this);
            if (infos[2].status) {
                holder.status2.setSelected(true);
            } else {
                holder.status2.setSelected(false);
            }
            if (showTime) {
                holder.time2.setVisibility(View.VISIBLE);
                holder.time2.setText(TimeFormatUtils.formatTime(infos[2].time));
            } else {
                bindExportStatus(holder.time2, infos[2]);
                holder.container2.setTag(R.id.item_index, infos[2]);
                holder.container2.setOnClickListener(createOpenListener());
                Glide.with(activity).load("file://" + infos[2].path)
                        .placeholder(R.drawable.image_item_griw_default)
                        .error(R.drawable.image_item_griw_default)
                        .centerCrop()
                        .into(holder.image2);
            }
            if (infos[2].path.endsWith("mp4")) {
                holder.videoPlay2.setVisibility(View.VISIBLE);
            } else {
                holder.videoPlay2.setVisibility(View.GONE);
            }
        } else {
            holder.container2.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Rounds up to whole rows of three: 7 files give ceil(7 / 3.0) = 3 rows, 6 files give 2,
        // and 0 files give 0. Any exception, such as a null groups list or a bad position, yields
        // 0.
        try {
            List<WareFileInfo> files = groups.get(groupPosition).getContent();
            if (files == null) {
                return 0;
            }
            return (int) Math.ceil(files.size() / 3.0);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable as list items; taps are handled by the listeners set on the
        // individual cells.
        return false;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            Object tag = v.getTag(R.id.item_index);
            if (tag instanceof WareFileInfo) {
                presenter.toggleSelect((WareFileInfo) tag);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // Records the collapsed state on the group so getGroupView draws the matching arrow; a
        // null group is ignored.
        super.onGroupCollapsed(groupPosition);
        ListDataMode group = getGroup(groupPosition);
        if (group != null) {
            group.setExpand(false);
        }
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Records the expanded state on the group so getGroupView draws the matching arrow; a null
        // group is ignored.
        super.onGroupExpanded(groupPosition);
        ListDataMode group = getGroup(groupPosition);
        if (group != null) {
            group.setExpand(true);
        }
    }

    /**
     * Caches the views of a child row's three cells, where suffixes 0 to 2 match the cell index,
     * so recycled rows skip findViewById.
     */
    static class ChildViewHolder {
        public View container0;
        public ImageView image0;
        public View videoPlay0;
        public ImageView status0;
        public TextView size0;
        public TextView time0;

        public View container1;
        public ImageView image1;
        public View videoPlay1;
        public ImageView status1;
        public TextView size1;
        public TextView time1;

        public View container2;
        public ImageView image2;
        public View videoPlay2;
        public ImageView status2;
        public TextView size2;
        public TextView time2;
    }

    /**
     * Caches the header views: status is the select-all icon, and time shows the group name.
     */
    static class GroupViewHolder {
        public ImageView status;
        public TextView time;
        public TextView size;
    }
}
