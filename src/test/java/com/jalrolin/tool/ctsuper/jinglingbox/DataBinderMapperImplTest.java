/*
 * Checks the generated data-binding mapper: a view's tag picks the binding class, untagged or
 * mismatched views fail, and the layout and BR tables map names back to ids. The second test binds
 * a MWifiInfo into the detection layout and confirms that its values reach the views, and that the
 * title bar's back icon runs a listener set from outside the binding.
 */
package com.jalrolin.tool.ctsuper.jinglingbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jalrolin.tool.android.common.databinding.ActivityNetDetectionBinding;
import com.jalrolin.tool.android.common.databinding.BaseBarBinding;
import com.jalrolin.tool.android.common.databinding.BaseBarBindingImpl;
import com.jalrolin.tool.android.wifi.MWifiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void tagDecidesBindingAndTablesMapBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();

        View barRoot = LayoutInflater.from(activity).inflate(R.layout.base_bar, null);
        // Inflated from resources, the root carries its generated layout tag, so the mapper
        // returns the Impl class.
        assertTrue(mapper.getDataBinder(null, barRoot, R.layout.base_bar) instanceof BaseBarBindingImpl);
        try {
            // A plain View has no tag, which must fail with exactly this message.
            mapper.getDataBinder(null, new View(activity), R.layout.base_bar);
            fail("untagged view");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        View wrong = new View(activity);
        // A tag from another layout must fail with an IllegalArgumentException whose message ends
        // with that tag.
        wrong.setTag("layout/home_header_view_0");
        try {
            mapper.getDataBinder(null, wrong, R.layout.base_bar);
            fail("wrong tag");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().endsWith("layout/home_header_view_0"));
        }
        // A layout id the mapper has no entry for gives null even for a tagged view; getLayoutId
        // below likewise returns 0 for that layout's tag.
        assertNull(mapper.getDataBinder(null, wrong, R.layout.activity_wifi_list));
        // The array form gives null for base_bar.
        assertNull(mapper.getDataBinder(null, new View[] {wrong}, R.layout.base_bar));

        assertEquals(R.layout.fragment_newwifi_list, mapper.getLayoutId("layout/fragment_newwifi_list_0"));
        assertEquals(0, mapper.getLayoutId("layout/activity_wifi_list_0"));
        // BR id 12 maps to "wifiStatus" and 13 to nothing.
        assertEquals("wifiStatus", mapper.convertBrIdToString(12));
        assertNull(mapper.convertBrIdToString(13));
    }

    @Test
    public void bindingsFollowTheirDataAndTitleBarKeepsScreensBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ActivityNetDetectionBinding detection = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.activity_net_detection, null, false);
        MWifiInfo info = new MWifiInfo();
        detection.setWifiInfo(info);
        // Values set after setWifiInfo still show, because the binding reads them when the pending
        // bindings execute.
        info.setIpAddress("192.168.1.20");
        info.setWifiName("Home");
        detection.executePendingBindings();
        assertEquals("192.168.1.20", detection.titleIp.getText().toString());
        assertEquals("Home", detection.titletask.getText().toString());

        // the title bar binding leaves the back icon's listener to the screen that sets one
        BaseBarBinding bar = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.base_bar, null, false);
        // The binding sets no listener of its own here, so a click runs only the one set by the
        // screen.
        bar.leftIcon.setOnClickListener(v -> activity.finish());
        bar.executePendingBindings();
        bar.leftIcon.performClick();
        assertTrue(activity.isFinishing());
    }
}
