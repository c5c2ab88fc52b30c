/*
 * Shows a modal privacy-consent dialog whose agreement sentence holds two clickable links, and
 * routes the user's choice to a PrivacyDialogCallback. showDialog stores the callback and shows
 * the fragment; onCreateDialog inflates the layout once and wires it through initViews. Tapping
 * decline or pressing back closes this dialog and opens a RecheckDialog, whose confirm and
 * disagree results are relayed to the same callback. Outside taps cannot cancel it, and the back
 * key is always consumed.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.home;

import privacy.PrivacyDialogContract;
import privacy.PrivacyDialogContract.PrivacyDialogCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalrolin.tool.android.base_api.um.UmUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.R;

public class PrivacyDialogFragment extends DialogFragment implements PrivacyDialogContract {
    public static final String TAG = "PrivacyDialogFragment";
    public View rootView;
    public AppCompatButton confirmBtn;
    public TextView unconfirmTv, guideTv;
    /**
     * Layout mode: 1 hides the decline link and 2 shows it; any other value keeps the layout's own
     * visibility. It is read only in initViews, so setType must be called before the dialog is
     * first created.
     */
    public int type = 2;
    public RecheckDialog recheckDialog;
    /**
     * The link spans in initViews use fixed character offsets into this text, so rewording it
     * means recounting 40–46 and 47–51.
     */
    public String agreementText = "您也可以在系统设置中关闭权限，但可能影响部分功能使用，请在使用前查看并同意完整的用户服务协议及隐私政策说明";
    private PrivacyDialogCallback callback;
    public Activity activity;
    /**
     * Lets back-key handling alternate: 0 means the next back event opens the recheck dialog, and
     * 1 means the next back event only resets it to 0.
     */
    private int keyPressCount = 0;

    public PrivacyDialogFragment() {
    }

    @Override
    public void dismissDialog() {
        super.dismiss();
    }

    @Override
    public void showDialog(FragmentManager fm, String tag, final PrivacyDialogCallback callback) {
        // The tag parameter is ignored; the fragment is always registered under its simple class
        // name. The callback is stored before show so the click and key listeners find it set.
        this.callback = callback;
        show(fm, this.getClass().getSimpleName());
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Fills in the title and guide texts with the app name and builds the linked agreement
     * sentence. It binds the confirm and decline controls and applies the type setting to the
     * decline link.
     */
    public final void initViews(View view) {
        TextView titleTv = view.findViewById(R.id.titleTv);
        titleTv.setText("欢迎使用" + getString(R.string.app_name));
        TextView guideTv_up = view.findViewById(R.id.tvGuide_up);
        guideTv_up.setText("为了给您提供全面、深度的服务," + getString(R.string.app_name) + "将向您申请以下权限和信息");
        guideTv = view.findViewById(R.id.tvGuide);
        // Without LinkMovementMethod, taps on the ClickableSpans below would not reach their
        // onClick.
        guideTv.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannedText = new SpannableStringBuilder(agreementText);
        // Offsets are end-exclusive: 40–46 colours the six characters at indices 40–45, and 47–51
        // the four at 47–50; index 46 between them stays uncoloured and unclickable.
        spannedText.setSpan(
                new ForegroundColorSpan(Color.parseColor("#43A0FF")),
                40,
                46,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedText.setSpan(
                new ForegroundColorSpan(Color.parseColor("#43A0FF")),
                47,
                51,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // PrivacyPolicySpan sits on the first range and opens the user agreement;
        // UserAgreementSpan sits on the second and opens the privacy policy.
        spannedText.setSpan(new PrivacyPolicySpan(), 40, 46,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedText.setSpan(new UserAgreementSpan(), 47, 51,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        guideTv.setText(spannedText);
        confirmBtn = view.findViewById(R.id.confirm);
        unconfirmTv = view.findViewById(R.id.unconfirm);
        confirmBtn.setOnClickListener(new AgreeClickListener());
        unconfirmTv.setOnClickListener(new PrivacyAgainClickListener());
        if (type == 1) {
            unconfirmTv.setVisibility(View.GONE);
        } else if (type == 2) {
            unconfirmTv.setVisibility(View.VISIBLE);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        // rootView is kept on the fragment, so if the dialog is created again the same inflated
        // views are reused, taken out of the earlier dialog, and initViews is not run twice.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_privacy_dialog, null);
            initViews(rootView);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(rootView);
        return builder.create();
    }

    /**
     * Opens PolicyActivity's privacy-policy screen. updateDrawState removes the default link
     * underline and repeats the blue colour.
     */
    public class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            PolicyActivity.startPrivacyPolicy(getActivity());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#43A0FF"));
        }
    }

    public class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            PolicyActivity.startUserAgreement(getActivity());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#43A0FF"));
        }
    }

    /**
     * 同意
     */
    public class AgreeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The dialog is not dismissed here; only the event is logged and onConfirm forwarded.
            UmUtil.onEvent("user_agreement_pop_click_yes");
            if (callback != null) {
                callback.onConfirm();
            }
        }
    }

    public class PrivacyAgainClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // This dialog is dismissed before the RecheckDialog is shown. Both recheck outcomes go
            // to the same callback, so the caller sees onConfirm or onDisagree whichever dialog
            // the answer came from.
            dismissDialog();
            recheckDialog = new RecheckDialog();
            recheckDialog.setActivity(getActivity());
            recheckDialog.setRecheckListener(new RecheckDialog.RecheckListener() {
                @Override
                public void onConfirm() {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }

                @Override
                public void onDisagree() {
                    if (callback != null) {
                        callback.onDisagree();
                    }
                }
            });
            recheckDialog.show(getActivity().getSupportFragmentManager(), "privacyAgain");
        }
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog built by onCreateDialog already exists at this point, so getDialog() can be
        // configured here. Disabling outside touches and handling back ourselves stops the user
        // from leaving without choosing.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new BackKeyListener());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only this constructor sets activity; with the no-argument one, activity stays null and the
     * back key does nothing but get consumed.
     */
    public PrivacyDialogFragment(Activity activity) {
        this.activity = activity;
    }

    public class BackKeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    // The back event is swallowed rather than closing the dialog.
                    if (activity == null) {
                        return true;
                    }
                    // First back event: flip to 1, close this dialog and open the same recheck
                    // flow as the decline link. Any following back event only flips the counter
                    // back to 0, and every back event returns true.
                    if (keyPressCount == 0) {
                        keyPressCount = 1;
                        dismissDialog();
                        recheckDialog = new RecheckDialog();
                        recheckDialog.setActivity(getActivity());
                        recheckDialog.setRecheckListener(new RecheckDialog.RecheckListener() {
                            @Override
                            public void onConfirm() {
                                if (callback != null) {
                                    callback.onConfirm();
                                }
                            }

                            @Override
                            public void onDisagree() {
                                if (callback != null) {
                                    callback.onDisagree();
                                }
                            }
                        });
                        recheckDialog.show(getActivity().getSupportFragmentManager(), "privacyAgain");
                    } else {
                        keyPressCount = 0;
                    }
                    return true;
                }
                default:
                    return false;
            }
        }
    }

}
