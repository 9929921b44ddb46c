package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the GDT (QQ) ad SDK's manager, an ad service that is not served here. Starting it
 * only logs the app id under the tag GDTADManager.
 */
public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        Log.d("GDTADManager", "initWith " + appId);
        return true;
    }
}
