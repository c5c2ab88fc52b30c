/*
 * Shows the privacy agreement dialog in a plain AppCompatActivity and checks its text, links and
 * button paths. Confirm reports onConfirm once. Declining or the first back key closes the dialog
 * and opens a recheck dialog under the "privacyAgain" tag, whose buttons report disagree or
 * confirm and remove it. The agreement's two link spans must each open a PolicyActivity with a
 * matching title. Each test sees callback results through the shared answers list, in call order.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrolin.tool.ctsuper.jinglingbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import privacy.PrivacyDialogContract.PrivacyDialogCallback;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogFragmentTest {

    private AppCompatActivity activity;
    /**
     * Every callback appends its word here, so a test checks both which callbacks ran and their
     * order by comparing toString().
     */
    private final List<String> answers = new ArrayList<>();
    private final PrivacyDialogCallback callback = new PrivacyDialogCallback() {
        @Override
        public void onConfirm() {
            answers.add("confirm");
        }

        @Override
        public void onDisagree() {
            answers.add("disagree");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Shows the dialog under the "privacy" tag and idles the looper so the fragment transaction
     * commits and the dialog exists before the test reads it.
     */
    private PrivacyDialogFragment show(PrivacyDialogFragment dialog) {
        dialog.showDialog(activity.getSupportFragmentManager(), "privacy", callback);
        idle();
        return dialog;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null if no fragment is registered under "privacyAgain", so it is only called after a
     * decline or back has opened the recheck dialog.
     */
    private RecheckDialog recheck() {
        return (RecheckDialog) activity.getSupportFragmentManager().findFragmentByTag("privacyAgain");
    }

    /**
     * Clicks the span, builds PolicyActivity from the intent that the click started, requires
     * non-empty content and returns the page title for the caller to compare.
     */
    private String openedPage(ClickableSpan span, TextView widget) {
        span.onClick(widget);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        assertFalse(((TextView) page.findViewById(R.id.policyContent)).getText().toString().isEmpty());
        return ((TextView) page.findViewById(R.id.policyTitle)).getText().toString();
    }

    @Test
    public void showsAppNameAndAgreementWhoseLinksOpenTheirPages() {
        PrivacyDialogFragment dialog = show(new PrivacyDialogFragment());
        assertTrue(dialog.getDialog().isShowing());
        String appName = activity.getString(R.string.app_name);
        TextView title = dialog.rootView.findViewById(R.id.titleTv);
        TextView guideUp = dialog.rootView.findViewById(R.id.tvGuide_up);
        assertTrue(title.getText().toString().contains(appName));
        assertTrue(guideUp.getText().toString().contains(appName));
        assertEquals(dialog.agreementText, dialog.guideTv.getText().toString());

        Spanned text = (Spanned) dialog.guideTv.getText();
        // The offset ranges 40 to 46 and 47 to 51 cover 6 and 4 characters, the lengths of the two
        // link words, so each range must hold exactly one span.
        ClickableSpan[] first = text.getSpans(40, 46, ClickableSpan.class);
        ClickableSpan[] second = text.getSpans(47, 51, ClickableSpan.class);
        assertEquals(1, first.length);
        assertEquals(1, second.length);
        assertEquals("用户服务协议", text.subSequence(text.getSpanStart(first[0]), text.getSpanEnd(first[0])).toString());
        assertEquals("隐私政策", text.subSequence(text.getSpanStart(second[0]), text.getSpanEnd(second[0])).toString());
        // The title of each opened page must equal the link text that was clicked.
        assertEquals("用户服务协议", openedPage(first[0], dialog.guideTv));
        assertEquals("隐私政策", openedPage(second[0], dialog.guideTv));
    }

    @Test
    public void confirmReportsOnConfirm() {
        PrivacyDialogFragment dialog = show(new PrivacyDialogFragment());
        dialog.confirmBtn.performClick();
        assertEquals("[confirm]", answers.toString());
        // ShadowLog captures Android log output; the first entry under the MobclickAgent tag must
        // be the event for this confirm click.
        assertEquals("event user_agreement_pop_click_yes", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
        // the caller closes it; the same dialog can be shown again
        dialog.dismissDialog();
        idle();
        show(dialog);
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void declineClosesAndRecheckDisagreeReportsOnDisagree() {
        PrivacyDialogFragment dialog = show(new PrivacyDialogFragment());
        // Declining must remove the first dialog and open the recheck dialog, without a callback
        // of its own.
        dialog.unconfirmTv.performClick();
        idle();
        assertFalse(dialog.isAdded());
        RecheckDialog recheck = recheck();
        assertTrue(recheck.getDialog().isShowing());

        // The recheck dialog's disagree button must report onDisagree and remove the recheck
        // dialog.
        recheck.getDialog().findViewById(R.id.disagree).performClick();
        idle();
        assertEquals("[disagree]", answers.toString());
        assertFalse(recheck.isAdded());
    }

    @Test
    public void firstBackKeyClosesAndRecheckConfirmReportsOnConfirm() {
        // Built with the activity-taking constructor; the dialog must consume the back key, which
        // closes it like a decline.
        PrivacyDialogFragment dialog = show(new PrivacyDialogFragment(activity));
        assertTrue(dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertFalse(dialog.isAdded());
        RecheckDialog recheck = recheck();
        assertTrue(recheck.getDialog().isShowing());

        // Confirming in the recheck dialog must report onConfirm, the same as confirming in the
        // first dialog.
        recheck.getDialog().findViewById(R.id.confirm).performClick();
        idle();
        assertEquals("[confirm]", answers.toString());
        assertFalse(recheck.isAdded());
    }

    @Test
    public void typeOneHidesDecline() {
        PrivacyDialogFragment dialog = new PrivacyDialogFragment();
        // The type is set before showing, so the views are created with the decline option already
        // hidden.
        dialog.setType(1);
        show(dialog);
        assertEquals(View.GONE, dialog.unconfirmTv.getVisibility());
    }
}
