/*
 * Tests the app-uninstall screen against packages installed on Robolectric's shadow package
 * manager. The screen scans installed apps and shows only user apps in a RecyclerView inside its
 * fragment. A selection becomes one ACTION_DELETE request per app, and a row leaves the list when
 * an ACTION_PACKAGE_REMOVED broadcast names its package. A second test stops the screen during the
 * scan and checks that the list still appears after it resumes.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.fragment.UninstallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UninstallActivityTest {

    /**
     * Registers a package with a given label and flags. nonLocalizedLabel gives the name the row
     * shows, and flags decide whether the app counts as a system app.
     */
    private static void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Polls up to 300 rounds, each a 10 ms real sleep plus 50 ms of simulated looper time, then
     * asserts. The assert fails if the condition never held.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.call());
    }

    /**
     * Reads only the row views currently attached, which covers every item while the list is short
     * enough to lay out in full.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsUserAppsAndUninstallsTheSelectedOnes() throws Exception {
        install("com.example.alpha", "Alpha", 0);
        install("com.example.beta", "Beta", 0);
        install("com.example.gamma", "Gamma", 0);
        // FLAG_SYSTEM marks this one as a system app, and the list must leave it out.
        install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM);

        final UninstallActivity activity = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        // Waits both for the fragment swap and for three laid-out rows, because the rows can
        // appear later than the fragment.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_uninstall) instanceof UninstallFragment
                && ((RecyclerView) activity.findViewById(R.id.rv_installed_app)).getChildCount() == 3);
        final RecyclerView list = activity.findViewById(R.id.rv_installed_app);
        // System apps and this app itself (the excluded list) are left out.
        assertEquals("[Alpha, Beta, Gamma]", names(list).toString());

        TextView delete = activity.findViewById(R.id.btn_bottom_delete);
        // With nothing selected, the button shows the uninstall_nodata text, and a click only
        // raises a toast and starts nothing.
        assertEquals(activity.getString(R.string.uninstall_nodata), delete.getText().toString());
        delete.performClick();
        assertEquals("请选中需要卸载的软件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        list.getChildAt(0).findViewById(R.id.iv_app_check).performClick();
        list.getChildAt(2).findViewById(R.id.iv_app_check).performClick();
        // The two selected apps are counted into the button text as 2款.
        assertEquals(activity.getString(R.string.uninstall_withdata, "2款"), delete.getText().toString());
        delete.performClick();
        List<String> asked = new ArrayList<>();
        Intent intent;
        // Drains every queued started activity, so both requests are seen whatever order they were
        // started in.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            assertEquals(Intent.ACTION_DELETE, intent.getAction());
            asked.add(intent.getData().toString());
        }
        assertEquals(2, asked.size());
        assertTrue(asked.contains("package:com.example.alpha"));
        assertTrue(asked.contains("package:com.example.gamma"));

        // Each removal drops its own row, whatever was removed before it.
        for (String packageName : new String[]{"com.example.alpha", "com.example.gamma"}) {
            // Delivers the removal broadcast the way the system would after an uninstall, then
            // runs the main looper so the receiver updates the list.
            activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[Beta]", names(list).toString());

        // A tap on a row asks to uninstall that one app.
        list.getChildAt(0).performClick();
        // The row tap issues one delete request whose data URI names the tapped package.
        assertEquals("package:com.example.beta", shadowOf(activity).getNextStartedActivity().getData().toString());
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.beta")));
        shadowOf(Looper.getMainLooper()).idle();
        // After the last removal the adapter holds no items at all, not just no laid-out rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void listArrivesAfterTheScreenWasSentBackDuringTheScan() throws Exception {
        install("com.example.alpha", "Alpha", 0);
        ActivityController<UninstallActivity> controller = Robolectric.buildActivity(UninstallActivity.class).setup();
        // Pausing and stopping right after setup sends the screen to the background while the scan
        // may still be running.
        controller.pause().stop();
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_uninstall) instanceof UninstallFragment);
        // When it comes back, the screen must show the scanned app that arrived while it was
        // stopped.
        controller.start().resume();
        waitFor(() -> ((RecyclerView) controller.get().findViewById(R.id.rv_installed_app)).getChildCount() == 1);
    }
}
