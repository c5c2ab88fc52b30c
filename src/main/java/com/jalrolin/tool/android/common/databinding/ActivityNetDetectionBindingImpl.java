/*
 * Fills in ActivityNetDetectionBinding and binds three text views to an MWifiInfo. The constructor
 * maps 27 views and marks the binding dirty. setWifiInfo registers the object in observable slot
 * 0, so its property changes come back through onFieldChange, while setViewModel only stores the
 * model. Each setter sets its own dirty bit and requests a rebind. executeBindings reads and
 * clears the bits under the lock, then copies ipAddress, macAddress and wifiName into titleIp,
 * titleMac and titletask when the info or a full invalidation is dirty.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrolin.tool.android.common.BindingIds;
import com.jalrolin.tool.android.common.R;
import com.jalrolin.tool.android.wifi.MWifiInfo;
import com.jalrolin.tool.android.wifi.NetDetectionViewModel;

public class ActivityNetDetectionBindingImpl extends ActivityNetDetectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes: slot 0 is the root and slots 1 to 26 come from the id table, in the order
        // the private constructor casts them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.bottomBar, 2);
        sViewsWithIds.put(R.id.cl, 3);
        sViewsWithIds.put(R.id.loading1, 4);
        sViewsWithIds.put(R.id.loading2, 5);
        sViewsWithIds.put(R.id.loading3, 6);
        sViewsWithIds.put(R.id.loading4, 7);
        sViewsWithIds.put(R.id.loading5, 8);
        sViewsWithIds.put(R.id.loading6, 9);
        sViewsWithIds.put(R.id.loading7, 10);
        sViewsWithIds.put(R.id.loadingAnimation, 11);
        sViewsWithIds.put(R.id.loadingIp, 12);
        sViewsWithIds.put(R.id.loadingMac, 13);
        sViewsWithIds.put(R.id.loadingtask, 14);
        sViewsWithIds.put(R.id.title1, 15);
        sViewsWithIds.put(R.id.title2, 16);
        sViewsWithIds.put(R.id.title3, 17);
        sViewsWithIds.put(R.id.title4, 18);
        sViewsWithIds.put(R.id.title5, 19);
        sViewsWithIds.put(R.id.title6, 20);
        sViewsWithIds.put(R.id.title7, 21);
        sViewsWithIds.put(R.id.titleIp, 22);
        sViewsWithIds.put(R.id.titleMac, 23);
        sViewsWithIds.put(R.id.titletask, 24);
        sViewsWithIds.put(R.id.topBar, 25);
        sViewsWithIds.put(R.id.tvProcess, 26);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNetDetectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one slot for the root plus the 26 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityNetDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits are 0x1 for wifiInfo, 0x2 for viewModel and 0x8 for a full
                // invalidation; 0x4 is not used here.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BindingIds constant: wifiInfo (8) and viewModel (6) go to their setters
        // and return true, any other id returns false. A value of the wrong type fails at the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (BindingIds.wifiInfo == variableId) {
            setWifiInfo((MWifiInfo) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((NetDetectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWifiInfo(@Nullable MWifiInfo WifiInfo) {
        // Registers the new info in slot 0, replacing any earlier registration, so its later
        // property changes reach onFieldChange; null just drops the listener.
        updateRegistration(0, WifiInfo);
        this.mWifiInfo = WifiInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that wifiInfo changed, then schedules the rebind.
        notifyPropertyChanged(BindingIds.wifiInfo);
        super.requestRebind();
    }

    public void setViewModel(@Nullable NetDetectionViewModel ViewModel) {
        // The model is stored and flagged but never observed or read, so bit 0x2 alone leaves the
        // texts untouched.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWifiInfo((MWifiInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWifiInfo(MWifiInfo WifiInfo, int fieldId) {
        // Field ids 0, 1, 3 and 11 (whole object, ipAddress, macAddress, wifiName) set bit 0x1 and
        // return true; a wifiStatus change (12) returns false and causes no rebind.
        if (fieldId == BindingIds.BIND_ID_ALL || fieldId == BindingIds.ipAddress
                || fieldId == BindingIds.macAddress || fieldId == BindingIds.wifiName) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing together under the lock keeps a change that arrives while the
            // texts are set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MWifiInfo wifiInfo = mWifiInfo;
        String ipAddress = null;
        String macAddress = null;
        String wifiName = null;
        // Mask 0x9 is wifiInfo (0x1) plus full invalidation (0x8). After setWifiInfo the flags are
        // 0x1 and the texts are set; after setViewModel alone, 0x2 & 0x9 is 0 and nothing is
        // touched.
        if ((dirtyFlags & 0x9L) != 0) {
            // With no info set, all three texts are bound to null rather than left as they were.
            if (wifiInfo != null) {
                ipAddress = wifiInfo.getIpAddress();
                macAddress = wifiInfo.getMacAddress();
                wifiName = wifiInfo.getWifiName();
            }
            // android:text="@{wifiInfo.ipAddress}", "@{wifiInfo.macAddress}", "@{wifiInfo.wifiName}"
            TextViewBindingAdapter.setText(this.titleIp, ipAddress);
            TextViewBindingAdapter.setText(this.titleMac, macAddress);
            TextViewBindingAdapter.setText(this.titletask, wifiName);
        }
    }
    /**
     * The all-ones start value is replaced by invalidateAll in the constructor before any rebind
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
