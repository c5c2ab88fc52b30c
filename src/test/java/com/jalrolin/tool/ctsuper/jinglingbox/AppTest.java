/*
 * Checks that starting the application under Robolectric stores the same App instance in both
 * AppContextHolder and CContext.
 */
package com.jalrolin.tool.ctsuper.jinglingbox;

import static org.junit.Assert.assertSame;

import com.jalrolin.tool.android.pl190.host668.CContext;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startFillsBothContextHolders() {
        // The cast fails if the application Robolectric created is not App.
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, AppContextHolder.getContext());
        assertSame(app, CContext.getApplication());
    }
}
