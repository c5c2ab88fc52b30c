/*
 * Drives the WeChat cleaning screen from the shared WechatCleanPresenter singleton. onCreate
 * attaches the adapter, wires the clean button and starts the scan; the scan callback enables the
 * button once the presenter reports the scan complete, then redraws the rows. The adapter reports
 * check changes into checked, which the clean button passes to the presenter. A row click passes
 * its position to WechatFileActivity, which looks the same row up in the same presenter.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalrolin.tool.android.wifimaster.utils.ToastHelper;
import com.jalrolin.tool.ctsuper.jinglingbox.R;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.customview.RecyclerViewPlus;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.FileSizeUtil;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.adapter.WechatJunkAdapter;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.detail.WechatFileActivity;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wechat.presenter.WechatCleanPresenter;

import java.util.HashMap;

import listener.ItemClickListener;

/**
 * The WeChat files screen: scanning rows while the WeChat folders are read, then size rows. The
 * checked junk rows are cleaned with the button; a content row opens its file detail.
 */
public class WeChatActivity extends AppCompatActivity implements ItemClickListener {

    private WechatCleanPresenter presenter;
    private WechatJunkAdapter adapter;
    private View cleanButton;
    /** Row checks as last reported by the adapter; rows not in it count as checked. */
    private HashMap checked = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat);
        // The detail screen looks rows up in this same instance, so both screens share row data
        // and positions.
        presenter = WechatCleanPresenter.getInstance();
        RecyclerViewPlus list = findViewById(R.id.rv_wechat);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WechatJunkAdapter(presenter, presenter, false);
        adapter.setItemClickListener(this);
        list.setAdapter(adapter);
        cleanButton = findViewById(R.id.btn_wechat_clean);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter returns the freed bytes, which are shown formatted; for example,
                // 1572864 becomes 1.5MB.
                long freed = presenter.cleanChecked(WeChatActivity.this, checked);
                ToastHelper.show(WeChatActivity.this,
                        getString(R.string.wechat_free_spcae, FileSizeUtil.formatSize(freed)));
                adapter.notifyDataSetChanged();
            }
        });
        presenter.startScan(this, new Runnable() {
            @Override
            public void run() {
                // The button stays disabled until the presenter says the scan is complete.
                cleanButton.setEnabled(presenter.isScanComplete());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sizes change when files are deleted in the detail screen.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, WechatFileActivity.class);
        // The position is the row index that the detail screen passes to getItem.
        intent.putExtra(WechatFileActivity.EXTRA_INDEX, position);
        startActivity(intent);
    }

    @Override
    public void onCheckChanged(HashMap selected, int position) {
        // Stores the map reference as given, not a copy.
        checked = selected;
    }
}
