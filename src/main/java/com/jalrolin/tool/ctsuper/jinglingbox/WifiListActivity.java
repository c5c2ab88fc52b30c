/*
 * Hosts the Wi-Fi list screen: it sets a container layout and places WifiListFragment in it.
 */
package com.jalrolin.tool.ctsuper.jinglingbox;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrolin.tool.android.wifi.WifiListFragment;

/**
 * Launcher of the Wi-Fi list: only hosts WifiListFragment.
 */
public class WifiListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.wifiListContainer, WifiListFragment.getInstance())
                    .commit();
        }
    }
}
