package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.base;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrolin.tool.android.wifimaster.outlive.scope.AdRequest;
import com.jalrolin.tool.android.wifimaster.outlive.scope.AdScope;
import com.jalrolin.tool.android.wifimaster.outlive.view.AutoConfigAdViewScope;

/**
 * Base of the cleaner's result screens: registers their ad scopes, preloads the back ad, and
 * shows a loading dialog while an ad loads.
 */
public class BaseResultActivity extends AppCompatActivity {

    /** Set by loadBackAd; while false, back closes the screen without an ad. */
    public boolean backAdEnable;

    private ProgressDialog loadingDialog;

    /** The scope to load into, or null once the screen is closing. */
    protected AdScope addAd(AdScope scope) {
        if (isFinishing() || isDestroyed()) {
            return null;
        }
        return scope;
    }

    protected void loadBackAd() {
        AdScope scope = addAd(new AutoConfigAdViewScope());
        if (scope != null) {
            AdRequest request = new AdRequest();
            request.setActivity(this);
            request.setPosition("in_result_back");
            scope.loadAd(request);
            backAdEnable = true;
        }
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void mFinish() {
        dissLoading();
        finish();
    }

    @Override
    protected void onDestroy() {
        dissLoading();
        super.onDestroy();
    }
}
