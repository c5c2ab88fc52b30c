/*
 * Carries one scanned Wi-Fi network through the list and into the detail screen: the ScanResult
 * plus saved, connected, priority, signal level and secure flags. The Parcelable code writes and
 * reads these six fields in one fixed order, with booleans as single bytes, so writeToParcel and
 * the Parcel constructor must always change together. Several getters are aliases: getType and
 * setType use priority, getLevel reads signalLevel, and isEncrypted and hasPassword both read
 * secure.
 */
package com.jalrolin.tool.android.wifi;

import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * WiFi 列表条目：扫描结果及其已保存/已连接状态、优先级、信号等级和是否加密。
 * 作为 intent extra 传给详情页。
 */
public class MWiFiListBean extends BaseWifiData implements Parcelable {

    private ScanResult scanResult;
    private boolean saved;
    private boolean connected;
    // 2 已连接, 1 已保存, 0 其他
    private int priority;
    private int signalLevel;
    private boolean secure;

    public MWiFiListBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would shift
     * every later value. Any non-zero byte reads back as true.
     */
    protected MWiFiListBean(Parcel in) {
        scanResult = in.readParcelable(ScanResult.class.getClassLoader());
        saved = in.readByte() != 0;
        connected = in.readByte() != 0;
        priority = in.readInt();
        signalLevel = in.readInt();
        secure = in.readByte() != 0;
    }

    /**
     * Android calls this to rebuild beans from a Parcel, for example when a bean arrives as an
     * intent extra.
     */
    public static final Creator<MWiFiListBean> CREATOR = new Creator<MWiFiListBean>() {
        @Override
        public MWiFiListBean createFromParcel(Parcel in) {
            return new MWiFiListBean(in);
        }

        @Override
        public MWiFiListBean[] newArray(int size) {
            return new MWiFiListBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(scanResult, flags);
        // Each boolean is written as one byte, 1 for true and 0 for false, to match the readByte
        // calls in the constructor.
        dest.writeByte((byte) (saved ? 1 : 0));
        dest.writeByte((byte) (connected ? 1 : 0));
        dest.writeInt(priority);
        dest.writeInt(signalLevel);
        dest.writeByte((byte) (secure ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** 同 priority */
    public int getType() {
        return priority;
    }

    /**
     * Writes the same field as setPriority, so a type set here is what getPriority returns.
     */
    public void setType(int type) {
        this.priority = type;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
    }

    /** 同 signalLevel */
    public int getLevel() {
        return signalLevel;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    /** 同 secure */
    public boolean isEncrypted() {
        return secure;
    }

    /** 同 secure */
    public boolean hasPassword() {
        return secure;
    }
}
