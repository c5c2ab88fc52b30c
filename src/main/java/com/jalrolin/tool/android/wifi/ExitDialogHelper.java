/*
 * Shows one confirmation dialog per helper and reports the choice to an optional listener. Confirm
 * also finishes the activity. The dialog is built on the first show and reused afterwards.
 */
package com.jalrolin.tool.android.wifi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jalrolin.tool.android.common.R;

/**
 * Asks whether to leave a screen that is still working. Confirm tells the listener and closes the
 * screen; cancel tells the listener and keeps it.
 */
public class ExitDialogHelper {

    public interface ExitDialogListener {
        void onConfirm();

        void cancel();
    }

    private ExitDialogListener listener;
    private AlertDialog dialog;

    public void setListener(ExitDialogListener listener) {
        this.listener = listener;
    }

    public void show(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Built only once, so the buttons keep the activity from this first call. A later show
        // with another activity still finishes this first one.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setMessage(R.string.exit_dialog_message)
                    .setPositiveButton(R.string.exit_dialog_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The listener is read at click time, so setListener may be called
                            // before or after show. A null listener skips the callback.
                            if (listener != null) {
                                listener.onConfirm();
                            }
                            activity.finish();
                        }
                    })
                    .setNegativeButton(R.string.exit_dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (listener != null) {
                                listener.cancel();
                            }
                        }
                    })
                    .create();
        }
        // Skips a second show while the dialog is already on screen.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Does nothing if show was never called or the dialog is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
