/*
 * Runs a timed network-check screen. A background Timer sends eleven ticks, 450 ms apart, to a
 * main-thread Handler. The first tick starts the spinners, and each later tick swaps one spinner
 * for its title, while a bound view model and a wifi info object receive flags and addresses. A
 * separate frame animation shows its progress as a formatted fraction; when it ends, it opens the
 * detail screen with the collected wifi info and finishes this one. Back presses, from the key or
 * the on-screen button, go to a shared exit helper instead of closing the screen directly.
 */
package com.jalrolin.tool.android.wifi;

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

import com.jalrolin.tool.android.base_api.um.UmengEventTracker;
import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.common.StringDecoder;
import com.jalrolin.tool.android.common.databinding.ActivityNetDetectionBinding;
import com.jalrolin.tool.android.wifimaster.utils.PageExitHelper;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class NetDetectionActivity extends AppCompatActivity {
    private NetDetectionViewModel viewModel;
    private ActivityNetDetectionBinding binding;
    private MWifiInfo wifiInfo;
    private ValueAnimator animator;
    private ExitDialogHelper exitDialog;
    /**
     * Last tick index the timer sends; ticks run from 0 through maxTicks inclusive, so with 10
     * there are 11 ticks in all.
     */
    private int maxTicks = 10;
    /**
     * Written only from the Timer thread; each message copies the current value before it is
     * incremented.
     */
    private int tickCount = 0;
    
    private boolean paused = false;
    private boolean destroyed = false;
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is the tick number: 0 starts the spinners, 1 to 10 each stop one spinner
            // and reveal its title, and Integer.MAX_VALUE is the companion message sent alongside
            // every tick.
            switch (msg.what) {
                case 0:
                    // One Animation instance is shared by all six views, so they rotate in step.
                    Animation loadingAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.animation_ratate);
                    binding.loading1.startAnimation(loadingAnimation);
                    binding.loading2.startAnimation(loadingAnimation);
                    binding.loading3.startAnimation(loadingAnimation);
                    binding.loadingIp.startAnimation(loadingAnimation);
                    binding.loadingMac.startAnimation(loadingAnimation);
                    binding.loadingtask.startAnimation(loadingAnimation);
                    break;
                case 1:
                    if (binding.loading1.getAnimation() != null) {
                        binding.loading1.clearAnimation();
                    }
                    binding.loading1.setVisibility(View.INVISIBLE);
                    binding.title1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (binding.loading2.getAnimation() != null) {
                        binding.loading2.clearAnimation();
                    }
                    binding.loading2.setVisibility(View.INVISIBLE);
                    binding.title2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (binding.loading3.getAnimation() != null) {
                        binding.loading3.clearAnimation();
                    }
                    binding.loading3.setVisibility(View.INVISIBLE);
                    binding.title3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    if (binding.loading4.getAnimation() != null) {
                        binding.loading4.clearAnimation();
                    }
                    binding.loading4.setVisibility(View.INVISIBLE);
                    binding.title4.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    if (binding.loading5.getAnimation() != null) {
                        binding.loading5.clearAnimation();
                    }
                    binding.loading5.setVisibility(View.INVISIBLE);
                    binding.title5.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    if (binding.loading6.getAnimation() != null) {
                        binding.loading6.clearAnimation();
                    }
                    binding.loading6.setVisibility(View.INVISIBLE);
                    binding.title6.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    if (binding.loading7.getAnimation() != null) {
                        binding.loading7.clearAnimation();
                    }
                    binding.loading7.setVisibility(View.INVISIBLE);
                    binding.title7.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    if (binding.loadingIp.getAnimation() != null) {
                        binding.loadingIp.clearAnimation();
                    }
                    binding.loadingIp.setVisibility(View.INVISIBLE);
                    binding.titleIp.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    // Tick 9 also turns the view model's loading flag off.
                    viewModel.isLoading.setValue(false);
                    if (binding.loadingMac.getAnimation() != null) {
                        binding.loadingMac.clearAnimation();
                    }
                    binding.loadingMac.setVisibility(View.INVISIBLE);
                    binding.titleMac.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    // Tick 10, the last one, also clears the connected flag.
                    viewModel.isConnected.setValue(false);
                    if (binding.loadingtask.getAnimation() != null) {
                        binding.loadingtask.clearAnimation();
                    }
                    binding.loadingtask.setVisibility(View.INVISIBLE);
                    binding.titletask.setVisibility(View.VISIBLE);
                    break;
                case Integer.MAX_VALUE:
                    // compares the tick number carried by the message before incrementing it
                    if (msg.arg1++ >= maxTicks) {
                        // With maxTicks 10, only tick 10 passes: arg1 9 gives 9 >= 10, false, and
                        // arg1 10 gives true, so the flag is cleared once, on the final tick.
                        viewModel.isWifiEnabled.setValue(false);
                    }
                    break;
                
            }
        }
        
    };
    
    /**
     * The isFinishing guard stops the detail screen from opening after this activity has already
     * started finishing, for example through the exit path.
     */
    private void finishWithDetail() {
        if(!isFinishing()){
            NetDetectionDetailActivity.start(this,wifiInfo);
            finish();
        }
    }
    
    Timer timer = null;
    private TimerTask timerTask;
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        // Cancelling the timer stops further ticks from being posted to the handler once the views
        // are gone.
        if (timer != null) {
            timer.cancel();
        }
        if(timerTask != null){
            timerTask.cancel();
        }
        
    }
    
    private void startTimer() {
        // Reuses an existing Timer, but each call still builds a fresh TimerTask.
        if (timer == null) {
            timer = new Timer();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Two messages per tick: one with the tick as what, then an Integer.MAX_VALUE
                // message carrying the same tick in arg1. A new Message is needed for the second
                // because a sent message belongs to the queue.
                Message msg = new Message();
                msg.what = tickCount;
                uiHandler.sendMessage(msg);
                
                msg = new Message();
                msg.what = Integer.MAX_VALUE;
                msg.arg1 = tickCount;
                uiHandler.sendMessage(msg);
                // Example: after the run that sends tick 10, tickCount becomes 11, which exceeds
                // maxTicks, so the timer is cancelled and no twelfth run happens.
                tickCount++;
                if (tickCount > maxTicks) {
                    timer.cancel();
                }
            }
        };
        // A zero initial delay delivers tick 0 at once; the last tick, 10, comes about 4500 ms
        // later.
        timer.schedule(timerTask, 0, 450);
    }
    
    protected void setupViews(@Nullable Bundle savedInstanceState) {
        // Binding and view model must be assigned before startTimer, because the handler
        // dereferences both from the first tick on.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_net_detection);
        viewModel = ViewModelProviders.of(this).get(NetDetectionViewModel.class);
        wifiInfo = new MWifiInfo();
        binding.setViewModel(viewModel);
        binding.setWifiInfo(wifiInfo);
        binding.setLifecycleOwner(this);

        // Passes a null event, which onKeyDown treats the same as the back key.
        binding.back.setOnClickListener(v -> {
            onKeyDown(KeyEvent.KEYCODE_BACK, null);
        });
        
        
        startTimer();
        // wifiInfo must exist before this call: loadWifiInfo fills it in place, and the binding
        // already holds the same object.
        loadWifiInfo();
        binding.loadingAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            
            }
    
            @Override
            public void onAnimationEnd(Animator animation) {
                // The detail screen receives wifiInfo as filled by loadWifiInfo.
                finishWithDetail();
                
                WifiCacheUtils.saveTimestamp(StringDecoder.decode("", ""));
            }
    
            @Override
            public void onAnimationCancel(Animator animation) {
    
            }
    
            @Override
            public void onAnimationRepeat(Animator animation) {
    
            }
        });
        binding.loadingAnimation.setImageAssetsFolder(StringDecoder.decode("", ""));
        binding.loadingAnimation.setAnimation(StringDecoder.decode("", ""));
        
        binding.loadingAnimation.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Any failure while formatting is swallowed, so a single frame update cannot crash
                // the animation.
                try {
                    float fraction = animation.getAnimatedFraction();
                    DecimalFormat df = new DecimalFormat(StringDecoder.decode("", ""));
                    binding.tvProcess.setText(df.format(fraction));
                } catch (Exception e) {
                
                }
            }
        });
        binding.loadingAnimation.playAnimation();

        UmengEventTracker.onEvent(StringDecoder.decode("", ""));
    }
    
   
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews(savedInstanceState);
    }

    private void loadWifiInfo() {
        try {
            // If any lookup throws, the remaining setters are skipped and the view model is not
            // updated, though fields already set stay on the shared wifiInfo.
            String mac = WifiHelper.getMacAddress(this);
            String ip = WifiHelper.getIpAddress(this);
            wifiInfo.setIpAddress(ip);
            wifiInfo.setMacAddress(mac);
            wifiInfo.setSubnetMask(StringDecoder.decode("", ""));
            wifiInfo.setWifiName( WifiHelper.getWifiName(this));
            viewModel.wifiInfo.setValue(wifiInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The tracking event fires for every key, before the key code is checked.
        UmengEventTracker.onEvent(StringDecoder.decode("", ""));
        // A null event means the call came from the on-screen back button. Both that case and the
        // back key are consumed and routed to the exit helper, so the activity is not finished
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK||event == null) {
            PageExitHelper.handleExit(StringDecoder.decode("", ""));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
