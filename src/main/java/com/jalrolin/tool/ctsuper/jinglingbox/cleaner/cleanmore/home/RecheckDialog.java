/*
 * Asks once more after the privacy consent was declined. Either button closes the dialog and
 * reports the answer to the RecheckListener; back and outside taps do not close it.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jalrolin.tool.ctsuper.jinglingbox.R;

/**
 * Inflated without a parent because AlertDialog's setView attaches it, so the root layout params
 * of dialog_recheck are not applied.
 */
public class RecheckDialog extends DialogFragment {
    /**
     * Public and set through setActivity; when it is null, onCreateDialog builds on the host from
     * getActivity() instead.
     */
    public Activity activity;
    private RecheckListener recheckListener;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRecheckListener(RecheckListener recheckListener) {
        this.recheckListener = recheckListener;
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recheck, null);
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            // The dismiss is requested before the listener is called, and a null listener simply
            // closes the dialog with no report.
            dismiss();
            if (recheckListener != null) {
                recheckListener.onConfirm();
            }
        });
        view.findViewById(R.id.disagree).setOnClickListener(v -> {
            dismiss();
            if (recheckListener != null) {
                recheckListener.onDisagree();
            }
        });
        // Set on the fragment rather than on the builder, because DialogFragment applies its own
        // cancelable flag to the dialog it shows.
        setCancelable(false);
        // Prefers the activity given through setActivity and falls back to the host activity.
        return new AlertDialog.Builder(activity != null ? activity : getActivity())
                .setView(view)
                .create();
    }

    public interface RecheckListener {
        void onConfirm();

        void onDisagree();
    }
}
