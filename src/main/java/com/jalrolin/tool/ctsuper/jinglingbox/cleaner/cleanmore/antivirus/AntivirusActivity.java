/*
 * Runs a timed walk over the installed packages. onCreate loads the list, sets the progress
 * maximum to its size and posts scanStep, which shows one package name per 60 ms tick and advances
 * the bar. When the index reaches the end, it opens AntivirusOverResultActivity and finishes. The
 * handler, the index and the package list are shared between onCreate and the runnable.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.antivirus;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.ImmersiveActivity;

import java.util.List;

/**
 * The antivirus scan: steps through the installed packages, showing each one, then opens
 * AntivirusOverResultActivity and closes.
 */
public class AntivirusActivity extends ImmersiveActivity {

    private static final long STEP_MS = 60;

    Handler handler = new Handler();
    ProgressBar progressBar;
    TextView appView;
    List<PackageInfo> packages;
    int scanned;

    private final Runnable scanStep = new Runnable() {
        @Override
        public void run() {
            // For example, with 120 packages the bar reaches 120 after 120 ticks, about 7.2 s, and
            // the next tick opens the result; with no packages, the first tick opens it.
            if (scanned < packages.size()) {
                appView.setText(packages.get(scanned).packageName);
                progressBar.setProgress(++scanned);
                handler.postDelayed(this, STEP_MS);
            } else {
                startActivity(new Intent(AntivirusActivity.this, AntivirusOverResultActivity.class));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus);
        progressBar = findViewById(R.id.antivirus_progress);
        appView = findViewById(R.id.antivirus_app);
        packages = getPackageManager().getInstalledPackages(0);
        progressBar.setMax(packages.size());
        handler.postDelayed(scanStep, STEP_MS);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending step stops it from touching views or starting the result screen
        // after the activity is gone.
        handler.removeCallbacks(scanStep);
        super.onDestroy();
    }
}
