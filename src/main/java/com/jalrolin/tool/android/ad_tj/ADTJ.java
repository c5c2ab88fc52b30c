/*
 * Reports ad lifecycle events (request, fill, show, close, click and failure, plus a separate
 * click under AD_DOUYIN) to a backend and to UmUtils analytics. Each public method builds a new
 * map tagged with one of the event constants, adds the placement and network identifiers, and may
 * add a timestamp and the ad info as JSON. It then hands the map to doReq, which posts it through
 * the shared NetManager and later forwards the response body to UmUtils on the UI thread. Most
 * methods check a GlobalConfig switch first and skip the backend report when it is off.
 */
package com.jalrolin.tool.android.ad_tj;

import android.text.TextUtils;

import com.jalrolin.tool.android.base_api.um.UmUtils;
import com.jalrolin.tool.android.base_api_net.base_api_bean.NATAdInfo;
import com.jalrolin.tool.android.base_api_net.utils.GsonUtils;
import com.jalrolin.tool.android.common.LogUtil;
import com.jalrolin.tool.android.common.StringDecoder;
import com.jalrolin.tool.android.pl190.host668.CContext;
import com.jalrolin.tool.android.pl190.host668.GlobalConfig;
import com.jalrolin.tool.android.pl190.host668.HandleUtils;
import com.jalrolin.tool.android.pl190.host668.NetManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ADTJ {


    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Event tags; each map built below carries exactly one of them to mark which event it reports.
     */
    private static final String AD_REQUEST = StringDecoder.decode("", "");
    private static final String AD_FULL = StringDecoder.decode("", "");
    private static final String AD_SHOW = StringDecoder.decode("", "");
    private static final String AD_CLOSE = StringDecoder.decode("", "");
    private static final String AD_CLICK = StringDecoder.decode("", "");
    private static final String AD_REQUEST_FAILED = StringDecoder.decode("", "");

    /**
     * Used only by callDouYinClick, in place of AD_CLICK.
     */
    private static final String AD_DOUYIN = StringDecoder.decode("", "");

    /**
     * 网络请求类
     */
    public static NetManager netManager;

    static {
        // Taken once when the class loads, so every report shares one NetManager; the field is
        // public and not final, so reassigning it changes where all later reports go.
        netManager = NetManager.getInstance();
    }


    /**
     * Reports a click under the AD_DOUYIN tag instead of AD_CLICK, gated by
     * GlobalConfig.logDouyin; no ad info or timestamp is attached.
     */
    public static void callDouYinClick(String adSource, String placement) {
        if (!GlobalConfig.logDouyin) {
            return;
        }
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put(StringDecoder.decode("", ""), AD_DOUYIN);
        jsonParams.put(StringDecoder.decode("", ""), placement);
        jsonParams.put(StringDecoder.decode("", ""), adSource);

        doReq(placement, jsonParams);
    }

    /**
     * Sends one report asynchronously: doAdPost returns before the request completes, and the
     * callback methods run later on an OkHttp worker thread, not on the caller's thread.
     */
    private static void doReq(String placement, Map<String, Object> jsonParams) {
        LogUtil.log(TAG, StringDecoder.decode("", "") + jsonParams.toString());
        netManager.doAdPost(CContext.getApplication(), StringDecoder.decode("", ""),
                jsonParams,
                new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        StringDecoder.decode("", "");
                        new StringBuilder()
                                .append(StringDecoder.decode("", "")).append(e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() consumes the response body, so it can be read only once; the
                        // text is kept in a final local so the UI runnable can use it.
                        final String string = response.body().string();
                        StringDecoder.decode("", "");
                        new StringBuilder()
                                .append(StringDecoder.decode("", "")).append(string);

                        // The UmUtils event is raised on the UI thread rather than on the OkHttp
                        // worker that delivers onResponse.
                        HandleUtils.runUI(new Runnable() {
                            @Override
                            public void run() {
                                // Any exception while building or sending the analytics event is
                                // printed and swallowed, so it cannot escape the UI-thread
                                // runnable.
                                try {

                                    Map<String, Object> jsonParams = new HashMap<>();
                                    jsonParams.put(StringDecoder.decode("", ""), string);
                                    UmUtils.onEvent(StringDecoder.decode("", ""), jsonParams);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                    }
                });
    }


    /**
     * Click report gated by GlobalConfig.logClick; natAdInfo is optional, and when it is null its
     * JSON entry is left out of the map.
     */
    public static void onAdClick(String networkfirm, String placement, NATAdInfo natAdInfo) {
        if (!GlobalConfig.logClick) {
            return;
        }
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put(StringDecoder.decode("", ""), AD_CLICK);
        jsonParams.put(StringDecoder.decode("", ""), placement);
        jsonParams.put(StringDecoder.decode("", ""), networkfirm);

        if (natAdInfo != null) {
            jsonParams.put(StringDecoder.decode("", ""), GsonUtils.toJson(natAdInfo));
        }

        doReq(placement, jsonParams);

    }

    /**
     * Same shape as onAdClick, but tagged AD_CLOSE and gated by logClose.
     */
    public static void onAdClose(String networkfirm, String placement, NATAdInfo natAdInfo) {
        if (!GlobalConfig.logClose) {
            return;
        }
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put(StringDecoder.decode("", ""), AD_CLOSE);
        jsonParams.put(StringDecoder.decode("", ""), placement);
        jsonParams.put(StringDecoder.decode("", ""), networkfirm);

        if (natAdInfo != null) {
            jsonParams.put(StringDecoder.decode("", ""), GsonUtils.toJson(natAdInfo));
        }

        doReq(placement, jsonParams);

    }

    /**
     * Failure report; unlike click and close it takes the local AdINfo bean instead of NATAdInfo,
     * and it adds no timestamp.
     */
    public static void onAdFail(String networkfirm, String placement, AdINfo natAdInfo) {
        if (!GlobalConfig.logRequestFailed) {
            return;
        }
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put(StringDecoder.decode("", ""), AD_REQUEST_FAILED);
        jsonParams.put(StringDecoder.decode("", ""), placement);
        jsonParams.put(StringDecoder.decode("", ""), networkfirm);

        if (natAdInfo != null) {
            jsonParams.put(StringDecoder.decode("", ""), GsonUtils.toJson(natAdInfo));
        }

        doReq(placement, jsonParams);
    }

    public static void onAdFull(String networkfirm, String placement, AdINfo natAdInfo) {
        if (!GlobalConfig.logFull) {
            return;
        }
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put(StringDecoder.decode("", ""), AD_FULL);
        jsonParams.put(StringDecoder.decode("", ""), placement);
        jsonParams.put(StringDecoder.decode("", ""), networkfirm);
        // Current time in milliseconds, sent as a decimal string; for example, a long of 12345
        // becomes the text "12345".
        jsonParams.put(StringDecoder.decode("", ""), System.currentTimeMillis() + "");

        if (natAdInfo != null) {
            jsonParams.put(StringDecoder.decode("", ""), GsonUtils.toJson(natAdInfo));
        }

        doReq(placement, jsonParams);
    }

    public static void onAdReq(String networkfirm, String placement, AdINfo natAdInfo) {
        // The UmUtils request count runs before the logRequest check, so it still happens when
        // backend reporting is off; a null or empty placement skips it.
        if(!TextUtils.isEmpty(placement)){
            try{
               UmUtils.onEventAdRequest(placement);
            }catch (Exception e){
               e.printStackTrace();
            }
        }

        if (!GlobalConfig.logRequest) {
            return;
        }
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put(StringDecoder.decode("", ""), AD_REQUEST);
        jsonParams.put(StringDecoder.decode("", ""), placement);
        jsonParams.put(StringDecoder.decode("", ""), networkfirm);
        jsonParams.put(StringDecoder.decode("", ""), System.currentTimeMillis() + "");

        if (natAdInfo != null) {
            jsonParams.put(StringDecoder.decode("", ""), GsonUtils.toJson(natAdInfo));
        }

        doReq(placement, jsonParams);
    }

    /**
     * The only report without a GlobalConfig switch, so it is posted on every call.
     */
    public static void onAdShow(String networkfirm, String placement, NATAdInfo natAdInfo) {

        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put(StringDecoder.decode("", ""), AD_SHOW);
        jsonParams.put(StringDecoder.decode("", ""), placement);
        jsonParams.put(StringDecoder.decode("", ""), networkfirm);
        jsonParams.put(StringDecoder.decode("", ""), System.currentTimeMillis() + "");

        if (natAdInfo != null) {
            jsonParams.put(StringDecoder.decode("", ""), GsonUtils.toJson(natAdInfo));
        }

        doReq(placement, jsonParams);

        // Unlike onAdReq, the UmUtils show count runs after the backend post; its exceptions are
        // printed and swallowed so they never reach the caller.
        if(!TextUtils.isEmpty(placement)){
            try{
                UmUtils.onEventAdShow(placement);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
}
