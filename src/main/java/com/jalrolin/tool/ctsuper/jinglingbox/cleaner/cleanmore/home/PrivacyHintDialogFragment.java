/*
 * Shows a fixed-width modal hint dialog with confirm and optional cancel controls, reporting the
 * choice through its own PrivacyHintCallback. The caller supplies activity and callback in the
 * constructor, then may call setType and setPrivacyVisibility before showing. Those settings are
 * applied once when onCreateDialog first inflates the layout. Outside taps cannot cancel it, and
 * onResume forces the window width each time the fragment resumes.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.home;

import util.DensityUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.jalrolin.tool.ctsuper.jinglingbox.R;

public class PrivacyHintDialogFragment extends DialogFragment {
    public View rootView;
    public AppCompatButton confirmBtn;
    public TextView unconfirmTv;
    public int type = 2;
    public String text = "您也可以在系统设置中关闭权限，但可能影响部分功能使用，请在使用前查看并同意完整的用户服务协议及隐私政策说明";
    public PrivacyHintCallback callback;
    public Activity activity;
    /**
     * Set to 1 by the first back press and never reset, so only one back press in this instance's
     * life triggers dismiss.
     */
    private int keyPressCount = 0;
    private LinearLayout privacyLayout1, privacyLayout2;
    private boolean hideFirstPart, hideSecondPart;

    /**
     * Used when the framework re-creates the dialog; activity and callback are then null.
     */
    public PrivacyHintDialogFragment() {
    }

    /**
     * Both arguments are kept as given; a null activity turns the back key into a no-op, and a
     * null callback makes the buttons report nothing.
     */
    public PrivacyHintDialogFragment(Activity activity, PrivacyHintCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * true hides the matching section (privacy1 or privacy2). The flags only take effect if set
     * before the views are first built.
     */
    public void setPrivacyVisibility(boolean hideFirstPart, boolean hideSecondPart) {
        this.hideFirstPart = hideFirstPart;
        this.hideSecondPart = hideSecondPart;
    }

    public final void initViews(View view) {
        confirmBtn = view.findViewById(R.id.confirm);
        unconfirmTv = view.findViewById(R.id.unconfirm);
        confirmBtn.setOnClickListener(new ConfirmClickListener());
        unconfirmTv.setOnClickListener(new CancelClickListener());
        // Same convention as type: 1 hides cancel, 2 shows it, other values keep the layout
        // default.
        if (type == 1) {
            unconfirmTv.setVisibility(View.GONE);
        } else if (type == 2) {
            unconfirmTv.setVisibility(View.VISIBLE);
        }
        privacyLayout1 = view.findViewById(R.id.privacy1);
        privacyLayout2 = view.findViewById(R.id.privacy2);
        if (hideFirstPart) {
            privacyLayout1.setVisibility(View.GONE);
        }
        if (hideSecondPart) {
            privacyLayout2.setVisibility(View.GONE);
        }
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        // Views are inflated and wired only once per fragment instance, then reused by any later
        // dialog, taken out of the earlier dialog first.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_privacy_hint_dialog, null);
            initViews(rootView);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(rootView);
        return builder.create();
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new BackKeyListener());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume: width is 307 dp converted to pixels for the current screen
        // and height wraps the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        int width = DensityUtils.dp2px(getActivity(), 307.0F);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = width;
        params.height = height;
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * 同意
     */
    public class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dismiss runs before onConfirm, so the callback runs with the dialog already closing.
            getDialog().dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        }
    }

    public class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Cancel leaves the dialog open; only onCancel is reported.
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    public interface PrivacyHintCallback {
        void onConfirm();

        void onCancel();
    }

    public class BackKeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    // With no activity, back is swallowed and the dialog stays.
                    if (activity == null) {
                        return true;
                    }
                    if (keyPressCount == 0) {
                        keyPressCount = 1;
                        dismiss();
                    }
                    return true;
                }
                default:
                    return false;
            }
        }
    }
}
