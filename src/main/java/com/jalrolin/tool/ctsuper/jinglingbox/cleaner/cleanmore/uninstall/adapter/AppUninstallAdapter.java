/*
 * Binds each AppInfo to an item_uninstall_app row and keeps the check marks in step with a
 * selection map that the caller owns and passes in, so the caller reads the same map to see what
 * is chosen. The check mark toggles the map entry, rebinds the row and calls the change listener.
 * A row tap calls the select listener with the app and its index. Both listeners are optional and
 * may stay null.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.customview.RecyclerViewPlus;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.fragment.filemanager.adapter.FileListAdapter;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.model.AppInfo;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.model.AppSelectListener;

import java.util.List;
import java.util.Map;

/**
 * The installed apps with check marks. The check mark adds or removes the row's app in the shared
 * selection map (keyed by position) and reports the change; a tap elsewhere on the row selects
 * that one app.
 */
public class AppUninstallAdapter extends RecyclerViewPlus.PlusAdapter {

    private List<AppInfo> appInfos;
    /**
     * Keys are adapter positions; values are the apps at those positions while they are selected.
     */
    private Map<Integer, AppInfo> selectedApps;
    private AppSelectListener selectListener;
    private FileListAdapter.OnChangeListener changeListener;

    public AppUninstallAdapter(List<AppInfo> appInfos, Map<Integer, AppInfo> selectedApps) {
        this.appInfos = appInfos;
        this.selectedApps = selectedApps;
    }

    public void setOnSelectListener(AppSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnChangeListener(FileListAdapter.OnChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    public PlusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlusViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_uninstall_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final PlusViewHolder holder, int position) {
        final AppInfo info = appInfos.get(position);
        View view = holder.itemView;
        ((ImageView) view.findViewById(R.id.iv_app_icon)).setImageBitmap(info.icon);
        ((TextView) view.findViewById(R.id.tv_app_name)).setText(info.appName);
        ((TextView) view.findViewById(R.id.tv_app_version)).setText(info.versionName);
        ImageView check = view.findViewById(R.id.iv_app_check);
        // Read on every bind, so rebinding after a map change redraws the mark.
        check.setSelected(selectedApps.containsKey(position));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at click time rather than the bound
                // position, which may be stale after rows move.
                int index = holder.getAdapterPosition();
                // remove doubles as the test: a null result means the row was not selected, so it
                // is added. For example, an unselected row 3 gives null and then put(3, app); a
                // selected row is removed and nothing is put.
                if (selectedApps.remove(index) == null) {
                    selectedApps.put(index, appInfos.get(index));
                }
                notifyItemChanged(index);
                if (changeListener != null) {
                    changeListener.onChange();
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (selectListener != null) {
                    selectListener.onSelect(appInfos.get(index), index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return appInfos == null ? 0 : appInfos.size();
    }
}
