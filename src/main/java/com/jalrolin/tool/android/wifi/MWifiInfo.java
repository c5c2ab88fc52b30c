/*
 * Holds the connected network's IP address, MAC address, subnet mask and name as strings, both for
 * data binding and for passing between screens. Each setter stores its value and then calls
 * notifyPropertyChanged with the matching BindingIds entry, and the matching getter carries
 * @Bindable, so bound views refresh. The Parcelable code writes and reads the four strings in one
 * fixed order.
 */
package com.jalrolin.tool.android.wifi;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.jalrolin.tool.android.common.BindingIds;

/**
 * 当前连接的 WiFi 信息：IP、MAC、子网掩码、名称。绑定到检测页，并作为 extra 传给结果页。
 */
public class MWifiInfo extends BaseObservable implements Parcelable {

    private String ipAddress;
    private String macAddress;
    private String subnetMask;
    private String wifiName;

    public MWifiInfo() {
    }

    /**
     * Reads in the same order that writeToParcel writes: IP, MAC, mask, then name.
     */
    protected MWifiInfo(Parcel in) {
        ipAddress = in.readString();
        macAddress = in.readString();
        subnetMask = in.readString();
        wifiName = in.readString();
    }

    public static final Creator<MWifiInfo> CREATOR = new Creator<MWifiInfo>() {
        @Override
        public MWifiInfo createFromParcel(Parcel in) {
            return new MWifiInfo(in);
        }

        @Override
        public MWifiInfo[] newArray(int size) {
            return new MWifiInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ipAddress);
        dest.writeString(macAddress);
        dest.writeString(subnetMask);
        dest.writeString(wifiName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Bindable
    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
        // Without this notify, bound views would keep showing the old IP until they rebind.
        notifyPropertyChanged(BindingIds.ipAddress);
    }

    @Bindable
    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
        notifyPropertyChanged(BindingIds.macAddress);
    }

    @Bindable
    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
        notifyPropertyChanged(BindingIds.subnetMask);
    }

    @Bindable
    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
        notifyPropertyChanged(BindingIds.wifiName);
    }
}
