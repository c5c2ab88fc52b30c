package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.homeclean;

import android.os.Bundle;
import android.widget.TextView;

import com.jalrolin.tool.ctsuper.jinglingbox.R;

/**
 * The result screen shown after the first clean-down; on that first run ("isFirst") it says so.
 */
public class CleanDownOnceActivity extends CleanDownResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("isFirst", false)) {
            ((TextView) findViewById(R.id.result_text)).setText(R.string.clean_down_once);
        }
    }
}
