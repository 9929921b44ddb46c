package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the GDT (QQ) ad SDK's banner, an ad service that is not served here: a solid blue
 * placeholder at the 640x100 banner ratio. A load answers later on the main thread, onNoAD for an
 * empty slot id, else onADReceive and, once the view is on screen, onADExposure. A tap on a loaded
 * banner is its click.
 */
public class UnifiedBannerView extends View {
    private final String posId;
    private UnifiedBannerADListener listener;
    private boolean loaded;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setBackgroundColor(0xFF1E88E5);
        setOnClickListener(v -> {
            if (loaded) {
                this.listener.onADClicked();
            }
        });
    }

    /** The stand-in never refreshes. */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "posId is empty"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            if (isAttachedToWindow()) {
                listener.onADExposure();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            listener.onADExposure();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * 100 / 640);
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }

    public Map<String, Object> getExt() {
        return Collections.emptyMap();
    }
}
