/*
 * Shows the network accelerate screen: it inflates the layout through data binding, sets the title
 * bar text, and closes when the title bar's left icon is tapped.
 */
package com.jalrolin.tool.android.wifi;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.common.databinding.ActivityNetAccelerateBinding;

/** The network accelerate page opened from the Wi-Fi header and the result pages. */
public class NetAccelerateActivity extends AppCompatActivity {
    private ActivityNetAccelerateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_net_accelerate);
        binding.titleBar.title.setText(R.string.net_accelerate_title);
        // The left icon acts as back; it only calls finish, so the previous screen shows again.
        binding.titleBar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
