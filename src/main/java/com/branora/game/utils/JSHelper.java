/*
 * Static bridge that lets a caller read device and app information, store ad settings, open the
 * policy screen, and load or show banner, reward video and full-screen ads. init must run first
 * with an Activity, because every method reads the static context, activity or instance it sets.
 * Ad calls pick the provider from MyApplication.adType: "qq" takes one branch and any other value
 * the "tt" branch. They map the integer position to a fixed ad code for that provider and keep the
 * created ad objects in fields of the single instance, so later show and close calls can reach
 * them. Numeric arguments arrive as doubles and are truncated to int.
 */
package com.branora.game.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.AndroidException;
import android.util.Log;
import android.widget.Toast;

import com.branora.game.MyApplication;
import com.branora.game.PolicyActivity;
import com.branora.game.base.Config;
import com.branora.game.qq.QQRewardVideo;
import com.branora.game.qq.QQUnifiedBanner;
import com.branora.game.tt.TTBannerExpress;
import com.branora.game.tt.TTFullScreenVideo;
import com.branora.game.tt.TTRewardVideo;

public class JSHelper {
    /**
     * Single instance set by init; its fields hold the ad objects between calls.
     */
    private static JSHelper mInstance;
    private static Context mContext;
    private static Activity mActivity;

    TTRewardVideo ttRewardVideo;
    TTFullScreenVideo ttFullScreenVideo;
    TTBannerExpress ttBannerExpress;

    QQRewardVideo qqRewardVideo;
    QQUnifiedBanner qqUnifiedBanner;

    JSHelper(Context context){
        mContext = context;
        // The context is cast to Activity, so init with any other Context throws
        // ClassCastException.
        mActivity = (Activity) context;
    }

    public static void init(Context context){
        mInstance = new JSHelper(context);
    }

    public static void showToast(final String str){
        // Posting to the UI thread lets the toast be shown when the caller is on another thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static String getAppVersion() throws AndroidException {
        // Throws NameNotFoundException, a subclass of AndroidException, if the package is not
        // found.
        String version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        Log.d("balance","version = " + version);
        return version;
    }

    public static String getImei() {
        String imei = StrUtil.nullToStr(CommonUtil.getIMEI(mContext), "");
        Log.d("balance","imei = " + imei);
        return imei;
    }

    public static String getOaid() {
        String oaid = StrUtil.nullToStr(CommonUtil.getOaid(), "");
        Log.d("balance","oaid = " + oaid);
        return oaid;
    }

    public static String getAndroidId() {
        String androidid = StrUtil.nullToStr(CommonUtil.getAndroidId(mContext), "");
        Log.d("balance","androidId = " + androidid);
        return androidid;
    }

    public static String getChannel() throws AndroidException {
        // Reads integer meta-data from the manifest's application entry; Bundle.getInt returns 0
        // when the key is absent.
        int channel = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                PackageManager.GET_META_DATA)
                .metaData.getInt("UMENG_CHANNEL");
        String res = String.valueOf(channel);
        Log.d("balance","channel = " + res);
        return res;//渠道Id为int型，故使用getInt()方法获取
    }

    /**
     * 设置广告组织
     * @param type tt,qq
     */
    public static void setAdType(String type){
        Log.d("balance","setAdType --- type = "+type);
        // Only tt and qq are stored; any other type is logged and ignored.
        if (type.equals("tt") || type.equals("qq")) {
            MyApplication.getInstance().putString("ad_type", type);
        }
    }

    public static String getAdOpen(){
        return MyApplication.adOpen;
    }

    public static void setSplashOpen(String open){
        Log.d("balance","setSplashOpen --- open = "+open);
        // Stored as given, with no check on the value.
        MyApplication.getInstance().putString("ad_splash", open);
    }

    public static void gotoPolicy(final String type){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mContext, PolicyActivity.class);
                intent.putExtra("type", type);
                mActivity.startActivity(intent);
            }
        });
    }

    public static String getSplashAction(){
        return MyApplication.getInstance().splashAction;
    }
    public static String getRewardAction(){
        return MyApplication.getInstance().rewardAction;
    }
    public static String getFullAction(){
        return MyApplication.getInstance().fullAction;
    }

    public static String getSplashAdType(){
        return MyApplication.getInstance().splashAdType;
    }


//////////////////////////////////////广告/////////////////////////////////////////////
    public static void loadAndShowBanner(double position) {
        Log.d("balance","loadAndShowBanner --- position = "+position);
        // The position is truncated, so 2.7 becomes 2; a position that matches none of the
        // constants leaves adCode empty and still loads.
        int pos = (int)position;
        String adCode = "";
        if (MyApplication.adType.equals("qq")) {
            if (pos == Config.App.AD_POS_BANNER_MAINMENU) {
                adCode = "1001312944109422";
            } else if (pos == Config.App.AD_POS_BANNER_LEVELCHOICE) {
                adCode = "9071718934402429";
            } else if (pos == Config.App.AD_POS_BANNER_INGAME) {
                adCode = "4091613964601544";
            }else if (pos == Config.App.AD_POS_BANNER_GAMEWIN) {
                adCode = "9011519904806507";
            }else if (pos == Config.App.AD_POS_BANNER_GAMEFAIL) {
                adCode = "1091714964004600";
            }

            // The banner object is created once per provider and afterwards only repositioned, so
            // later calls reuse it.
            if (mInstance.qqUnifiedBanner == null){
                mInstance.qqUnifiedBanner = QQUnifiedBanner.init(mContext,pos);
            }else {
                mInstance.qqUnifiedBanner.setPosition(pos);
            }

            mInstance.qqUnifiedBanner.getBanner(adCode);
        }else {
            if (pos == Config.App.AD_POS_BANNER_MAINMENU) {
                adCode = "945277516";
            } else if (pos == Config.App.AD_POS_BANNER_LEVELCHOICE) {
                adCode = "945277519";
            } else if (pos == Config.App.AD_POS_BANNER_INGAME) {
                adCode = "945277528";
            }else if (pos == Config.App.AD_POS_BANNER_GAMEWIN) {
                adCode = "945277529";
            }else if (pos == Config.App.AD_POS_BANNER_GAMEFAIL) {
                adCode = "945277530";
            }

            if (mInstance.ttBannerExpress == null){
                mInstance.ttBannerExpress = TTBannerExpress.init(mContext,pos);
            }else {
                mInstance.ttBannerExpress.setPosition(pos);
            }

            mInstance.ttBannerExpress.loadExpressAd(adCode);
        }

    }

    public static void closeBanner() {
        // Hides the banner of the provider currently selected; that banner must already have been
        // created by loadAndShowBanner for the same provider.
        if (MyApplication.adType.equals("qq")) {
            mInstance.qqUnifiedBanner.hideBanner();
        }else {
            mInstance.ttBannerExpress.hideExpressAd();
        }
    }

    public static void loadVideoPivot(double position,double uid,double show) {
        int pos = (int)position;
        int isShow = (int)show;
        Log.d("balance","loadVideoPivot --- position = "+pos+", uid = "+uid+", show = "+isShow);
        String adCode = "";
        String rewardName = "";

        // String.valueOf on a double keeps the decimal part, so uid 123 is passed on as "123.0".
        String uidStr = String.valueOf(uid);
        boolean isShowReward = true;
        // Only 0 means load without showing; any other value sets the show flag.
        if (isShow == 0) {
            isShowReward = false;
        }
        // Clears rewardAction left from any earlier video before this load starts.
        MyApplication.getInstance().rewardAction = "";
        if (MyApplication.adType.equals("qq")) {
            // A new reward video object replaces the previous one on every call.
            mInstance.qqRewardVideo = QQRewardVideo.init(mContext,pos,isShowReward);
            if (pos == Config.App.AD_POS_ADD_STEP) {
                adCode = "1071318973892802";
            } else if (pos == Config.App.AD_POS_REVIVE) {
                adCode = "5021318933292962";
            } else if (pos == Config.App.AD_POS_UNLOCK_LEVEL) {
                adCode = "1021516953292927";
            }else if (pos == Config.App.AD_POS_UNLOCK_PLATFORM) {
                adCode = "8071213974706137";
            }else if (pos == Config.App.AD_POS_THREE_TIMES) {
                adCode = "1061914964503241";
            }

            mInstance.qqRewardVideo.loadAdVideoQQ(adCode);
        }else {
            mInstance.ttRewardVideo = TTRewardVideo.init(mContext,pos,isShowReward);

            // The tt branch also passes a reward name for each position; an unmatched position
            // sends an empty code and an empty name.
            if (pos == Config.App.AD_POS_ADD_STEP) {
                adCode = "945277457";
                rewardName = "增加步数";
            } else if (pos == Config.App.AD_POS_REVIVE) {
                adCode = "945277460";
                rewardName = "复活";
            } else if (pos == Config.App.AD_POS_UNLOCK_LEVEL) {
                adCode = "945277462";
                rewardName = "解锁关卡";
            }else if (pos == Config.App.AD_POS_UNLOCK_PLATFORM) {
                adCode = "945277464";
                rewardName = "增加金币";
            }else if (pos == Config.App.AD_POS_THREE_TIMES) {
                adCode = "945277469";
                rewardName = "3倍金币奖励";
            }

            mInstance.ttRewardVideo.loadAd(adCode,rewardName,uidStr);
        }
    }

    public static void showVideoPivot(double position,double uid) {
        int pos = (int)position;
        // Only the tt provider is handled; with qq this method does nothing.
        if (!MyApplication.adType.equals("qq")) {
            // A cached video is shown only if it was loaded for the same position; otherwise a new
            // load starts with the show flag set to 1.
            if (mInstance.ttRewardVideo != null && mInstance.ttRewardVideo.isVideoCached && mInstance.ttRewardVideo.mPosition == pos) {
                mInstance.ttRewardVideo.showAd();
            } else {
                loadVideoPivot(pos,uid,1);
            }
        }
    }

    /**
     * 加载全屏广告
     * @param position 位置
     * @param show 是否显示，0--否，1--是
     */
    public static void loadFullScreenPivot(double position, double show) {
        int pos = (int)position;
        int isShow = (int)show;
        Log.d("balance","loadFullScreenPivot --- position = "+pos+", show = "+isShow);
        String adCode = "";

        boolean isShowFull = true;
        if (isShow == 0) {
            isShowFull = false;
        }

        if (MyApplication.adType.equals("qq")) {
            // The qq branch loads the full-screen ad through QQRewardVideo and stores it in
            // qqRewardVideo, replacing any reward video loaded before.
            mInstance.qqRewardVideo = QQRewardVideo.init(mContext,pos,isShowFull);
            if (pos == Config.App.AD_POS_SKIP_LEVEL) {
                adCode = "4061312924309316";
            }

            mInstance.qqRewardVideo.loadAdVideoQQ(adCode);
        }else {
            mInstance.ttFullScreenVideo = TTFullScreenVideo.init(mContext,pos,isShowFull);

            // Only AD_POS_SKIP_LEVEL has a code; other positions load with an empty code.
            if (pos == Config.App.AD_POS_SKIP_LEVEL) {
                adCode = "945277493";
            }

            mInstance.ttFullScreenVideo.loadAd(adCode);
        }
    }
}
