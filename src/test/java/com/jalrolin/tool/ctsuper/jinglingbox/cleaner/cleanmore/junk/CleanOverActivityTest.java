/*
 * Applies the shared result-screen checks to the screen that ends a junk clean: three shortcuts,
 * to the WeChat, antivirus and cooling screens, plus the back view.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk;

import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.antivirus.AntivirusActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.base.ResultScreenChecks;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.cool.CoolDownActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.WeChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanOverActivityTest {

    @Test
    public void shortcutsOpenTheirScreensAndClose() {
        // Only three view-to-screen pairs here, and the order of the pairs differs from the
        // clean-down result test.
        ResultScreenChecks.assertShortcuts(CleanOverActivity.class,
                R.id.text_wechat, WeChatActivity.class,
                R.id.text_antivirus, AntivirusActivity.class,
                R.id.text_cool, CoolDownActivity.class);
    }

    @Test
    public void backClosesWithAndWithoutBackAd() {
        ResultScreenChecks.assertBack(CleanOverActivity.class, R.id.leftBack);
    }
}
