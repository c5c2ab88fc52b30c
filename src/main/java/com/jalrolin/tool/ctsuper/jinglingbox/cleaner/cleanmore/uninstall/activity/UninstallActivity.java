/*
 * Hosts the uninstall flow in one container. onCreate puts an AppLoadFragment into fl_uninstall
 * with this activity as its listener. The fragment hands the loaded apps back through
 * onAppsLoaded, and later code reads them with getAppInfoList. The activity only holds the list;
 * it neither loads nor filters apps.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.fragment.AppLoadFragment;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.model.AppInfo;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.model.AppListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The uninstall screen: AppLoadFragment reads the user apps, then the list (UninstallFragment)
 * takes its place and reads the apps from here.
 */
public class UninstallActivity extends AppCompatActivity implements AppListCallback {

    /**
     * Starts empty, so a read before loading gives no apps instead of null.
     */
    private List<AppInfo> appInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninstall);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppLoadFragment fragment = AppLoadFragment.newInstance();
        // The listener is set before the commit so the fragment can report back to this activity.
        fragment.setListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_uninstall, fragment).commit();
    }

    @Override
    public void onAppsLoaded(List<AppInfo> appInfos) {
        appInfoList = appInfos;
    }

    public List<AppInfo> getAppInfoList() {
        return appInfoList;
    }
}
