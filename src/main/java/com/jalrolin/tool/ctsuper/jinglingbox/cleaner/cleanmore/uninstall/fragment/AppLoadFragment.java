/*
 * Shows a loading placeholder while it builds the list of user-installed apps, then hands that
 * list to the uninstall screen. onCreate loads the excluded package list from UninstallAppStore,
 * and onCreateView starts a background AsyncTask. For each non-system package, the task reads the
 * label, version, package name and icon (drawn into a Bitmap) and skips excluded packages. When
 * the task ends and ScanHelp is no longer scanning, it waits 500 ms. It then passes the list to
 * the AppListCallback and replaces R.id.fl_uninstall with an UninstallFragment whose arguments
 * carry the list. setListener must be called before that point, because the callback is invoked
 * without a null check.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.fragment.CleanBaseFragment;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.ScanHelp;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.model.AppInfo;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.model.AppListCallback;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.model.UninstallAppStore;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class AppLoadFragment extends CleanBaseFragment {
    /**
     * When true, a new scan first empties appInfos and cachedPackages; when false, a rescan
     * appends to the entries already there.
     */
    private boolean cleared = true;
    /**
     * A fresh snapshot from PackageManager on every scan, read by the background task.
     */
    private List<PackageInfo> installedPackages;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the delayed hand-off in
     * onPostExecute runs on that thread.
     */
    private Handler handler = new Handler();
    private PackageManager packageManager;

    /**
     * Filled on the worker thread, then given as the same object to both the callback and the next
     * fragment's arguments.
     */
    private List<AppInfo> appInfos = new ArrayList<>();
    private List<String> cachedPackages = new ArrayList<>();
    /**
     * Packages from UninstallAppStore that never enter appInfos; replaced in onCreate before any
     * scan starts.
     */
    private List<String> excludedPackages = new ArrayList<>();

    private View loadingView;
    private AppListCallback listener;

    private void loadApps() {
        scanInstalledApps();
    }

    public static AppLoadFragment newInstance() {
        return new AppLoadFragment();
    }

    /**
     * Runs every time the view is created, so each view recreation starts a new background scan.
     */
    private void scanInstalledApps() {
        packageManager = AppContextHolder.getContext().getPackageManager();
        if (installedPackages != null) {
            installedPackages.clear();
        }
        // Flag 0 asks only for the basic PackageInfo fields, which are enough for the name,
        // version, label and icon read below.
        installedPackages = packageManager.getInstalledPackages(0);
        if (cleared) {
            appInfos.clear();
            cachedPackages.clear();
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // A negative value raises the worker's scheduling priority; -19 is near the top of
                // the range.
                android.os.Process.setThreadPriority(-19);
                for (int i = 0; i < installedPackages.size(); i++) {
                    // 判断系统APP
                    if ((installedPackages.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
                    AppInfo item = new AppInfo();
                    item.appName = installedPackages.get(i).applicationInfo.loadLabel(packageManager).toString();
                    item.versionName = installedPackages.get(i).versionName;
                    item.packageName = installedPackages.get(i).packageName;
                    item.icon = drawableToBitmap(installedPackages.get(i).applicationInfo.loadIcon(packageManager));
                    if (!excludedPackages.contains(installedPackages.get(i).packageName)) {
                        appInfos.add(item);
                    }
                }
                // Holds the worker until ScanHelp reports no scan in progress, so the hand-off
                // always follows that scan; if the scan never finishes, onPostExecute never runs.
                while (ScanHelp.getInstance(AppContextHolder.getContext()).isScanning()) {}
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAppsLoaded(appInfos);
                        // getFragmentManager() returns null once the fragment is detached; in that
                        // case the replace is skipped, but the callback above has already run.
                        FragmentManager manager = getFragmentManager();
                        if (manager != null) {
                            FragmentTransaction ft = manager.beginTransaction();
                            Fragment fragment = UninstallFragment.newInstance();
                            Bundle data = new Bundle();
                            // The raw cast depends on appInfos being the ArrayList created in its
                            // field initializer.
                            data.putParcelableArrayList("appInfoList", (ArrayList) appInfos);
                            fragment.setArguments(data);
                            ft.replace(R.id.fl_uninstall, fragment);
                            ft.commitAllowingStateLoss();
                        }
                    }
                }, 500);

            }

        }.execute();
    }

    public Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque icons use 2-byte RGB_565 and others use 4-byte ARGB_8888. For example, a 96×96 icon takes 18,432 bytes as RGB_565 and 36,864
        // bytes as ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Drawable.draw paints within its bounds, so without setBounds the icon would not fill the
        // new bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public void setListener(AppListCallback listener) {
        this.listener = listener;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView, so the exclusion list is ready before loadApps starts
        // the scan.
        excludedPackages = UninstallAppStore.getInstance().getPackageList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_empty, null);
        loadingView = view.findViewById(R.id.pb_uninstall_loading);
        loadApps();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
