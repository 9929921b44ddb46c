/*
 * Loads one TT template banner at a time into the game screen's container and reports its
 * exposures and clicks to the game's JavaScript. loadExpressAd and hideExpressAd both move to the
 * UI thread and first destroy any current ad. A loaded ad is rendered, and only onRenderSuccess
 * adds its view and makes the container visible. The container is captured once at init, so a
 * banner made before MainActivity sets the field keeps null and loads ads without showing them.
 * The listener shares mPosition and tick and sends PostAd calls only for banner positions.
 */
package com.branora.game.tt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.branora.game.MyApplication;
import com.branora.game.base.Config;

import demo.MainActivity;

import java.util.List;
import java.util.UUID;

import layaair.game.browser.ConchJNI;

// 模板渲染的Banner广告
public class TTBannerExpress {
    private Activity mActivity;
    private Context mContext;
    private int mPosition = 0;  // 广告所在位置
    ViewGroup mExpressContainer;
    private TTNativeExpressAd mTTAd;
    /**
     * UUID of the latest exposure. It stays null until a banner at a banner position has shown,
     * and clicks reuse it.
     */
    private String tick;

    /**
     * context must be an Activity. The container is read from MainActivity once, at this point.
     */
    public static TTBannerExpress init(Context context, int position) {
        TTBannerExpress banner = new TTBannerExpress();
        banner.mActivity = (Activity) context;
        banner.mContext = context;
        banner.mPosition = position;
        banner.mExpressContainer = MainActivity.mExpressContainer;
        return banner;
    }

    /**
     * Changes only the position that later exposures and clicks report; the current ad is not
     * reloaded.
     */
    public void setPosition(int position){
        mPosition = position;
    }

    public void loadExpressAd(final String codeId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Destroys the previous banner so the container holds at most one.
                destroyAd();
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setExpressViewAcceptedSize(360, 56) //期望模板广告view的size,单位dp
                        .build();
                // Each load makes a new loader from the holder's manager. If the load callback
                // arrives after a hide, the hide finds mTTAd null, so the new ad is still
                // rendered.
                TTAdManagerHolder.get().createAdNative(mContext).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.d(MyApplication.TAG, "banner onError: " + code + ", " + message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty list leaves mTTAd null, so nothing is rendered or shown.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        // Only the first ad of the list is used.
                        mTTAd = ads.get(0);
                        mTTAd.setExpressInteractionListener(interactionListener);
                        mTTAd.render();
                    }
                });
            }
        });
    }

    /**
     * Runs on the UI thread and does nothing when no banner is shown.
     */
    public void hideExpressAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destroyAd();
            }
        });
    }

    private void destroyAd() {
        if (mTTAd != null) {
            if (mExpressContainer != null) {
                // When the container was null at init, there is no view to remove and only the ad
                // is destroyed.
                mExpressContainer.removeView(mTTAd.getExpressAdView());
            }
            mTTAd.destroy();
            mTTAd = null;
        }
    }

    private final TTNativeExpressAd.ExpressAdInteractionListener interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            Log.d(MyApplication.TAG, "banner onAdClicked");
            // As in QQUnifiedBanner: a click after an exposure reuses its tick with 1 in place of 0.
            if (tick != null && !tick.equals("") && isBannerPosition()) {
                // With mPosition 3 and tick t, this runs JavaCallback.PostAd(2,4,1,'t'), so the
                // tick is quoted inside the script text.
                ConchJNI.RunJS("JavaCallback.PostAd(2," + (mPosition + 1) + ",1,'" + tick + "')");
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            Log.d(MyApplication.TAG, "banner onAdShow");
            // Each exposure at banner positions 1-5 gets a new tick, sent as PostAd(2, position+1, 0, tick).
            if (isBannerPosition()) {
                tick = UUID.randomUUID().toString();
                ConchJNI.RunJS("JavaCallback.PostAd(2," + (mPosition + 1) + ",0,'" + tick + "')");
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            Log.d(MyApplication.TAG, "banner onRenderFail: " + code + ", " + msg);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // With a null container the rendered view is dropped, and visibility is set only when
            // a view was added.
            if (mExpressContainer != null) {
                mExpressContainer.addView(view);
                mExpressContainer.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * The bounds are inclusive, so both the main-menu and the game-fail positions count. Other
     * positions still load and show, but send nothing to the game.
     */
    private boolean isBannerPosition() {
        return mPosition >= Config.App.AD_POS_BANNER_MAINMENU && mPosition <= Config.App.AD_POS_BANNER_GAMEFAIL;
    }
}
