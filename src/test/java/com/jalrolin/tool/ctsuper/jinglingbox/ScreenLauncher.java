/*
 * Launches the activity class named by the screen system property under Robolectric with native
 * graphics, after optionally filling the Wi-Fi scan from the wifi property. It then lets the clock
 * run for the wait property, prints every visible non-empty text and draws the window into a PNG
 * under target/screens. The 360x640 dp screen at xhdpi matches the 720x1280 pixel bitmap.
 */
package com.jalrolin.tool.ctsuper.jinglingbox;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command (tools/start.sh): launches the activity named by -Dscreen in Robolectric,
 * prints the texts it shows and saves target/screens/NAME.png. -Dwifi=Home,Cafe:open fills the Wi-Fi
 * scan first (":open" for a network without a password). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenLauncher {

    @Test
    public void start() throws Exception {
        // A missing screen property leaves name null, and Class.forName then throws.
        String name = System.getProperty("screen");
        String wifi = System.getProperty("wifi", "");
        if (!wifi.isEmpty()) {
            // Networks are comma separated, so "Home,Cafe:open" gives two results.
            seedWifiScan(wifi.split(","));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type).setup().visible().get();
        // the clock moves in steps, with real time between them for the screen's worker threads
        for (long waited = 0; waited < Long.getLong("wait", 1000L); waited += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("== texts shown by " + name);
        printTexts(decor);
        // xhdpi is twice the dp size, so 360 by 640 dp becomes 720 by 1280 pixels.
        int w = 720, h = 1280;
        // Exact measure and layout give the whole view tree the full bitmap size before drawing,
        // whatever the window did.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + type.getSimpleName() + ".png");
        // Creates target/screens when it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== picture: " + out.getAbsolutePath());
    }

    private static void seedWifiScan(String[] networks) {
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        List<ScanResult> results = new ArrayList<>();
        for (int i = 0; i < networks.length; i++) {
            ScanResult result = new ScanResult();
            result.SSID = networks[i].replace(":open", "");
            // A name ending in ":open" gets empty capabilities, and any other name gets a WPA2
            // string.
            result.capabilities = networks[i].endsWith(":open") ? "" : "[WPA2-PSK-CCMP][ESS]";
            // Signal drops 15 dBm per position: the first network is -45, the second -60 and the
            // third -75.
            result.level = -45 - 15 * i;
            results.add(result);
        }
        Shadows.shadowOf(wifiManager).setScanResults(results);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Pre-order walk, so texts print in view-tree order; Buttons and EditTexts count because
        // they extend TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
