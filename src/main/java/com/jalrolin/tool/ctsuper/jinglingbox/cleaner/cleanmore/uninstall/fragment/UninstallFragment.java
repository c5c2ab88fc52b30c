/*
 * Lists the user's apps and opens the system uninstall dialog for the chosen ones, then drops each
 * app from the list when the system broadcasts its removal. The app list, the adapter and the
 * package-to-position map are static so that the static nested AppUninstallReceiver can reach
 * them. onCreate registers that receiver for PACKAGE_REMOVED, and onAttach takes the list from the
 * hosting UninstallActivity. onCreateView builds the views and listeners 300 ms later. Tapping an
 * item, or pressing delete with a selection, records each package's position and fires
 * ACTION_DELETE. onDestroy unregisters the receiver and finishes the host activity.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.fragment;

import utils.ToastUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.customview.RecyclerViewPlus;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.fragment.CleanBaseFragment;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.fragment.filemanager.adapter.FileListAdapter;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.activity.UninstallActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.adapter.AppUninstallAdapter;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.model.AppInfo;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.model.AppSelectListener;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.model.UninstallAppStore;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UninstallFragment extends CleanBaseFragment implements View.OnClickListener {
    /**
     * Static so the receiver can remove entries; replaced in onAttach with the activity's list.
     */
    private static List<AppInfo> appInfos = new ArrayList<>();
    private static List<AppInfo> allApps = new ArrayList<>();
    private PackageManager packageManager;
    /**
     * Selection keyed by list position; the adapter writes to it and onClick reads it.
     */
    private Map<Integer, AppInfo> selectedApps;
    private View rootView;
    private RecyclerViewPlus recyclerView;
    /**
     * Static so the receiver can refresh the list after a removal; set to null in onDestroy.
     */
    private static AppUninstallAdapter adapter;

    private List<String> packageNames;
    public int selectedCount;
    private TextView deleteButton;
    private boolean isUninstalling;
    /**
     * Used only for the delayed view setup in onCreateView; it handles no messages of its own.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Maps a package name to the list position it had when its uninstall was requested; the
     * receiver reads it to know whether the removal was asked for here.
     */
    private static Map<String, Integer> packageIndexMap = new HashMap<>();

    private AppUninstallReceiver uninstallReceiver;

    private void loadAppData() {
        packageNames = UninstallAppStore.getInstance().getPackageList();
        packageManager = AppContextHolder.getContext().getPackageManager();
        for (int i = 0; i < appInfos.size(); i++) {
            AppInfo info = appInfos.get(i);
            bindAppInfo(info, i);
        }
    }

    private void bindAppInfo(final AppInfo info, int index) {
    }


    /**
     * Single-tap path: saves the position before the dialog opens, so the later broadcast can find
     * the row.
     */
    private void onAppSelected(int index) {
        packageIndexMap.put(appInfos.get(index).packageName, index);
        startUninstall(appInfos.get(index).packageName);
    }

    private void setupListeners() {
        deleteButton.setOnClickListener(this);
        adapter.setOnSelectListener(new AppSelectListener() {
            @Override
            public void onSelect(AppInfo item, int index) {
                onAppSelected(index);

            }
        });
        adapter.setOnChangeListener(new FileListAdapter.OnChangeListener() {
            @Override
            public void onChange() {
                updateSelectedCount();
            }
        });
    }

    /**
     * The count comes from selectedApps; with 3 apps selected, the format argument is "3款".
     */
    private void updateSelectedCount() {
        deleteButton.setText(String.format(getResources().getString(R.string.uninstall_withdata),
                selectedApps.size() + "款"));
    }

    /**
     * Overwrites the label with the no-data text until the adapter first reports a change.
     */
    private void showEmptyText() {
        deleteButton.setText(R.string.uninstall_nodata);
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_installed_app);
        deleteButton = view.findViewById(R.id.btn_bottom_delete);
        // A new map on every initViews; the adapter and onClick share this same instance.
        selectedApps = new HashMap<>();
        // The adapter wraps the same static list the receiver edits, so notifyDataSetChanged shows
        // removals.
        adapter = new AppUninstallAdapter(appInfos, selectedApps);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppContextHolder.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Opens one system uninstall dialog per selected entry and stores each package's position. The
     * selection is then cleared and the count updated right away, before the user confirms any
     * dialog.
     */
    private void uninstallSelected(Map<Integer, AppInfo> selection) {
        try {
            for (Map.Entry<Integer, AppInfo> entry : selection.entrySet()) {
                if (entry != null) {
                    Integer key = entry.getKey();
                    String packageName = entry.getValue().packageName;
                    startUninstall(packageName);
                    packageIndexMap.put(packageName, key);
                }
            }
            selection.clear();
            adapter.notifyDataSetChanged();
            updateSelectedCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_DELETE with a "package:<name>" URI asks the system to confirm the uninstall; the
     * outcome arrives only through the PACKAGE_REMOVED broadcast.
     */
    private void startUninstall(String packageName) {
        isUninstalling = true;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
    }

    public static UninstallFragment newInstance() {
        return new UninstallFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be UninstallActivity, or the cast throws; the list comes from the
        // activity, not from the "appInfoList" arguments.
        appInfos = ((UninstallActivity) getActivity()).getAppInfoList();
        loadAppData();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onQueryChanged(String query) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom_delete:
                // With nothing selected, only a toast is shown and no dialog opens.
                if (selectedApps.size() == 0) {
                    ToastUtil.show(AppContextHolder.getContext(), "请选中需要卸载的软件");
                } else {
                    uninstallSelected(selectedApps);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uninstallReceiver = new AppUninstallReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // PACKAGE_REMOVED intents carry a "package:" data URI, and an IntentFilter with actions
        // but no data scheme does not match intents that carry data.
        intentFilter.addDataScheme("package");
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED); //删除APP
        // Registered on the activity here and unregistered in onDestroy; the two must stay paired.
        getActivity().registerReceiver(uninstallReceiver, intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_uninstall, container, false);
        // deleteButton, adapter and selectedApps stay null until this runs 300 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initViews(rootView);
                showEmptyText();
                setupListeners();
            }
        }, 300);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static reference, so a later broadcast no longer refers to this fragment's
        // adapter.
        adapter = null;
        getActivity().unregisterReceiver(uninstallReceiver);
        // Destroying this fragment also closes the host activity.
        getActivity().finish();
    }

    public static class AppUninstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                // For the data URI "package:com.example.app", getSchemeSpecificPart() returns
                // "com.example.app".
                final String packageName = intent.getData().getSchemeSpecificPart();
                // Only packages uninstalled from this screen are in the map, so removals started
                // elsewhere leave the list unchanged.
                if (packageIndexMap.containsKey(packageName)) {
                    // The position saved at request time is stale once an earlier row has gone, so
                    // the row is found by its package name.
                    for (int removeIndex = 0; removeIndex < appInfos.size(); removeIndex++) {
                        if (packageName.equals(appInfos.get(removeIndex).packageName)) {
                            appInfos.remove(removeIndex);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
