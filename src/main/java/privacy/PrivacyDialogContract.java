package privacy;

import androidx.fragment.app.FragmentManager;

/** What a privacy-consent dialog offers its caller: show with a callback, dismiss. */
public interface PrivacyDialogContract {

    void dismissDialog();

    void showDialog(FragmentManager fm, String tag, PrivacyDialogCallback callback);

    void onDismiss();

    /** The user's answer: agreed, or declined a second time. */
    interface PrivacyDialogCallback {
        void onConfirm();

        void onDisagree();
    }
}
