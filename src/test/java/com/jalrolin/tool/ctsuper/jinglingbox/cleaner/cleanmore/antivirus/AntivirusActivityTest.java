/*
 * Installs one extra package, opens the antivirus scan screen and advances the main looper clock.
 * At 60 ms per installed package, the progress bar reaches the package count while the screen
 * stays open. One more 60 ms step opens the over-result screen and finishes the scan screen.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ProgressBar;

import com.jalrolin.tool.ctsuper.jinglingbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AntivirusActivityTest {

    @Test
    public void scanStepsThroughInstalledAppsThenShowsTheResult() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        // The package list then holds at least the test app itself and this extra package, hence
        // apps >= 2.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        int apps = activity.packages.size();
        assertTrue(apps >= 2);

        // One 60 ms step per package; with two packages this advances 120 ms, after which the
        // progress must equal 2 with the screen still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60L * apps));
        assertEquals(apps, ((ProgressBar) activity.findViewById(R.id.antivirus_progress)).getProgress());
        assertFalse(activity.isFinishing());

        // The extra step after the last package is the one that starts the result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AntivirusOverResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
