/*
 * Loads one full-screen video ad through the ad SDK, plays it, and reports what happened to the
 * application and the game. init replaces the shared instance with a new one bound to an Activity,
 * stores the ad position and the play-at-once choice, clears MyApplication.fullAction and creates
 * the ad loader. loadAd then sends an asynchronous request whose callbacks keep the returned ad
 * and move fullAction from "" to "0" on show and to "1" on click. When the video is cached, the
 * callbacks either play it at once or leave it for showAd. Call init before loadAd, and let an ad
 * load before showAd has anything to play.
 */
package com.branora.game.tt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.branora.game.MyApplication;
import com.branora.game.base.Config;

import layaair.game.browser.ConchJNI;

public class TTFullScreenVideo {

    /**
     * Ad loader created in init; loadAd throws a NullPointerException if the object did not come
     * from init.
     */
    private TTAdNative mTTAdNative;
    private Activity mActivity;
    private Context mContext;
    /**
     * Picks which AdSlot builder loadAd uses; only the true branch also asks for a 500 by 500 dp
     * template view.
     */
    private boolean mIsExpress=false; // 是否模板渲染
    /**
     * Holds the last ad loaded; it stays null until onFullScreenVideoAdLoad runs, which is why
     * both play paths check for null.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Public readiness flag: the cache callback sets it true and showAd sets it false after
     * starting playback.
     */
    public boolean isVideoCached = false;
    /**
     * Read once, in the cache callback, and cleared there, so only the first cache event after
     * init plays the ad at once.
     */
    private boolean showVideoNow = false; // 是否直接显示视频
    /**
     * Read when the ad closes, not when it loads, to decide whether the game is told to skip a
     * level.
     */
    public int mPosition = 0; // 广告位置


    private boolean mHasShowDownloadActive = false;

    /**
     * Each init replaces this reference, so the newest init wins; an earlier object still gets its
     * own callbacks because its listeners capture that object.
     */
    private static TTFullScreenVideo mInstance;


    /**
     * The context must be an Activity, because the cast below throws ClassCastException for any
     * other Context.
     */
    public static TTFullScreenVideo init(Context context, int position, boolean showNow)
    {
        mInstance = new TTFullScreenVideo();
        mInstance.mActivity = (Activity)context;
        mInstance.mContext = context;
        mInstance.isVideoCached = false;
        mInstance.showVideoNow = showNow;
        mInstance.mPosition = position;

        //清空广告行为
        MyApplication.getInstance().fullAction = "";

        TTAdManager ttAdManager = TTAdManagerHolder.get();
        mInstance.mTTAdNative = ttAdManager.createAdNative(mInstance.mContext);
        return mInstance;
    }

    /**
     * Returns at once: the result arrives later through the listener, and each call replaces
     * mttFullVideoAd when its own load succeeds.
     */
    public void loadAd(String codeID)
    {
        AdSlot.Builder builder = null;
        if (mIsExpress) {
            builder = new AdSlot.Builder()
                    .setCodeId(codeID)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp
                    .setExpressViewAcceptedSize(500,500) //期望模板广告view的size,单位dp
                    .setSupportDeepLink(true)
                    .setOrientation(1);
        } else {
            builder = new AdSlot.Builder()
                    .setCodeId(codeID)
                    .setSupportDeepLink(true)
                    .setOrientation(1);
        }

        // Callbacks that touch the screen or the game are posted with runOnUiThread, so that work
        // runs on the main thread whichever thread the SDK calls back on.
        mTTAdNative.loadFullScreenVideoAd(builder.build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message)
            {
                // A failed load only logs and shows a toast; mttFullVideoAd and isVideoCached keep
                // their earlier values, and nothing is played.
                Log.d("balance","Callback --> onError: "+code+", "+message);
                TToast.show(mActivity, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad)
            {
                Log.d("balance","Callback --> onFullScreenVideoAdLoad");
                TToast.show(mActivity, "FullVideoAd loaded  广告类型："+ getAdType(ad.getFullVideoAdType()));
                // The ad is stored before its video is cached, so showAd can already play it at
                // this point.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow()
                    {
                        Log.d("balance","Callback --> FullVideoAd show");
                        TToast.show(mActivity, "FullVideoAd show");

                        //开始广告
                        MyApplication.getInstance().fullAction = "0";
                    }

                    @Override
                    public void onAdVideoBarClick()
                    {
                        Log.d("balance","Callback --> FullVideoAd bar click");
                        TToast.show(mActivity, "FullVideoAd bar click");

                        //点击广告
                        if(MyApplication.getInstance().fullAction.equals("0")) {
                            // The click only moves "0" to "1". For example, show gives "0" and a
                            // click gives "1"; a second click leaves "1", and a click with no show
                            // first leaves "".
                            MyApplication.getInstance().fullAction = "1";
                        }
                    }

                    @Override
                    public void onAdClose()
                    {
                        Log.d("balance","Callback --> FullVideoAd close");
                        TToast.show(mActivity, "FullVideoAd close");

                        //关闭广告
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 6 插屏广告跳过关卡
                                if(mPosition == Config.App.AD_POS_SKIP_LEVEL)
                                {
                                    Log.d("balance","跳关插播");
                                    // This script text is the only game call on close; every other
                                    // position closes without a message to the game.
                                    ConchJNI.RunJS("JavaCallback.SkipLevel(1)");
                                }
                            }
                        });
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("balance","Callback --> FullVideoAd complete");
                        TToast.show(mActivity, "FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("balance","Callback --> FullVideoAd skipped");
                        TToast.show(mActivity, "FullVideoAd skipped");
                    }
                });
                // Download events are logged, and they update only the mHasShowDownloadActive
                // flag.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // The flag is set by the first active-progress event after idle; onIdle
                        // clears it again.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("balance","Callback --> onFullScreenVideoCached");
                TToast.show(mActivity, "FullVideoAd video cached");

                // Set before the auto-play check, so readers see the ad as ready even when it is
                // about to play.
                isVideoCached = true;

                Log.d("balance", "缓存全屏视频成功");

                if(showVideoNow) {
                    // 直接显示
                    showVideoNow = false;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The null check covers a cache event that arrives while no loaded ad
                            // has been stored.
                            if(mttFullVideoAd!=null)
                            {
                                mttFullVideoAd.showFullScreenVideoAd(mActivity);
                                Log.d("balance", "开始播放全屏视频");
                            }
                            else
                            {
                                Log.d("balance", "请先加载广告");
                            }


                        }
                    });
                }


            }


        });

    }




    /**
     * Plays whatever ad was last loaded, without looking at isVideoCached; with no ad loaded it
     * only logs.
     */
    public void showAd()
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mttFullVideoAd!=null)
                {
                    mttFullVideoAd.showFullScreenVideoAd(mActivity);
                    Log.d("balance", "开始播放全屏视频");
                    // Cleared only after playback starts, so a call with no ad leaves the flag as
                    // it was.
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
     * Turns the SDK's ad type code into a label for the load toast; codes other than 0 to 2 use
     * the default branch, which still shows the number.
     */
    private String getAdType(final int type) {

        switch (type) {
            case 0:
                return "普通全屏视频，type=" + type;
            case 1:
                return "Playable全屏视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }
}
