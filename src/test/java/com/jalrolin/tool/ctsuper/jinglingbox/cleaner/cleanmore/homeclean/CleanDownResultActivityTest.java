/*
 * Checks the result screen shown after a clean-down, and the once screen shown on the first
 * clean-down. The shared helpers in ResultScreenChecks do the shortcut and back checks. The once
 * screen is started directly with isFirst set, and its result text is compared with the
 * clean_down_once string.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.homeclean;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.antivirus.AntivirusActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.base.ResultScreenChecks;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.cool.CoolDownActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.SilverActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.WeChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanDownResultActivityTest {

    @Test
    public void shortcutsOpenTheirScreensAndClose() {
        // Pairs each shortcut view id with the activity a click on it is expected to open, four
        // pairs in all.
        ResultScreenChecks.assertShortcuts(CleanDownResultActivity.class,
                R.id.text_antivirus, AntivirusActivity.class,
                R.id.text_wechat, WeChatActivity.class,
                R.id.text_silver, SilverActivity.class,
                R.id.text_cool, CoolDownActivity.class);
    }

    @Test
    public void backClosesWithAndWithoutBackAd() {
        // Passes leftBack as this screen's back view to the shared back check.
        ResultScreenChecks.assertBack(CleanDownResultActivity.class, R.id.leftBack);
    }

    @Test
    public void onceScreenTellsTheFirstCleanDown() {
        // isFirst true is the extra the clean-down screen sets on its first run, so this starts
        // the once screen the way that run opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanDownOnceActivity.class).putExtra("isFirst", true);
        CleanDownOnceActivity activity = ResultScreenChecks.start(CleanDownOnceActivity.class, intent);
        assertEquals(activity.getString(R.string.clean_down_once), ((TextView) activity.findViewById(R.id.result_text)).getText().toString());
    }
}
