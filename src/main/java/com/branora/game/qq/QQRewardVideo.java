/*
 * Loads and shows one GDT rewarded video and turns a completed viewing into a call into the game's
 * JavaScript. init builds a fresh instance for an ad position, and loadAdVideoQQ then requests the
 * ad. The SDK calls back: onVideoCached shows the ad if that was requested, onReward marks the
 * reward point, and onADClose runs the JavaScript callback for the position. onADShow and
 * onADClick also write MyApplication.rewardAction.
 */
package com.branora.game.qq;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.branora.game.MyApplication;
import com.branora.game.base.Config;

import java.util.Locale;

import layaair.game.browser.ConchJNI;

public class QQRewardVideo implements RewardVideoADListener {
    private static QQRewardVideo mInstance;
    private Activity mActivity;
    private Context mContext;
    public int mPosition; // 广告位置
    private RewardVideoAD rewardVideoAD;
    public boolean isVideoCached = false;
    private boolean showVideoNow = false; // 视频缓存后是否立即显示
    private boolean isRewarded = false; // 是否已到达奖励点
    private String tick;

    /**
     * Replaces the static instance on every call. context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public static QQRewardVideo init(Context context, int position, boolean show) {
        mInstance = new QQRewardVideo();
        mInstance.mActivity = (Activity) context;
        mInstance.mContext = context;
        mInstance.isVideoCached = false;
        mInstance.showVideoNow = show;
        mInstance.mPosition = position;
        mInstance.tick = "";
        return mInstance;
    }

    public void loadAdVideoQQ(String codeId) {
        // This object is the listener, so every callback below belongs to the ad created here; a
        // second call replaces rewardVideoAD.
        rewardVideoAD = new RewardVideoAD(mContext, codeId, this, true);
        rewardVideoAD.loadAD();
    }

    @Override
    public void onADLoad() {
        Log.d(MyApplication.TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel());
    }

    @Override
    public void onVideoCached() {
        isVideoCached = true;
        Log.d(MyApplication.TAG, "onVideoCached");

        /**
         * 建议广告拉取成功后再展示广告<br>
         * 在onVideoCached()之后，调用showAD才会生效;
         */

        if (showVideoNow) {
            // Cleared first so that a later cache callback does not show the ad again.
            showVideoNow = false;
            // Shows only an ad that has not been shown and has at least one second left before
            // expiry. For example, with expiry at 50000 ms, a call at 49500 ms fails the 49000
            // bound and the ad is skipped.
            if (!rewardVideoAD.hasShown() && SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - 1000)) {
                rewardVideoAD.showAD(mActivity);
            }
        }
    }

    @Override
    public void onADShow() {
        Log.d(MyApplication.TAG, "onADShow");
        // Marks the show in shared state; onADClick raises this "0" to "1" only while it is still
        // "0".
        MyApplication.getInstance().rewardAction = "0";
    }

    @Override
    public void onADExpose() {
        Log.d(MyApplication.TAG, "onADExpose");
    }

    @Override
    public void onReward() {
        Log.d(MyApplication.TAG, "onReward");
        // onADClose reads this flag. Nothing resets it, so it stays true for the life of this
        // instance.
        isRewarded = true;
    }

    @Override
    public void onADClick() {
        Log.d(MyApplication.TAG, "onADClick clickUrl: " + rewardVideoAD.getExts().get("clickUrl"));
        if (MyApplication.getInstance().rewardAction.equals("0")) {
            MyApplication.getInstance().rewardAction = "1";
        }
    }

    @Override
    public void onVideoComplete() {
        Log.d(MyApplication.TAG, "onVideoComplete");
    }

    @Override
    public void onADClose() {
        Log.d(MyApplication.TAG, "onADClose");
        // A close before onReward, the reward point, runs nothing.
        if (!isRewarded) {
            return;
        }
        // Dispatches on the UI thread; a position outside the six reward codes runs no JavaScript.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mPosition == Config.App.AD_POS_ADD_STEP) {
                    Log.d(MyApplication.TAG, "加步数逻辑处理");
                    ConchJNI.RunJS("JavaCallback.AddStep(2)");
                }
                else if(mPosition == Config.App.AD_POS_REVIVE) {
                    Log.d(MyApplication.TAG, "复活逻辑处理");
                    ConchJNI.RunJS("JavaCallback.Revive(2)");
                }
                else if(mPosition == Config.App.AD_POS_UNLOCK_LEVEL) {
                    Log.d(MyApplication.TAG, "解锁关卡逻辑处理");
                    ConchJNI.RunJS("JavaCallback.UnlockLevel(2)");
                }
                else if(mPosition == Config.App.AD_POS_UNLOCK_PLATFORM) {
                    Log.d(MyApplication.TAG, "解锁平台逻辑处理");
                    ConchJNI.RunJS("JavaCallback.UnlockPlatform(2)");
                }
                else if(mPosition == Config.App.AD_POS_THREE_TIMES) {
                    Log.d(MyApplication.TAG, "3倍金币奖励逻辑处理");
                    ConchJNI.RunJS("JavaCallback.ThreeTimes(2)");
                }
                else if(mPosition == Config.App.AD_POS_SKIP_LEVEL) {
                    Log.d(MyApplication.TAG, "处理跳关逻辑");
                    ConchJNI.RunJS("JavaCallback.SkipLevel(2)");
                }
            }
        });
    }

    @Override
    public void onError(AdError adError) {
        Log.d(MyApplication.TAG, "onError, adError=" + String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
    }
}
