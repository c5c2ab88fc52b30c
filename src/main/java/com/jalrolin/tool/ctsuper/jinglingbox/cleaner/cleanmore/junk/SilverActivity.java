package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.junk;

import androidx.appcompat.app.AppCompatActivity;

/** The junk screen: scans, shows what it found, cleans it. */
public class SilverActivity extends AppCompatActivity {
}
