/*
 * Checks under Robolectric that a BaseBindingDialogFragment subclass shows the root of the binding
 * it creates and runs initView before initData. It also checks that the dialog window's width is
 * the screen width times the first constructor ratio.
 */
package com.jalrolin.tool.android.weather.base;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseBindingDialogFragmentTest {

    public static class HalfWidthDialog extends BaseBindingDialogFragment<ViewBinding> {
        final List<String> calls = new ArrayList<>();

        public HalfWidthDialog() {
            // The first ratio, 0.5f, should make the window half the screen width.
            super(0.5f, 0f);
        }

        @Override
        public ViewBinding createBinding() {
            TextView text = new TextView(requireContext());
            text.setText("hello");
            return new ViewBinding() {
                @NonNull
                @Override
                public View getRoot() {
                    return text;
                }
            };
        }

        @Override
        public void initView() {
            // Reading the text through binding shows that binding is already set when initView
            // runs.
            calls.add("view:" + ((TextView) binding.getRoot()).getText());
        }

        @Override
        public void initData() {
            calls.add("data");
        }
    }

    @Test
    public void showsBindingRootSizedByRatioThenInitialises() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HalfWidthDialog dialog = new HalfWidthDialog();
        dialog.show(activity.getSupportFragmentManager(), "d");
        // Runs the queued main-thread work so the show transaction commits and the dialog's setup
        // calls happen before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("view:hello", "data"), dialog.calls);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // On a screen 1080 px wide, for example, the window must be 540 px wide.
        assertEquals(screenWidth / 2, dialog.getDialog().getWindow().getAttributes().width);
    }
}
