package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Pangle (TT) ad SDK, an ad service that is not served here. init logs the app
 * id and name under the tag TTAdSdk and makes the manager that getAdManager gives.
 */
public class TTAdSdk {
    private static TTAdManager adManager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        Log.d("TTAdSdk", "init " + config.appId + " " + config.appName);
        adManager = new TTAdManager();
        return adManager;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
