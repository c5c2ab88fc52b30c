/*
 * Shows Wi-Fi status in a header view and nearby networks in a list, fed by a view model and a
 * broadcast receiver. setupViews binds both views to their data, registers the receiver and starts
 * the first load. Receiver callbacks then switch the header status and list state, and view model
 * results arrive through showData. The shared flags wifiOpen and hasWifiResults together pick the
 * state passed to updateState.
 */
package com.jalrolin.tool.android.wifi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.common.StringDecoder;
import com.jalrolin.tool.android.common.databinding.FragmentNewwifiListBinding;
import com.jalrolin.tool.android.pl190.host668.GlobalConfig;
import com.jalrolin.tool.android.pl190.host668.HandleUtils;
import com.jalrolin.tool.android.pl190.host668.SharedPreUtils;
import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.wifi.BaseMvvmFragment;
import com.umeng.commonsdk.statistics.common.MLog;

import java.util.List;

public class WifiListFragment extends BaseMvvmFragment<FragmentNewwifiListBinding, NewWifiListViewModel, MWiFiListBean> implements NewWifiReceiver.WifiEventListener {
    private static final String TAG = WifiListFragment.class.getName();

    private WifiHeaderData headerData;
    private WifiListDataSource listData;
    private NewWifiReceiver wifiReceiver;
    /**
     * True when the last data given to showData held at least one network; false for null or empty
     * data.
     */
    public boolean hasWifiResults = false;
    /**
     * Set by the open and close callbacks, and forced to true by showData whenever results exist.
     */
    boolean wifiOpen = false;

    private static WifiListFragment sInstance;
    /**
     * Negative dialog button: stores a true boolean flag in SharedPreUtils.
     */
    private static void dismissPrompt(DialogInterface dialog, int which) {
        SharedPreUtils.getInstance().putBoolean(StringDecoder.decode("", ""), true);
    }

    private void openWifiSettings(DialogInterface dialog, int which) {
        WifiUtils.openWifiSettings(requireActivity());
    }

    public static WifiListFragment getInstance() {
        if (sInstance == null) {
            sInstance = new WifiListFragment();
        }
        return sInstance;
    }

    /**
     * Registers a receiver on the host activity for three intent actions, forwarding its events to
     * this fragment's listener methods; getActivity must be non-null here.
     */
    private void registerWifiReceiver() {

        wifiReceiver = new NewWifiReceiver();
        wifiReceiver.setListener(this);
        IntentFilter intentFilter = new IntentFilter();


        intentFilter.addAction(StringDecoder.decode("", ""));
        intentFilter.addAction(StringDecoder.decode("", ""));

        intentFilter.addAction(StringDecoder.decode("", ""));

        getActivity().registerReceiver(this.wifiReceiver, intentFilter);
    }

    @Override
    public void onWifiConnected() {
        viewModel.refresh();
        binding.homeHeaderView.setStatus(WifiHeadStatus.WIFI_CONNECT);
    }

    @Override
    public void onWifiClosed() {
        // Clearing wifiOpen keeps the list in the closed state on later showData calls until
        // results arrive again.
        wifiOpen = false;
        binding.recycleList.setStatus(WifiStatus.WIFI_CLOAS);
        binding.homeHeaderView.setWiFiOpen(false);


        binding.recycleList.updateState(false, hasWifiResults);
    }

    @Override
    public void onMobileConnected() {
        binding.homeHeaderView.setStatus(WifiHeadStatus.MOBITLE_CONNECT);
    }

    @Override
    public void onNoNetwork() {
        binding.homeHeaderView.setStatus(WifiHeadStatus.ALL_DIS);
    }

    @Override
    public void onWifiOpened() {
        wifiOpen = true;
        // The refresh is posted through HandleUtils to run 3000 ms later, while the list state
        // below is updated at once.
        MLog.e(StringDecoder.decode("", ""));
        HandleUtils.postDelay(new Runnable() {

            @Override
            public void run() {
                viewModel.refresh();
            }
        }, 3000L);
        binding.recycleList.setStatus(WifiStatus.WIFI_OPEN);
        binding.homeHeaderView.setWiFiOpen(true);


        binding.recycleList.updateState(true, hasWifiResults);
    }

    @Override
    protected String getFragmentTag() {
        return WifiListFragment.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newwifi_list;
    }

    @Override
    public void showData(List<MWiFiListBean> data, boolean isFinished) {
        if (data != null) {
            // For example, a list of two networks sets hasWifiResults to true; an empty list sets
            // it to false but is still passed to the list data.
            hasWifiResults = data.size() != 0;

            listData.setWifiList(data);
            binding.recycleList.setData(listData);
        } else {
            // Null data leaves the list data as it was and only clears the results flag.
            hasWifiResults = false;
        }

        // Results can only arrive while Wi-Fi is on
        if (hasWifiResults && !wifiOpen) {
            wifiOpen = true;
        }
        binding.recycleList.updateState(wifiOpen, hasWifiResults);
    }

    @Override
    protected void setupViews() {
        WifiHeaderData header = new WifiHeaderData();

        binding.homeHeaderView.setData(header);

        listData = new WifiListDataSource();
        binding.recycleList.setData(listData);


        // The receiver is registered before the first load, so Wi-Fi events during loading reach
        // the callbacks.
        registerWifiReceiver();
        viewModel.loadData();

        header.getClickEvent().observe(getViewLifecycleOwner(), new Observer<Object>() {

            @Override
            public void onChanged(Object object) {
                binding.homeHeaderView.refresh();
            }
        });
        binding.mNestedScrollView.setFocusable(true);
        binding.mNestedScrollView.setFocusableInTouchMode(true);
        binding.mNestedScrollView.requestFocus();


        // The prompt is shown until the user declines it once
        if (SharedPreUtils.getInstance().getBoolean(StringDecoder.decode("", ""), false)) {
            return;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(requireActivity());
        alert.setTitle(StringDecoder.decode("", ""));

        alert.setMessage(StringDecoder.decode("", ""));
        // The positive button opens the Wi-Fi settings without storing the flag, so the prompt
        // appears again on the next setupViews call.
        alert.setPositiveButton(StringDecoder.decode("", ""), (dialog, which) -> {

            openWifiSettings(dialog, which);
        });
        alert.setNegativeButton(StringDecoder.decode("", ""), (dialog, which) -> {

            dismissPrompt(dialog, which);
        });
        // Back press and outside touches cannot dismiss the dialog, so one of the two buttons must
        // be chosen.
        alert.setCancelable(false);
        alert.show();
    }


    @Override
    public NewWifiListViewModel createViewModel() {
        return ViewModelProviders.of(this).get(NewWifiListViewModel.class);
    }

    /**
     * Only sets the connected status; when Wi-Fi is not connected, the header keeps its current
     * status.
     */
    public void refreshStatus() {
        if (WifiUtils.isWifiConnected(getContext())) {
            binding.homeHeaderView.setStatus(WifiHeadStatus.WIFI_CONNECT);
        }
    }

    /**
     * Requires registerWifiReceiver to have run, since wifiReceiver is used without a null check;
     * the listener is cleared before unregistering.
     */
    public void unregisterWifiReceiver() {
        this.wifiReceiver.setListener(null);
        getActivity().unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterWifiReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from the header refresh or onRefreshHook is caught and ignored, so the
        // keep-alive step below still runs.
        try {
            binding.homeHeaderView.refresh();
            onRefreshHook();
        } catch (Exception ex) {

        }
        if (GlobalConfig.keepalive_icon && viewModel != null) {
            viewModel.handleKeepAliveIcon(getActivity());
        }
    }

    /**
     * Does nothing here; it is called from onResume after the header refresh and may be
     * overridden.
     */
    public void onRefreshHook() {

    }
}
