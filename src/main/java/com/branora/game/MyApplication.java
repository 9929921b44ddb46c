/*
 * Application subclass that holds app-wide ad state and a small preference store. The framework
 * calls attachBaseContext first, which initializes JLibrary. It then calls onCreate, which
 * publishes the instance, opens the "balance" preferences, picks the ad SDK from the stored
 * "ad_type" and starts the OAID lookup. Ad classes read and write the public action strings
 * through getInstance.
 */
package com.branora.game;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.qq.e.comm.managers.GDTADManager;
import com.branora.game.qq.QQConfig;
import com.branora.game.tt.TTAdManagerHolder;
import com.branora.game.utils.MiitHelper;

public class MyApplication extends Application {
    public static final String TAG = "balance";
    public static boolean permissionAsk = false;
    public static String adOpen = "1";  // 广告开关 1开 0关
    public static String adType = "tt";
    public String splashAction = "";
    public String rewardAction = "";
    public String fullAction = "";

    public String splashAdType ="1";

    private SharedPreferences share;
    private static MyApplication mApplication;

    private static String oaid;
    private static boolean isSupportOaid=false;
    /**
     * MiitHelper invokes this when the ids arrive; until then getOaid returns null, the default
     * for a static String.
     */
    private MiitHelper.AppIdsUpdater _listener = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String ids) {
            oaid = ids;
        }
    };

    public static String getOaid(){
        return oaid;
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }
    public static void setIsSupportOaid(boolean isSupport) {
        isSupportOaid = isSupport;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 初始化SDK
        JLibrary.InitEntry(base);
    }

    public static MyApplication getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        share = getSharedPreferences(TAG, MODE_PRIVATE);
        // Reads through share, so it must follow the line above. Any stored value other than "qq",
        // including the "tt" default, selects TTAdManagerHolder below.
        adType = getString("ad_type", "tt");
        if(MyApplication.adOpen.equals("1")){
            if(adType.equals("qq")) {
                GDTADManager.getInstance().initWith(this, QQConfig.QQ_APPID);
            }else {
                TTAdManagerHolder.init(this);
                Log.d(TAG,"TTAdManagerHolder init ---");
            }
        }

        // 获取oaid
        MiitHelper miitHelper = new MiitHelper(_listener);
        miitHelper.getDeviceIds(getApplicationContext());
    }

    public void putString(String key, String val) {
        SharedPreferences.Editor edit = share.edit();
        edit.putString(key, val);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        edit.commit();
    }

    /**
     * Throws NullPointerException if called before onCreate has assigned share.
     */
    public String getString(String key, String def) {
        return share.getString(key, def);
    }
}
