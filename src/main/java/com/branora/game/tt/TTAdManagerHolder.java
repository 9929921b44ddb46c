/*
 * Starts the TT ad SDK at most once per process, guarded by a static flag, and hands out its
 * manager. get does not check sInit, so it relies on init having run.
 */
package com.branora.game.tt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.branora.game.base.Config;

/**
 * Starts the TT SDK once, from MyApplication.onCreate; get gives its manager to the TT loaders.
 */
public class TTAdManagerHolder {
    public static final String TT_APPID = "YOUR_TT_APP_ID";

    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(TT_APPID)
                    .appName(Config.App.APP_NAME)
                    .build());
            // Set only after TTAdSdk.init returns, so if that call throws, the flag stays false
            // and a later init tries again.
            sInit = true;
        }
    }
}
