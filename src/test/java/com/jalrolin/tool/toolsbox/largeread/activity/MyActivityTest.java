/*
 * Robolectric tests of MyActivity, the settings screen: a title bar with a back icon over a
 * container holding one SettingFragment. The first test checks the title text, the fragment, the
 * status-bar padding and that back finishes; the second checks that recreating the screen leaves
 * one fragment.
 */
package com.jalrolin.tool.toolsbox.largeread.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalrolin.tool.toolsbox.largeread.R;
import com.jalrolin.tool.toolsbox.largeread.databinding.ActivityMyBinding;
import com.jalrolin.tool.toolsbox.largeread.fragment.SettingFragment;
import com.jalrolin.tool.toolsbox.largeread.utils.StatusBarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    @Test
    public void showsSettingsUnderTitleWhoseBackIconFinishes() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        ActivityMyBinding b = activity.requireBinding();

        assertEquals("设置", b.includeTitle.titleTv.getText().toString());
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(page instanceof SettingFragment && page.isVisible());
        // the title bar sits below the transparent status bar
        int statusBar = StatusBarUtils.getStatusBarHeight(activity);
        assertTrue(statusBar > 0);
        // The title bar's top padding equals the status bar height, which must be above 0 for the
        // check to mean anything.
        assertEquals(statusBar, activity.findViewById(R.id.include_title).getPaddingTop());

        b.includeTitle.backIv.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedScreenKeepsOneSettingsPage() {
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        controller.recreate();
        // The fragment manager restores the old page on recreate, so a count of 1 shows the
        // activity adds no second page.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
