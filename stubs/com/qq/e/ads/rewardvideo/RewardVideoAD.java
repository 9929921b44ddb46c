package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT (QQ) ad SDK's rewarded video, an ad service that is not served here. A load
 * answers later on the main thread; an empty slot id gets onError. Showing plays the ad through
 * at once: show, exposure, video complete, reward, close.
 */
public class RewardVideoAD {
    private static final long VALID_MILLIS = 30 * 60 * 1000;
    private final String posId;
    private final RewardVideoADListener listener;
    private final Map<String, Object> exts = new HashMap<>();
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(4001, "posId is empty"));
                return;
            }
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward();
        listener.onADClose();
    }

    public boolean hasShown() {
        return shown;
    }

    /** On the SystemClock.elapsedRealtime() clock. */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    /** No ad network prices the stand-in's ads, so there is no level. */
    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExts() {
        return exts;
    }
}
