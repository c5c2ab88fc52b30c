package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.cool;

import android.os.Bundle;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;

/**
 * The result screen shown after the first cool-down; on that first run ("isFirst") it says so.
 */
public class CoolDownOnceActivity extends CoolDownResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("isFirst", false)) {
            ((TextView) findViewById(R.id.result_text)).setText(R.string.cool_down_once);
        }
    }
}
