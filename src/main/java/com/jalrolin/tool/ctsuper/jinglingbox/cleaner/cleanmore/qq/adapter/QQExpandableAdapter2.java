/*
 * Feeds an expandable list with received files grouped into ListDataMode entries. Each group row
 * shows a name, a formatted size, an expand arrow and a check box, and each child row shows one
 * file with an icon and a selection toggle. Group data comes from the QQReceiveMode passed in.
 * Every selection change goes through the QQDetailPresenter, which flips the status flags on
 * WareFileInfo objects. The adapter then calls notifyDataSetChanged so group and child check
 * states are redrawn from those flags, and it acts as the click listener for child toggles itself.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.QQDetailActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.mode.QQReceiveMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.presenter.QQDetailPresenter;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.qq.presenter.QQDetailPresenterImpl;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileSizeUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.ListDataMode;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.mode.WareFileInfo;

import java.util.List;

public class QQExpandableAdapter2 extends BaseExpandableListAdapter implements View.OnClickListener {
  private static final String TAG = "QQExpandableAdapter2";
  private Activity activity;
  /**
   * Stays null when the constructor gets a null mode.
   */
  private List<ListDataMode> groups;
  private LayoutInflater inflater;
  private QQReceiveMode receiveMode;
  private Resources resources;
  private QQDetailPresenter presenter;
  private boolean showTime;

  public QQExpandableAdapter2(QQDetailActivity qqDetailActivity,
      QQDetailPresenterImpl detailPresenter, QQReceiveMode qqReceiveMode) {
    super();
    activity = qqDetailActivity;
    inflater = LayoutInflater.from(AppContextHolder.getContext());
    resources = AppContextHolder.getContext().getResources();
    receiveMode = qqReceiveMode;
    presenter = detailPresenter;
    // With a null mode, groups stays null and getGroupCount returns 0, so the list shows nothing
    // instead of failing.
    if (null != qqReceiveMode) {
      showTime = qqReceiveMode.getType() == 1;
      groups = qqReceiveMode.getReceiveFile();
    }
  }

  /**
   * Returns true only when every non-null file is checked, so an empty group's box shows
   * unchecked. Null entries are skipped, and a null or empty list gives false. Example: statuses
   * true, a null entry and true give true.
   */
  private boolean isAllSelected(List<WareFileInfo> group) {
    if (null == group || group.size() == 0) {
      return false;
    }
    for (WareFileInfo wareFileInfo : group) {
      if (null != wareFileInfo && !wareFileInfo.status) {
        return false;
      }
    }
    return true;
  }

  @Override public Object getChild(int groupPosition, int childPosition) {
    ListDataMode item = getGroup(groupPosition);
    // Only the group is null-checked; an out-of-range group index throws from groups.get.
    return item == null ? null : item.getContent().get(childPosition);
  }

  @Override public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    ListDataMode group = getGroup(groupPosition);
    // A single-element array holding the bound file; the same object is stored as the toggle
    // view's tag so onClick can find which file to change.
    final WareFileInfo[] childInfo = {group.getContent().get(childPosition)};
    View v = convertView;
    ChildViewHolder vh = null;
    // A row is inflated only when nothing can be recycled. Recycled rows carry their
    // ChildViewHolder in the tag, so findViewById runs once per row view.
    if (null == v) {
      vh = new ChildViewHolder();
      v = inflater.inflate(R.layout.receive_file_child_view, parent, false);
      vh.nameView = v.findViewById(R.id.tv_file_name);
      vh.sizeView = v.findViewById(R.id.tv_file_size);
      vh.iconView = v.findViewById(R.id.iv_file_icon);
      vh.stateView = v.findViewById(R.id.iv_file_state);
      v.setTag(vh);
    } else {
      vh = (ChildViewHolder) v.getTag();
    }

    vh.nameView.setText(group.getContent().get(childPosition).fileName);
    vh.sizeView.setText(
        String.valueOf(FileSizeUtil.formatSize(group.getContent().get(childPosition).size)));
    // Picks the icon from the file's type; any type without a case, such as UNKNOWN, falls back to
    // the unknown drawable.
    switch (group.getContent().get(childPosition).getFileType()) {
      case EXE:
        vh.iconView.setImageResource(R.drawable.exe);
        break;
      case GIF:
        vh.iconView.setImageResource(R.drawable.gif);
        break;
      case RARs:
        vh.iconView.setImageResource(R.drawable.rar);
        break;
      case PICTURE:
        vh.iconView.setImageResource(R.drawable.picture);
        break;
      case DOC:
        vh.iconView.setImageResource(R.drawable.doc);
        break;
      case EXCEL:
        vh.iconView.setImageResource(R.drawable.excel);
        break;
      case PDF:
        vh.iconView.setImageResource(R.drawable.pdf);
        break;
      case PPT:
        vh.iconView.setImageResource(R.drawable.ppt);
        break;
      case TXT:
        vh.iconView.setImageResource(R.drawable.txt);
        break;
      case RADIO:
        vh.iconView.setImageResource(R.drawable.radio);
        break;
      case VIDEO:
        vh.iconView.setImageResource(R.drawable.video);
        break;
      default:
        vh.iconView.setImageResource(R.drawable.unknown);
        break;
    }
    // Tag and listener are set on every bind because a recycled row may have shown a different
    // file.
    vh.stateView.setTag(R.id.item_index, childInfo[0]);
    vh.stateView.setOnClickListener(QQExpandableAdapter2.this);
    // Both branches are needed because a recycled view keeps the selected state of the file it
    // showed before.
    if (childInfo[0].status) {
      vh.stateView.setSelected(true);
    } else {
      vh.stateView.setSelected(false);
    }
    return v;
  }

  @Override public int getChildrenCount(int groupPosition) {
    int count;
    // Any exception, such as groups being null or the position out of range, is swallowed and
    // counted as zero children.
    try {
      List<WareFileInfo> content = groups.get(groupPosition).getContent();
      if (null != content) {
        count = content.size();
      } else {
        count = 0;
      }
    } catch (Exception e) {
      count = 0;
    }
    return count;
  }

  @Override public ListDataMode getGroup(int groupPosition) {
    return groups.get(groupPosition);
  }

  @Override public int getGroupCount() {
    return null == groups ? 0 : groups.size();
  }

  @Override public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    final ListDataMode groupData = getGroup(groupPosition);
    View v = convertView;
    GroupViewHolder vh = null;
    if (null == v) {
      vh = new GroupViewHolder();
      v = this.inflater.inflate(R.layout.wechat_group_view, parent, false);
      vh.timeView = v.findViewById(R.id.tv_time);
      vh.sizeView = v.findViewById(R.id.tv_size);
      vh.checkBox = v.findViewById(R.id.cb_status);
      v.setTag(vh);
    } else {
      vh = (GroupViewHolder) v.getTag();
    }
    vh.timeView.setText(groupData.getName());
    vh.sizeView.setText(FileSizeUtil.formatSize(groupData.getCurrentSize()));

    // The arrow follows the group's own isExpand flag, not the isExpanded argument the list passes
    // in.
    if (groupData.isExpand()) {
      vh.timeView.setCompoundDrawablesWithIntrinsicBounds(null, null,
          this.resources.getDrawable(R.drawable.junk_group_arrow_down), null);
    } else {
      vh.timeView.setCompoundDrawablesWithIntrinsicBounds(null, null,
          this.resources.getDrawable(R.drawable.junk_group_arrow_up), null);
    }
    // Captured at bind time. A click selects the whole group when not all its files are checked
    // and clears it otherwise. Example: with two of three checked this is false, so a click checks
    // all three.
    final boolean selected = isAllSelected(groupData.getContent());
    if (selected) {
      vh.checkBox.setSelected(true);
    } else {
      vh.checkBox.setSelected(false);
    }

    vh.checkBox.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        presenter.selectGroup(groupData.getContent(), !selected);
        // Redraws every row so the children show the new group state.
        notifyDataSetChanged();
      }
    });
    return v;
  }

  /**
   * Ids are plain positions, which shift when groups or files are removed, so they are not
   * declared stable.
   */
  @Override public boolean hasStableIds() {
    return false;
  }

  /**
   * Child rows ignore list clicks; selection happens only through the state view's own listener.
   */
  @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
    return false;
  }

  /**
   * Handles taps on a child's state view; views without a WareFileInfo tag are ignored. After the
   * presenter flips the file, the refresh also updates the group check box, which depends on all
   * of its children.
   */
  @Override public void onClick(View view) {
    if (null != view) {
      Object info = view.getTag(R.id.item_index);

      if (info instanceof WareFileInfo) {
        presenter.toggleSelect(((WareFileInfo) info));
        notifyDataSetChanged();
      }
    }
  }

  /**
   * Icon categories that child rows map to drawables.
   */
  public enum FileIconType {
    UNKNOWN, GIF, RARs, PICTURE, DOC, EXCEL, PDF, PPT, TXT, RADIO, VIDEO, EXE
  }

  /**
   * Cached child row views, kept in the row's tag.
   */
  static class ChildViewHolder {
    private TextView nameView;
    private TextView sizeView;
    private ImageView iconView;
    private View stateView;
  }

  /**
   * Cached group row views, kept in the row's tag.
   */
  static class GroupViewHolder {
    public ImageView checkBox;
    public TextView timeView;
    public TextView sizeView;
  }
}
