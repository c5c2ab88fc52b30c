/*
 * Displays one local image file with Glide, or closes at once when the path is empty or points to
 * no file.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jalrolin.tool.ctsuper.jinglingbox.R;

import java.io.File;

/** Shows the picture at the intent extra "extra_path"; a tap closes it. */
public class PicDetailActivity extends AppCompatActivity {

    public static final String EXTRA_PATH = "extra_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            // Finishing before setContentView means no layout is inflated; the return stops the
            // rest of onCreate.
            finish();
            return;
        }
        setContentView(R.layout.activity_pic_detail);
        ImageView image = findViewById(R.id.iv_pic);
        // When Glide cannot load the file, the default grid image is shown instead.
        Glide.with(this).load(new File(path)).error(R.drawable.image_item_griw_default).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
