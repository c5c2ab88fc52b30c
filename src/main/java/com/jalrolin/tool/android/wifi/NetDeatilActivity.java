/*
 * Shows details of one Wi-Fi network passed in through the launching Intent, lets the user connect
 * to it, then moves on to a result screen. onCreate fills the detail views, wires the buttons and
 * registers a broadcast receiver; the connect button goes through connectWifi, which connects at
 * once or first asks for a password. Each started connection calls switchView, which flips to the
 * animation page and schedules a jump to the result screen eight seconds later with the latest
 * connection state. Once animationStarted is set, back presses open an exit dialog instead of
 * finishing, and onDestroy removes the pending jump, the receiver and open dialogs.
 */
package com.jalrolin.tool.android.wifi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.HandlerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.common.StringDecoder;
import com.jalrolin.tool.android.common.databinding.ActivityNetDeatilBinding;
import com.jalrolin.tool.android.pl190.host668.CContext;
import com.jalrolin.tool.android.wifimaster.utils.ToastUtils;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi.NormResultActivity;

public class NetDeatilActivity extends AppCompatActivity {
    /**
     * Shared by all instances; runnables are posted with the activity as token so onDestroy can
     * remove only this activity's callbacks.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    private ActivityNetDeatilBinding binding;
    private MWiFiListBean wifiBean;
    private TimestampViewModel viewModel;
    /**
     * Set once the animation page is shown; it stops a second animation start and switches back
     * handling to the exit dialog.
     */
    private boolean animationStarted = false;
    private String statusText = StringDecoder.decode("", "");
    private ConnectWifiBroadcastReceiver connectReceiver;
    private AlertDialog passwordDialog;
    private EditText passwordEdit;
    private AppCompatTextView cancelButton;
    private AppCompatTextView sureButton;
    private ExitDialogHelper exitDialog;
    /**
     * Last value seen from the connection-state LiveData, handed to the result screen when the
     * delayed jump runs.
     */
    boolean detectionEnabled = false;

    /**
     * Levels 0, 1 and 2 get their own label; any other level keeps the default set at the start.
     */
    private String getLevelText(int level) {
        String levelText = StringDecoder.decode("", "");
        if (level == 0) {
            levelText = StringDecoder.decode("", "");
        } else if (level == 1) {
            levelText = StringDecoder.decode("", "");
        } else if (level == 2) {
            levelText = StringDecoder.decode("", "");
        }
        return levelText;
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest: 7dp at density 1.5 gives 10.5 + 0.5 = 11
     * instead of truncating to 10.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Three paths: a saved network connects by its raw SSID, an encrypted unsaved one asks for a
     * password first, an open one connects with an empty password.
     */
    private void connectWifi(MWiFiListBean wiFiListBean) {
        if (wiFiListBean == null) {
            return;
        }
        // 已保存的网络直接连接
        if (wiFiListBean.isSaved()) {
            switchView();
            WifiHelper.connectSaved(wiFiListBean.getScanResult().SSID);
        } else if (wiFiListBean.isEncrypted()) {
            // The dialog layout is inflated again on every tap, and the fields are reassigned so
            // the listeners below use the newest views.
            View passLayout = LayoutInflater.from(this).inflate(R.layout.layout_wifi_password, null);
            passwordEdit = passLayout.findViewById(R.id.mWifiPassEt);
            cancelButton = passLayout.findViewById(R.id.cancelButton);
            sureButton = passLayout.findViewById(R.id.sureButton);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passwordDialog.dismiss();
                }
            });
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String password = passwordEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.show(StringDecoder.decode("", ""));
                        return;
                    }
                    // Empty input gets its own toast first; anything shorter than 8 characters,
                    // the minimum WPA passphrase length, is refused before switching views.
                    if(password.length() < 8) {
                        ToastUtils.show(StringDecoder.decode("", ""));
                        return;
                    }
                    switchView();
                    // switchView runs only after the password passes both checks; the SSID goes
                    // through formatSsid here, unlike the saved-network path.
                    WifiHelper.connect(SsidUtils.formatSsid(wiFiListBean.getScanResult().SSID), password, WifiHelper.getCipherType(wiFiListBean.getScanResult()));
                    passwordDialog.dismiss();
                }
            });
            passwordDialog = new AlertDialog.Builder(this)
                    .setView(passLayout)
                    .create();
            // Showing a dialog on a finishing activity can throw, so the dialog is only shown
            // while the activity is alive.
            if (!passwordDialog.isShowing() && !this.isFinishing()) {
                passwordDialog.show();
                Window window = passwordDialog.getWindow();
                int width = CContext.getContext().getResources().getDisplayMetrics().widthPixels;
                WindowManager.LayoutParams layoutParams = passwordDialog.getWindow().getAttributes();
                // The window is sized after show(): screen width minus 60dp, so 1080px at density
                // 3 gives 1080 - 180 = 900px, with the height kept.
                window.setLayout(width - dpToPx(this, 60), layoutParams.height);
            }
        } else {
            switchView();
            WifiHelper.connect(SsidUtils.formatSsid(wiFiListBean.getScanResult().SSID), "", WifiHelper.getCipherType(wiFiListBean.getScanResult()));
        }
    }

    private void startLottieAnimation() {
        // The background colour is applied on every call; only the animation start is guarded by
        // the flag.
        binding.bgRoot.setBackgroundColor(0xff4490ff);
        if (animationStarted) {
            return;
        }

        binding.lottieAnimView.setAnimation(StringDecoder.decode("", ""));
        binding.lottieAnimView.setImageAssetsFolder(StringDecoder.decode("", ""));
        binding.lottieAnimView.playAnimation();

        animationStarted = true;
    }

    private void switchView() {
        // A ViewSwitcher toggles between its two pages, so showNext runs only when the next page
        // is the animation layout; a repeat call would otherwise flip back to the details.
        if (binding.viewSwitcher.getNextView() instanceof ConstraintLayout) {
            binding.viewSwitcher.showNext();
            startLottieAnimation();
        }
        // Called from every connect path, so each connection attempt observes the state and posts
        // its own jump.
        observeAndScheduleJump();
    }


    private void observeAndScheduleJump() {
        // The observer is bound to this activity's lifecycle and stops receiving once it is
        // destroyed.
        WifiRepository.ConnectionStateHolder.getConnectionState().observe(NetDeatilActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isConnected) {
                // A null state counts as not connected.
                detectionEnabled = isConnected != null ? isConnected : false;
            }
        });

        // 8秒后跳转
        HandlerCompat.postDelayed(mainHandler, new Runnable() {
            @Override
            public void run() {
                // 跳转到结果界面
                NormResultActivity.start(NetDeatilActivity.this, detectionEnabled);
            }
        }, this, 8 * 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any view access below and in onDestroy.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_net_deatil);
        // wifiBean may be null; the detail views then keep their layout defaults and connectWifi
        // returns without doing anything.
        wifiBean = getIntent().getParcelableExtra(StringDecoder.decode("", ""));
        viewModel = ViewModelProviders.of(this).get(TimestampViewModel.class);

        binding.titleBar.title.setText(StringDecoder.decode("", ""));

        binding.titleBar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animationStarted) {
                    // A null event is fine here because onKeyDown returns in its back branch
                    // before using the event.
                    onKeyDown(KeyEvent.KEYCODE_BACK, null);
                } else {
                    finish();
                }
            }
        });
        if (wifiBean != null && wifiBean.getScanResult() != null) {
            // 检查时间戳是否过期
            boolean isExpired = viewModel.isExpired(wifiBean.getScanResult().SSID);
            // The detection banner shows only when the view model reports the stored timestamp for
            // this SSID as expired; the timestamp is written by the detection button below.
            binding.topDeteiton.setVisibility(isExpired ? View.VISIBLE : View.GONE);

            binding.wifiName.setText(StringDecoder.decode("", "") + wifiBean.getScanResult().SSID);
            binding.wifiLevel.setText(StringDecoder.decode("", "") + getLevelText(wifiBean.getLevel()));
            binding.jiamiTv.setText(StringDecoder.decode("", "") + StringDecoder.decode(wifiBean.isEncrypted() ? "" : "", ""));

            // Already-connected networks hide the connect button.
            binding.connectBtn.setVisibility(wifiBean.isConnected() ? View.GONE : View.VISIBLE);
        }

        binding.connectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectWifi(wifiBean);
            }
        });

        binding.jumpDetection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录新的时间戳
                if (wifiBean != null && wifiBean.getScanResult() != null) {
                    String ssid = wifiBean.getScanResult().SSID;
                    viewModel.recordTimestamp(ssid);
                }
                startActivity(new Intent(NetDeatilActivity.this, NetDetectionActivity.class));
                // Finishing removes this screen from the back stack once detection starts.
                finish();
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode("", ""));
        intentFilter.addAction(StringDecoder.decode("", ""));
        intentFilter.addAction(StringDecoder.decode("", ""));
        intentFilter.addAction(StringDecoder.decode("", ""));
        intentFilter.addAction(StringDecoder.decode("", ""));
        connectReceiver = new ConnectWifiBroadcastReceiver();
        // Registered for five actions; onDestroy must unregister it to pair with this call.
        registerReceiver(connectReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending result-screen jump so it cannot start after this activity is gone.
        mainHandler.removeCallbacksAndMessages(this);
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        LottieAnimationView lottieAnimView = binding.lottieAnimView;
        if (lottieAnimView != null) {
            lottieAnimView.cancelAnimation();
        }
        if (connectReceiver != null) {
            unregisterReceiver(connectReceiver);
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before any connection starts, back simply closes the screen.
        if (!animationStarted && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The exit dialog is created once and reused, with its listener replaced on every back
            // press.
            if (exitDialog == null) {
                exitDialog = new ExitDialogHelper();
            }
            exitDialog.setListener(new ExitDialogHelper.ExitDialogListener() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void cancel() {
                }
            });
            exitDialog.show(NetDeatilActivity.this);
            return true;
        }
        // Other keys go to the default handling when there is an event; a null event is reported
        // as handled.
        if (event != null) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
