package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat;

import androidx.appcompat.app.AppCompatActivity;

/** The WeChat files screen. */
public class WeChatActivity extends AppCompatActivity {
}
