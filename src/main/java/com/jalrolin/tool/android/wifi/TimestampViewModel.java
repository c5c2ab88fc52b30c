/*
 * Stores per-name timestamps in the default MMKV store, so a recorded time outlives the process,
 * and isExpired compares it against WifiCacheUtils.CACHE_EXPIRE_MS.
 */
package com.jalrolin.tool.android.wifi;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.tencent.mmkv.MMKV;

/**
 * 时间戳
 */
public class TimestampViewModel extends ViewModel {

    public void recordTimestamp(String name) {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode(name, System.currentTimeMillis());
    }

    public boolean isExpired(String name) {
        if(TextUtils.isEmpty(name))
            return true;
        MMKV kv = MMKV.defaultMMKV();
        long timestamp = kv.decodeLong(name, -1);
        // A name never recorded falls back to -1 and counts as expired, as does an empty name.
        if(timestamp < 0L) {
            return true;
        }
        long elapsed = System.currentTimeMillis() - timestamp;

        // If the clock is set back before the recorded time, elapsed is negative, so the entry
        // reads as fresh.
        return elapsed >= WifiCacheUtils.CACHE_EXPIRE_MS;
    }
}
