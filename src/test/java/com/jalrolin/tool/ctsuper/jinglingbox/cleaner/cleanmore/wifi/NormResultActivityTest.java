/*
 * Robolectric tests of NormResultActivity, the WiFi result screen opened through its static start
 * with a connected flag. open calls start from a throwaway caller, which start finishes, and
 * builds the screen from the recorded intent so the extras are the ones start writes. Tests check
 * the texts, icon resource and view visibility for each flag, and the hand-off from the action
 * button to NetAccelerateActivity and back.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolin.tool.android.wifi.NetAccelerateActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NormResultActivityTest {

    private NormResultActivity open(boolean connected) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NormResultActivity.start(caller, connected);
        // start finishes the calling activity after launching the result screen.
        assertTrue(caller.isFinishing());
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<NormResultActivity> controller =
                Robolectric.buildActivity(NormResultActivity.class, started);
        return controller.setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(Activity activity) {
        ImageView view = activity.findViewById(R.id.resultIcon);
        // getCreatedFromResId gives the drawable resource id the icon was loaded from, so icons
        // are compared by resource rather than by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void connectedShowsSuccessTextsAndSafeIcon() {
        NormResultActivity activity = open(true);
        assertEquals("WiFi连接", text(activity, R.id.title));
        assertEquals("WiFi连接成功", text(activity, R.id.resultTitle));
        assertEquals("身份验证成功可以上网", text(activity, R.id.headerText));
        assertEquals("优化加速｜高效提速", text(activity, R.id.subtitleText));
        assertEquals("网络信号太弱，需要加速提升网络强度", text(activity, R.id.tipText));
        assertEquals("加速", text(activity, R.id.actionButton));
        assertEquals(R.drawable.net_safe_icon, icon(activity));
        // In the connected case the guide and home views are hidden while the share view and
        // footer show.
        assertEquals(View.GONE, activity.findViewById(R.id.guideView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shareView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footerLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.homeView).getVisibility());
    }

    @Test
    public void notConnectedShowsFailureTextsAndIcon() {
        NormResultActivity activity = open(false);
        // The failure case is checked on the two texts and the icon that change with the flag.
        assertEquals("WiFi连接失败", text(activity, R.id.resultTitle));
        assertEquals("重新输入密码或者换个WiFi", text(activity, R.id.headerText));
        assertEquals(R.drawable.result_icon_fail, icon(activity));
    }

    @Test
    public void accelerateButtonOpensAcceleratePageAndBackLeaves() {
        NormResultActivity activity = open(true);
        activity.findViewById(R.id.actionButton).performClick();
        // The action button starts NetAccelerateActivity, which is then built from that intent to
        // check its own back icon.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetAccelerateActivity.class.getName(), next.getComponent().getClassName());

        NetAccelerateActivity accelerate = Robolectric.buildActivity(NetAccelerateActivity.class, next).setup().get();
        accelerate.findViewById(R.id.leftIcon).performClick();
        assertTrue(accelerate.isFinishing());

        // The back icon on the result screen finishes it as well.
        activity.findViewById(R.id.leftIcon).performClick();
        assertTrue(activity.isFinishing());
    }
}
