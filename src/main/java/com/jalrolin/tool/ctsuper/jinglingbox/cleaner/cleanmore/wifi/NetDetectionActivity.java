/*
 * Runs a timed network-check screen. initView binds the layout to a NetDetectionViewModel and an
 * MWifiInfo, then fills that info from WifiHelper. A Timer thread ticks every 450 ms and posts
 * messages to a main-thread Handler, which swaps each row's spinner for its title in turn and
 * clears view-model flags as their ticks arrive. Separately, the loading animation drives a
 * percentage label. When that animation ends, the screen opens NetDetectionDetailActivity with the
 * collected wifi info and finishes, and back presses are swallowed with a toast until then.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.jalrolin.tool.android.base_api.um.EventReporter;
import com.jalrolin.tool.android.common.databinding.ActivityNetDetectionBinding;
import com.jalrolin.tool.android.wifi.MWifiInfo;
import com.jalrolin.tool.android.wifi.NetDetectionDetailActivity;
import com.jalrolin.tool.android.wifi.NetDetectionViewModel;
import com.jalrolin.tool.android.wifi.WifiHelper;
import com.jalrolin.tool.android.wifimaster.utils.ToastHelper;
import com.jalrolin.tool.ctsuper.jinglingbox.R;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class NetDetectionActivity extends AppCompatActivity {

    private ActivityNetDetectionBinding binding;
    private NetDetectionViewModel viewModel;
    private MWifiInfo wifiInfo;
    private WifiDetectTask detectTask;
    private ValueAnimator animator;
    /**
     * Highest tick number the timer posts: ticks 0 through 10 are sent, and the network flag drops
     * once a tick reaches this value.
     */
    private int maxCount = 10;
    /**
     * Read and advanced only on the Timer thread and copied into each message, so the handler
     * never reads this field directly.
     */
    private int tickCount = 0;
    private boolean isConnected = false;
    private boolean isRunning = false;

    protected void initView(Bundle savedInstanceState) {
        // The binding must exist before the view model and wifi info are attached to it;
        // setLifecycleOwner below is what lets LiveData-bound views refresh on their own.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_net_detection);
        viewModel = ViewModelProviders.of(this).get(NetDetectionViewModel.class);
        wifiInfo = new MWifiInfo();
        binding.setViewModel(viewModel);
        binding.setWifiInfo(wifiInfo);
        binding.setLifecycleOwner(this);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        });
        // The first tick fires with zero delay, so the case 0 rotations start as soon as the main
        // thread handles that message.
        startTimer();
        fillWifiInfo();

        // The listener given here is the only path in this class to the detail screen, through its
        // end callback.
        binding.loadingAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // finishToDetail checks isFinishing, so a repeated end callback cannot open the
                // detail screen twice; the event is recorded after the navigation call.
                finishToDetail();
                EventTracker.record("netdetection");

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        binding.loadingAnimation.setImageAssetsFolder("detection/images");
            binding.loadingAnimation.setAnimation("detection/data.json");

        binding.loadingAnimation.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Any failure while formatting or setting the text is dropped, so one bad frame
                // does not stop later updates.
                try{
                    // The fraction runs from 0 to 1 and the "0%" pattern prints it as a whole
                    // percent, for example 0.456 becomes "46%".
                    float currentValue = animation.getAnimatedFraction();
                    DecimalFormat df = new DecimalFormat("0%");
                    binding.tvProcess.setText(df.format(currentValue) + "");
                }catch (Exception e){

                }

            }
        });

        binding.loadingAnimation.playAnimation();
        EventReporter.onEvent("netdetector_loading_show");
    }
    /**
     * Built in a field initializer, which runs on the main thread, with the no-argument
     * constructor, so it is bound to the main looper; that is how the Timer thread reaches views
     * safely through messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // msg.what carries the tick number: 0 starts the rotations, 1 to 10 each stop one
            // spinner and show its title, and Integer.MAX_VALUE is the companion message posted
            // with every tick.
            switch (msg.what) {
                case 0:
                    // One Animation instance is shared by six views, so they rotate in step.
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.animation_ratate);
                    binding.loading1.startAnimation(animation);
                    binding.loading2.startAnimation(animation);
                    binding.loading3.startAnimation(animation);
                    binding.loadingIp.startAnimation(animation);
                    binding.loadingMac.startAnimation(animation);
                    binding.loadingtask.startAnimation(animation);
                    break;
                case 1:
                    if (binding.loading1.getAnimation() != null){
                        binding.loading1.clearAnimation();
                    }
                    binding.loading1.setVisibility(View.INVISIBLE);
                    binding.title1.setVisibility(View.VISIBLE);

                    break;
                case 2:
                    if (binding.loading2.getAnimation() != null){
                        binding.loading2.clearAnimation();
                    }
                    binding.loading2.setVisibility(View.INVISIBLE);
                    binding.title2.setVisibility(View.VISIBLE);

                    break;
                case 3:
                    if (binding.loading3.getAnimation() != null){
                        binding.loading3.clearAnimation();
                    }
                    binding.loading3.setVisibility(View.INVISIBLE);
                    binding.title3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    if (binding.loading4.getAnimation() != null){
                        binding.loading4.clearAnimation();
                    }
                    binding.loading4.setVisibility(View.INVISIBLE);
                    binding.title4.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    if (binding.loading5.getAnimation() != null){
                        binding.loading5.clearAnimation();
                    }
                    binding.loading5.setVisibility(View.INVISIBLE);
                    binding.title5.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    if (binding.loading6.getAnimation() != null){
                        binding.loading6.clearAnimation();
                    }
                    binding.loading6.setVisibility(View.INVISIBLE);
                    binding.title6.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    if (binding.loading7.getAnimation() != null){
                        binding.loading7.clearAnimation();
                    }
                    binding.loading7.setVisibility(View.INVISIBLE);
                    binding.title7.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    if (binding.loadingIp.getAnimation() != null){
                        binding.loadingIp.clearAnimation();
                    }
                    binding.loadingIp.setVisibility(View.INVISIBLE);
                    binding.titleIp.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    // isLoading and isConnected turn false only when ticks 9 and 10 arrive, after all
                    // earlier rows have switched.
                    viewModel.isLoading.setValue(false);
                    if (binding.loadingMac.getAnimation() != null){
                        binding.loadingMac.clearAnimation();
                    }
                    binding.loadingMac.setVisibility(View.INVISIBLE);
                    binding.titleMac.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    viewModel.isConnected.setValue(false);
                    if (binding.loadingtask.getAnimation() != null){
                        binding.loadingtask.clearAnimation();
                    }
                    binding.loadingtask.setVisibility(View.INVISIBLE);
                    binding.titletask.setVisibility(View.VISIBLE);
                    break;
                case Integer.MAX_VALUE:
                    // arg1 holds the tick number and the post-increment compares its old value, so
                    // isWifiEnabled becomes false only on the final tick: 10 >= 10.
                    if (msg.arg1++ >= maxCount){
                        viewModel.isWifiEnabled.setValue(false);
                    }

            }
        }
    };

    /**
     * Hands the same MWifiInfo instance that fillWifiInfo filled to the detail screen, then
     * finishes this one.
     */
    private void finishToDetail() {
        if (isFinishing() == false){
            NetDetectionDetailActivity.start(this, wifiInfo);
            finish();
        }
    }

    Timer timer = null;
    private TimerTask timerTask;
    /**
     * Each run posts two messages, the tick number and then Integer.MAX_VALUE carrying it in arg1,
     * and advances the count. With maxCount 10 this gives ticks 0 to 10, and the timer is
     * cancelled after the eleventh run, about 4.5 s after start.
     */
    private void startTimer() {
        // An existing Timer is reused; java.util.Timer refuses new tasks once cancelled, so this
        // call works only before the first cancel.
        if(timer == null){
            timer = new Timer();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // A fresh Message is built for each send, because a Message already queued cannot
                // be sent again.
                Message msg = new Message();
                msg.what = tickCount;
                handler.sendMessage(msg);

                msg = new Message();
                msg.what = Integer.MAX_VALUE;
                msg.arg1  = tickCount;
                handler.sendMessage(msg);

                tickCount++;
                // The cancel runs on the timer thread itself, after the tick 10 messages are
                // already queued.
                if (tickCount > maxCount){
                    timer.cancel();
                }
            }
        };

        timer.schedule(timerTask,0,450);
    }

    private void fillWifiInfo() {
        try {
            // An exception from any lookup skips the remaining setters and the LiveData update;
            // fields set before it stay on wifiInfo.
            String mac = WifiHelper.getMacAddress(this);
            String ip = WifiHelper.getIpAddress(this);
            wifiInfo.setIpAddress(ip);
            wifiInfo.setMacAddress(mac);
            // The subnet mask is a fixed value, not read from the device.
            wifiInfo.setSubnetMask( "255.255.255.0");
            wifiInfo.setWifiName(WifiHelper.getWifiName(this));
            // The view model is updated only after every field has been set.
            viewModel.wifiInfo.setValue(wifiInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, but messages already queued on the handler are not
        // removed and still run.
        super.onDestroy();

        if (detectTask != null){
            detectTask.cancel();
        }

        if (timer != null){
            timer.cancel();
        }
        if (timerTask != null){
            timerTask.cancel();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        EventReporter.onEvent("netdetector_icon_back_click");
        if (keyCode == KeyEvent.KEYCODE_BACK || event == null) {

            ToastHelper.show("正在工作中，请勿退出");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
