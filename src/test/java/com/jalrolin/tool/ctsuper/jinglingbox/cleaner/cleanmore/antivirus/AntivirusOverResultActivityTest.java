/*
 * Gives the app's installed package a request for CAMERA, marked dangerous, and INTERNET, then
 * checks the antivirus result screen. Without the camera grant it shows a risk text and a rescan
 * button that reopens the scan. With the grant it shows the safe text and hides rescan. The
 * shortcut and back checks are handed to ResultScreenChecks with this screen's view ids and target
 * screens.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.view.View;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.base.ResultScreenChecks;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.cool.CoolDownActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.homeclean.CleanDownActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.SilverActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.WeChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AntivirusOverResultActivityTest {

    /**
     * Set fresh in the setup method before each test, so one test's permission grant never carries
     * into another.
     */
    private Application app;

    /** The app asks for one dangerous permission (the camera), not granted yet. */
    @Before
    public void requestOneDangerousPermission() {
        app = RuntimeEnvironment.getApplication();
        // Edits the package info the shadow package manager holds for this app, so the screen sees
        // these requested permissions.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.INTERNET};
        PermissionInfo camera = new PermissionInfo();
        camera.name = Manifest.permission.CAMERA;
        camera.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        // Only CAMERA gets a PermissionInfo, at the dangerous level; the safe case below grants
        // CAMERA alone, so INTERNET does not stop the screen from showing safe.
        shadowOf(app.getPackageManager()).addPermissionInfo(camera);
    }

    @Test
    public void missingPermissionShowsRiskAndRescanOpensTheScan() {
        AntivirusOverResultActivity activity = ResultScreenChecks.start(AntivirusOverResultActivity.class, null);
        // The risk text is compared as a literal string, not through a string resource.
        assertEquals("有风险", ((TextView) activity.findViewById(R.id.result_text)).getText().toString());
        View rescan = activity.findViewById(R.id.re_scan);
        assertEquals(View.VISIBLE, rescan.getVisibility());
        // The rescan click must start AntivirusActivity and finish this result screen.
        rescan.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AntivirusActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allPermissionsGrantedShowsSafe() {
        // The grant is made before the screen is built, so it is in place when the screen creates
        // its views.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AntivirusOverResultActivity activity = ResultScreenChecks.start(AntivirusOverResultActivity.class, null);
        assertEquals(app.getString(R.string.antivirus_safe), ((TextView) activity.findViewById(R.id.result_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.re_scan).getVisibility());
    }

    @Test
    public void shortcutsOpenTheirScreensAndClose() {
        // Arguments alternate view id and target screen; each pair is clicked on a freshly started
        // screen.
        ResultScreenChecks.assertShortcuts(AntivirusOverResultActivity.class,
                R.id.text_clean, CleanDownActivity.class,
                R.id.text_wechat, WeChatActivity.class,
                R.id.text_silver, SilverActivity.class,
                R.id.text_cool, CoolDownActivity.class);
    }

    @Test
    public void backClosesWithAndWithoutBackAd() {
        // leftBack is the view whose click is checked as the back arrow when the back ad is on.
        ResultScreenChecks.assertBack(AntivirusOverResultActivity.class, R.id.leftBack);
    }
}
