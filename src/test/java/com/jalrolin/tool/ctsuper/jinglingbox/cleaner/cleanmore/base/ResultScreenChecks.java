package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Shared checks of the cleaner result screens, run through the real screens. */
public final class ResultScreenChecks {

    private ResultScreenChecks() {
    }

    public static <T extends BaseResultActivity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Each shortcut view opens its screen and closes the result screen. */
    public static void assertShortcuts(Class<? extends BaseResultActivity> screen, Object... idAndTarget) {
        for (int i = 0; i < idAndTarget.length; i += 2) {
            BaseResultActivity activity = start(screen, null);
            activity.findViewById((Integer) idAndTarget[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) idAndTarget[i + 1]).getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Back with back ads off closes at once; with the back ad on, the arrow closes the screen when
     * the stand-in reports the ad closed, its loading dialog gone. Other keys close nothing.
     */
    public static void assertBack(Class<? extends BaseResultActivity> screen, int backViewId) {
        BaseResultActivity off = start(screen, null);
        off.backAdEnable = false;
        pressVolume(off);
        assertTrue(off.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(off.isFinishing());

        BaseResultActivity on = start(screen, null);
        assertTrue(on.backAdEnable);
        pressVolume(on);
        on.findViewById(backViewId).performClick();
        assertTrue(on.isFinishing());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading != null && loading.isShowing());
    }

    private static void pressVolume(BaseResultActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
    }
}
