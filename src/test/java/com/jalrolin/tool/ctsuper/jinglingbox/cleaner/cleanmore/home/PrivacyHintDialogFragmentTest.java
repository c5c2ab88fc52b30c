/*
 * Shows the privacy hint dialog in an AppCompatActivity and checks its window width, its buttons,
 * showing again and restoring. Cancel must report and leave the dialog open, while confirm must
 * report and dismiss it. The fragment must be shown again after confirm and come back showing
 * after the activity is recreated. setPrivacyVisibility must decide which of the two sections is
 * hidden.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrolin.tool.ctsuper.jinglingbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyHintDialogFragmentTest {

    /**
     * Kept so a test can recreate the activity and then look the fragment up in the new activity's
     * fragment manager.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private final List<String> answers = new ArrayList<>();
    private final PrivacyHintDialogFragment.PrivacyHintCallback callback =
            new PrivacyHintDialogFragment.PrivacyHintCallback() {
                @Override
                public void onConfirm() {
                    answers.add("confirm");
                }

                @Override
                public void onCancel() {
                    answers.add("cancel");
                }
            };

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Shows under the "hint" tag, the tag used to find the fragment after recreate, then idles so
     * the dialog is created.
     */
    private PrivacyHintDialogFragment show(PrivacyHintDialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "hint");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void cancelReportsAndStaysConfirmDismissesAndReports() {
        PrivacyHintDialogFragment dialog = show(new PrivacyHintDialogFragment(activity, callback));
        float density = activity.getResources().getDisplayMetrics().density;
        // The window width is 307 dp turned into pixels; at density 2 that would be 614.
        assertEquals(Math.round(307 * density), dialog.getDialog().getWindow().getAttributes().width);

        // Cancel must report but leave the dialog showing.
        dialog.unconfirmTv.performClick();
        assertEquals("[cancel]", answers.toString());
        assertTrue(dialog.getDialog().isShowing());

        // Confirm must report after the earlier cancel and dismiss the dialog.
        dialog.confirmBtn.performClick();
        assertEquals("[cancel, confirm]", answers.toString());
        assertFalse(dialog.getDialog().isShowing());
    }

    @Test
    public void showsAgainAfterConfirmAndComesBackWithTheActivity() {
        PrivacyHintDialogFragment dialog = show(new PrivacyHintDialogFragment(activity, callback));
        dialog.confirmBtn.performClick();
        // Idles so the dismissal completes before the same fragment is shown again.
        shadowOf(Looper.getMainLooper()).idle();
        show(dialog);
        assertTrue(dialog.getDialog().isShowing());

        // After recreate, the fragment found under the "hint" tag must be showing its dialog
        // again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyHintDialogFragment restored = (PrivacyHintDialogFragment)
                controller.get().getSupportFragmentManager().findFragmentByTag("hint");
        assertTrue(restored.getDialog().isShowing());
    }

    @Test
    public void hiddenSectionsFollowSetPrivacyVisibility() {
        PrivacyHintDialogFragment dialog = new PrivacyHintDialogFragment(activity, callback);
        // Set before showing; the flags (true, false) must hide privacy1 and leave privacy2
        // visible.
        dialog.setPrivacyVisibility(true, false);
        show(dialog);
        assertEquals(View.GONE, dialog.rootView.findViewById(R.id.privacy1).getVisibility());
        assertEquals(View.VISIBLE, dialog.rootView.findViewById(R.id.privacy2).getVisibility());
    }
}
