/*
 * Checks the cool-down result screens with the shared ResultScreenChecks helpers: which screen
 * each shortcut opens, back handling, and the text the once screen shows when launched with
 * isFirst set.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.cool;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.antivirus.AntivirusActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.base.ResultScreenChecks;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.homeclean.CleanDownActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk.SilverActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.WeChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoolDownResultActivityTest {

    @Test
    public void shortcutsOpenTheirScreensAndClose() {
        // Each id is paired with the screen it must open; every pair runs on its own freshly
        // started result screen.
        ResultScreenChecks.assertShortcuts(CoolDownResultActivity.class,
                R.id.text_clean, CleanDownActivity.class,
                R.id.text_antivirus, AntivirusActivity.class,
                R.id.text_wechat, WeChatActivity.class,
                R.id.text_silver, SilverActivity.class);
    }

    @Test
    public void backClosesWithAndWithoutBackAd() {
        ResultScreenChecks.assertBack(CoolDownResultActivity.class, R.id.leftBack);
    }

    @Test
    public void onceScreenTellsTheFirstCoolDown() {
        // The once screen is launched with isFirst true; its result text must then be the
        // cool_down_once string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoolDownOnceActivity.class).putExtra("isFirst", true);
        CoolDownOnceActivity activity = ResultScreenChecks.start(CoolDownOnceActivity.class, intent);
        assertEquals(activity.getString(R.string.cool_down_once), ((TextView) activity.findViewById(R.id.result_text)).getText().toString());
    }
}
