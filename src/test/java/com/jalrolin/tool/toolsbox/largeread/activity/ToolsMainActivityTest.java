/*
 * Robolectric tests of ToolsMainActivity's three-page ViewPager of home, tool and settings
 * fragments and its bottom bar of three tabs. assertOnPage settles the pager, then checks the
 * current item, that the adapter's fragment for it has the expected class and is resumed, and that
 * each tab shows its enabled icon and title color only when it is the current page. Tests move
 * pages by tab taps and by fake drags, and check how camera permission results are stored in
 * SPUtil's preferences.
 */
package com.jalrolin.tool.toolsbox.largeread.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalrolin.tool.toolsbox.largeread.R;
import com.jalrolin.tool.toolsbox.largeread.databinding.FragmentCardBinding;
import com.jalrolin.tool.toolsbox.largeread.fragment.HomeFragment;
import com.jalrolin.tool.toolsbox.largeread.fragment.SettingFragment;
import com.jalrolin.tool.toolsbox.largeread.fragment.ToolFragment;
import com.jalrolin.tool.toolsbox.largeread.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ToolsMainActivityTest {

    /**
     * Expected fragment class for each pager index, in page order 0 to 2.
     */
    private static final Class<?>[] PAGES = {HomeFragment.class, ToolFragment.class, SettingFragment.class};

    /**
     * JUnit makes a new test instance for each test method, so each test gets a freshly set up
     * activity.
     */
    private final ToolsMainActivity activity =
            Robolectric.buildActivity(ToolsMainActivity.class).setup().get();

    /** The pager is on page, its fragment is the one shown, and only that tab is highlighted. */
    private void assertOnPage(int page) {
        FragmentCardBinding b = activity.requireBinding();
        // nothing draws under Robolectric: step the pager's scroll to its end as drawing would
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        b.homeViewpager.computeScroll();
        b.homeViewpager.computeScroll();
        ShadowLooper.idleMainLooper();
        assertEquals(page, b.homeViewpager.getCurrentItem());
        // The fragment comes from the activity's own FragmentsAdapter, so the check is against
        // what that adapter hands out for the page.
        Fragment shown = ((ToolsMainActivity.FragmentsAdapter) b.homeViewpager.getAdapter()).getItem(page);
        assertEquals(PAGES[page], shown.getClass());
        assertTrue(shown.isResumed() && shown.isMenuVisible());
        assertTab(b.bottomIcHome, b.bottomTextHome, page == 0, R.mipmap.ic_home_enable, R.mipmap.ic_home_unable);
        assertTab(b.bottomIcTool, b.bottomTextTool, page == 1, R.mipmap.ic_tool_enable, R.mipmap.ic_tool_unable);
        assertTab(b.bottomIcSetting, b.bottomTextSetting, page == 2,
                R.mipmap.ic_setting_enable, R.mipmap.ic_setting_unable);
    }

    private void assertTab(ImageView icon, TextView text, boolean on, int enabledIcon, int unableIcon) {
        // Each tab's icon is compared by the resource id it was created from, and its text by the
        // color resolved from resources.
        assertEquals(on ? enabledIcon : unableIcon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        int color = activity.getResources().getColor(on ? R.color.tools_title_color : R.color.title_unable);
        assertEquals(color, text.getCurrentTextColor());
    }

    @Test
    public void startsOnHomeWithHomeTabHighlighted() {
        assertOnPage(0);
    }

    @Test
    public void tabTapsAndSwipesMoveTabsAndPagesInStep() {
        FragmentCardBinding b = activity.requireBinding();
        b.bottomBarTool.performClick();
        assertOnPage(1);
        b.bottomBarSetting.performClick();
        assertOnPage(2);
        b.bottomBarHome.performClick();
        assertOnPage(0);

        ViewPager pager = b.homeViewpager;
        for (int page = 1; page <= 2; page++) {
            pager.beginFakeDrag();
            // Dragging left by 0.7 of the pager width passes the halfway point and settles on the
            // next page; the drag right afterwards goes from page 2 back to page 1.
            pager.fakeDragBy(-0.7f * pager.getWidth());
            pager.endFakeDrag();
            assertOnPage(page);
        }
        pager.beginFakeDrag();
        pager.fakeDragBy(0.7f * pager.getWidth());
        pager.endFakeDrag();
        assertOnPage(1);
    }

    @Test
    public void cameraResultIsStored() {
        SharedPreferences prefs = SPUtil.getInstance(activity);
        String[] camera = {Manifest.permission.CAMERA};
        // another request code is not this callback's
        activity.onRequestPermissionsResult(2, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(prefs.contains("CAMERA") || prefs.contains("CAMERA_DENIED"));

        activity.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial under code 1 stores CAMERA as false and CAMERA_DENIED as true; the defaults are
        // the opposite values, so each check fails if its key was not written.
        assertFalse(prefs.getBoolean("CAMERA", true));
        assertTrue(prefs.getBoolean("CAMERA_DENIED", false));

        // The permission is also granted on the application, so the granted result matches the
        // permission state the app can query.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(prefs.getBoolean("CAMERA", false));
    }
}
