package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the Pangle (TT) ad SDK's manager: it makes the ad loaders. */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
