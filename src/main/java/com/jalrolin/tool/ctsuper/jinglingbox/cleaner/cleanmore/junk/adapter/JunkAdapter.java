/*
 * Adapts the groups list held by the scan screen to an ExpandableListView, looking groups and
 * their items up by position on every call. Tapping a group's mark sets all of its items; tapping
 * a child row flips that one item. Either way the adapter redraws and posts MSG_CALLBACK to the
 * handler. No selection is stored here: the checked flags live on the shared JunkItem objects, so
 * group marks and totals are recomputed from them.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.ScanFinishFragment;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode.JunkGroup;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode.JunkGroup2;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.mode.JunkItem;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileSizeUtil;

import java.util.List;

/**
 * The scan result: one row per junk group and one per item, each with a check mark. A changed
 * mark is reported through the fragment's handler (MSG_CALLBACK).
 */
public class JunkAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<JunkGroup> groups;
    /**
     * Must not be null, since every check change sends a message through it.
     */
    private Handler handler;

    public JunkAdapter(Context context, List<JunkGroup> groups, Handler handler) {
        this.context = context;
        this.groups = groups;
        this.handler = handler;
    }

    /**
     * Redraws first so the new marks show; the message is queued and handled later on the
     * handler's looper, not inside this call.
     */
    private void onCheckChanged() {
        notifyDataSetChanged();
        handler.sendEmptyMessage(ScanFinishFragment.MSG_CALLBACK);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getItems().size();
    }

    @Override
    public JunkGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public JunkItem getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, and hasStableIds returning false tells the list they shift
        // whenever the data does.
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
        // A recycled row is reused, so every field and listener below is set again for the new
        // group.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.junk_group, parent, false);
        }
        final JunkGroup group = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_group_title)).setText(group.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_group_size)).setText(FileSizeUtil.formatSize(group.getSize()));
        // The arrow turns 180 degrees while the group is open.
        convertView.findViewById(R.id.iv_group_arrow).setRotation(isExpanded ? 180 : 0);
        ImageView check = convertView.findViewById(R.id.iv_group_check);
        // Marked only when every item is checked; an empty group counts as checked.
        check.setSelected(group.isChecked());
        // Replaced on each bind so a recycled row toggles the group it now shows. Example: a group
        // of 3 with 2 checked shows unmarked, and a tap checks all 3.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.setChecked(!group.isChecked());
                onCheckChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.junk_item_child, parent, false);
        }
        // App-cache entries (JunkGroup2) show their package name in the label line; plain files
        // show their full path.
        final JunkItem item = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.junk_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.junk_label)).setText(item instanceof JunkGroup2
                ? ((JunkGroup2) item).getDetail().packageName : item.path);
        ((TextView) convertView.findViewById(R.id.file_size)).setText(FileSizeUtil.formatSize(item.size));
        ImageView check = convertView.findViewById(R.id.junk_child_check);
        check.setImageResource(R.drawable.junk_check);
        check.setSelected(item.checked);
        // The whole row toggles the item, not only the check mark.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.checked = !item.checked;
                onCheckChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
