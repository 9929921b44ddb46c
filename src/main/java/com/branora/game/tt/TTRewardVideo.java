/*
 * Loads one rewarded video ad, plays it, and tells the game when a verified reward is earned. init
 * replaces the shared instance with a new one that holds the ad position and the play-at-once
 * choice, and creates the ad loader. loadAd asks for an ad for the given reward name and user id;
 * its callbacks store the ad, set MyApplication.rewardAction to "0" on show and "1" on click, and
 * play the ad at once when the video is cached if that was requested. onRewardVerify records the
 * verdict, and onAdClose uses it together with mPosition to choose one game callback through
 * ConchJNI.RunJS on the UI thread. init does not reset rewardAction, so it keeps the last ad's
 * value until the next onAdShow.
 */
package com.branora.game.tt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.branora.game.MyApplication;
import com.branora.game.base.Config;

import layaair.game.browser.ConchJNI;

public class TTRewardVideo {
    private TTAdNative mTTAdNative;
    private Activity mActivity;
    private Context mContext;
    /**
     * Picks which AdSlot builder loadAd uses, which also decides the reward amount requested: 1
     * for the template slot, 5 for the other.
     */
    private boolean mIsExpress=false; // 是否模板渲染
    /**
     * Stays null until onRewardVideoAdLoad stores an ad; both play paths check for null before
     * playing.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    public boolean isVideoCached = false;
    /**
     * A one-shot flag: the cache callback clears it when used, so only the first cache event after
     * init plays the ad at once.
     */
    private boolean showVideoNow = false; // 是否直接显示视频
    /**
     * False for each new instance; onRewardVerify overwrites it with the SDK's verdict, and only
     * onAdClose reads it.
     */
    private boolean mRewardVerify = false; // 奖励是否已验证
    /**
     * Read at close time, so it chooses which game function a verified reward triggers.
     */
    public int mPosition = 0; // 激励视频广告位置

    private String tick = "";

    private boolean mHasShowDownloadActive = false;

    /**
     * Each init replaces this reference; an earlier instance keeps getting its own callbacks
     * through the listeners it registered.
     */
    private static TTRewardVideo mInstance;



    /**
     * The context must be an Activity; the cast throws ClassCastException for any other Context.
     */
    public static TTRewardVideo init(Context context, int position, boolean showNow)
    {
        mInstance = new TTRewardVideo();
        mInstance.mActivity = (Activity)context;
        mInstance.mContext = context;
        mInstance.isVideoCached = false;
        mInstance.showVideoNow = showNow;
        mInstance.mPosition = position;
        mInstance.tick = "";

        TTAdManager ttAdManager = TTAdManagerHolder.get();
        mInstance.mTTAdNative = ttAdManager.createAdNative(mInstance.mContext);
        return mInstance;
    }

    /**
     * rewardName and userID go into the ad slot unchanged. The call returns at once, and the ad
     * arrives later through the listener.
     */
    public void loadAd(String codeID, String rewardName, String userID)
    {
        AdSlot.Builder builder = null;
        if (mIsExpress) {
            builder = new AdSlot.Builder()
                    .setCodeId(codeID)
                    .setSupportDeepLink(true)
                    .setRewardName(rewardName) //奖励的名称
                    .setRewardAmount(1)  //奖励的数量
                    //模板广告需要设置期望个性化模板广告的大小,单位dp
                    .setExpressViewAcceptedSize(500,500) //期望模板广告view的size,单位dp
                    .setUserID(userID)//用户id
                    .setOrientation(1);
        } else {
            builder = new AdSlot.Builder()
                    .setCodeId(codeID)
                    .setSupportDeepLink(true)
                    .setRewardName(rewardName) //奖励的名称
                    .setRewardAmount(5)  //奖励的数量
                    .setUserID(userID)//用户id
                    .setOrientation(1);
        }

        // The listener captures this instance, so every field it changes belongs to the object
        // loadAd was called on.
        mTTAdNative.loadRewardVideoAd(builder.build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message)
            {
                // A failed load only logs and shows a toast; no ad is stored and nothing plays.
                Log.d("balance","Callback --> onError: "+code+", "+message);
                TToast.show(mActivity, message);
            }

            @Override
            public void onRewardVideoCached() {
                Log.d("balance","Callback --> onRewardVideoCached");
                TToast.show(mContext, "Callback --> rewardVideoAd video cached");

                // Set before the auto-play check, so the flag is true even when playback is about
                // to start.
                isVideoCached = true;

                if(showVideoNow) {
                    // 直接显示
                    showVideoNow = false;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Guards a cache event that comes before any ad has been stored.
                            if(mttRewardVideoAd!=null)
                            {
                                mttRewardVideoAd.showRewardVideoAd(mActivity);
                                Log.d("balance", "开始播放激励视频");
                            }
                            else
                            {
                                Log.d("balance", "请先加载广告");
                            }


                        }
                    });
                }
            }



            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad)
            {
                Log.d("balance","Callback --> onRewardVideoAdLoad");
                TToast.show(mContext, "rewardVideoAd loaded 广告类型："+ getAdType(ad.getRewardVideoAdType()));
                // Stored before the video is cached, so showAd can already play the ad.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow()
                    {
                        Log.d("balance","Callback --> rewardVideoAd show");
                        TToast.show(mContext, "rewardVideoAd show");

                        //开始广告
                        MyApplication.getInstance().rewardAction = "0";
                    }

                    @Override
                    public void onAdVideoBarClick()
                    {
                        Log.d("balance","Callback --> rewardVideoAd bar click");
                        TToast.show(mContext, "rewardVideoAd bar click");

                        //点击广告
                        if(MyApplication.getInstance().rewardAction.equals("0")) {
                            // Only a show followed by a click gives "1"; repeat clicks keep "1",
                            // and a click before any show leaves the old value.
                            MyApplication.getInstance().rewardAction = "1";
                        }
                    }

                    @Override
                    public void onAdClose()
                    {
                        // The game call is chosen by mPosition at close time: 1 to 5 each map to
                        // one JavaCallback function, and any other value sends nothing. Only a
                        // reward verified by onRewardVerify makes the call, so a skip sends nothing.
                        Log.d("balance","Callback --> rewardVideoAd close");
                        TToast.show(mContext, "rewardVideoAd close");
                        // The check relies on onRewardVerify having run before close; if the
                        // verdict was false or has not arrived, close sends nothing to the game.
                        if (!mRewardVerify) {
                            return;
                        }
                        //关闭广告
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 1加步数广告
                                if(mPosition == Config.App.AD_POS_ADD_STEP)
                                {
                                    Log.d("balance","加步数逻辑处理");
                                    // Each branch sends a fixed script with argument 1; a position
                                    // that matches none of the five constants sends nothing.
                                    ConchJNI.RunJS("JavaCallback.AddStep(1)");
                                }
                                // 2 复活广告
                                else if(mPosition == Config.App.AD_POS_REVIVE)
                                {
                                    Log.d("balance","复活逻辑处理");
                                    ConchJNI.RunJS("JavaCallback.Revive(1)");
                                }
                                // 3 解锁关卡广告
                                else if(mPosition == Config.App.AD_POS_UNLOCK_LEVEL)
                                {
                                    Log.d("balance","解锁关卡逻辑处理");
                                    ConchJNI.RunJS("JavaCallback.UnlockLevel(1)");
                                }
                                // 4 解锁平台广告
                                else if(mPosition == Config.App.AD_POS_UNLOCK_PLATFORM)
                                {
                                    Log.d("balance","解锁平台逻辑处理");
                                    ConchJNI.RunJS("JavaCallback.UnlockPlatform(1)");
                                }
                                // 5 三倍金币广告
                                else if(mPosition == Config.App.AD_POS_THREE_TIMES)
                                {
                                    Log.d("balance","3倍金币奖励逻辑处理");
                                    ConchJNI.RunJS("JavaCallback.ThreeTimes(1)");
                                }
                            }
                        });
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("balance","Callback --> rewardVideoAd complete");
                        TToast.show(mContext, "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.d("balance","Callback --> rewardVideoAd error");
                        TToast.show(mContext, "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The SDK's amount and name are only logged and shown in a toast; the game
                        // callbacks always pass 1.
                        String tips = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName;
                        Log.d("balance","Callback --> " + tips);
                        TToast.show(mContext, tips);
                        // A later verify call with false overwrites an earlier true, so the last
                        // verdict before close decides.
                        mRewardVerify = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("balance","Callback --> rewardVideoAd has onSkippedVideo");
                        TToast.show(mContext, "rewardVideoAd has onSkippedVideo");
                    }
                });
                // Download events are logged, and they update only mHasShowDownloadActive.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // The flag is set by the first active-progress event after idle and
                        // cleared again by onIdle.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("balance", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("balance", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("balance", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("balance", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });

            }

        });

    }

    /**
     * Plays the last ad loaded, cached or not; with no ad loaded it only logs.
     */
    public void showAd()
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mttRewardVideoAd!=null)
                {
                    mttRewardVideoAd.showRewardVideoAd(mActivity);
                    Log.d("balance", "开始播放激励视频");
                    // Cleared only after playback starts, so a call with no ad leaves the flag
                    // unchanged.
                    isVideoCached = false;
                }
                else
                {
                    Log.d("balance", "请先加载广告");
                }


            }
        });
    }

    /**
     * Turns the SDK's type code into a label for the load toast; codes outside 0 to 2 fall to the
     * default branch, which shows the number.
     */
    private String getAdType(final int type) {

        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }
}
