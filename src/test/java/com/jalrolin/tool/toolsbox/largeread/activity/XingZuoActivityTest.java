/*
 * Robolectric test that XingZuoActivity, once set up, shows a ConstellationFragment in its
 * containerFr container.
 */
package com.jalrolin.tool.toolsbox.largeread.activity;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.jalrolin.tool.toolsbox.largeread.R;
import com.jalrolin.tool.toolsbox.largeread.fragment.ConstellationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XingZuoActivityTest {

    @Test
    public void showsConstellationPage() {
        XingZuoActivity activity = Robolectric.buildActivity(XingZuoActivity.class).setup().get();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.containerFr);
        // isVisible also needs the fragment to be added and its view attached, not only created.
        assertTrue(page instanceof ConstellationFragment && page.isVisible());
    }
}
