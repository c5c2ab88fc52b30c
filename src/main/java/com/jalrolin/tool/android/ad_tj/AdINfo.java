/*
 * Holds the details of one ad event as seven String fields, each with a plain getter and setter,
 * and all null until they are set. ADTJ serializes instances with GsonUtils for its failure, fill
 * and request reports.
 */
package com.jalrolin.tool.android.ad_tj;

import com.jalrolin.tool.android.common.StringDecoder;

public class AdINfo {
    private String adSourceId;
    private String networkPlacementId;
    private String mNetworkFirmId;
    private String message;

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public String getPlacement() {
        return placement;
    }

    public String getType() {
        return type;
    }

    public String getmNetworkFirmId() {
        return mNetworkFirmId;
    }

    /**
     * These three fields sit among the accessors but behave like the other four; declaration order
     * affects no method here.
     */
    private String code;
    private String placement;
    private String type;

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNetworkPlacementId(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setmNetworkFirmId(String mNetworkFirmId) {
        this.mNetworkFirmId = mNetworkFirmId;
    }


    @Override
    public String toString() {
        // Builds text in the order type, placement, code, message, adSourceId, networkPlacementId,
        // mNetworkFirmId, with each value followed by a quote and a closing brace at the end;
        // string concatenation prints any unset field as null.
        return StringDecoder.decode("", "") + type + '\'' + StringDecoder.decode("", "") + placement + '\'' + StringDecoder.decode("", "") + code + '\'' + StringDecoder.decode("", "") + message + '\'' + StringDecoder.decode("", "") + adSourceId + '\'' + StringDecoder.decode("", "") + networkPlacementId + '\'' + StringDecoder.decode("", "") + mNetworkFirmId + '\'' + '}';
    }
}
