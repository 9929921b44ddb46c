/*
 * Manages one GDT unified banner placed in MainActivity's shared container and reports its
 * exposures and clicks to the game's JavaScript. init builds a new static instance, captures the
 * container and stores the position. getBanner replaces any current banner view and loads a new
 * one, and hideBanner tears it down. The SDK callbacks onADExposure and onADClicked share the tick
 * string, so a click is reported with the same id as the exposure before it.
 */
package com.branora.game.qq;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.branora.game.MyApplication;
import com.branora.game.base.Config;

import demo.MainActivity;

import java.util.Locale;
import java.util.UUID;

import layaair.game.browser.ConchJNI;

// 统一的Banner广告
public class QQUnifiedBanner implements UnifiedBannerADListener {
    private static QQUnifiedBanner mInstance;
    private Activity mActivity;
    private Context mContext;
    /**
     * Compared with the AD_POS_BANNER constants; the default 0 matches none of them, so no reports
     * are sent.
     */
    private int mPosition = 0;  // 广告所在位置
    ViewGroup bannerContainer;
    UnifiedBannerView bv;
    private String tick;

    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public static QQUnifiedBanner init(Context context, int position) {
        mInstance = new QQUnifiedBanner();
        mInstance.mActivity = (Activity) context;
        mInstance.mContext = context;
        mInstance.mPosition = position;
        mInstance.initView();
        return mInstance;
    }

    /**
     * Writes the position on the static instance, which is the one the latest init returned.
     */
    public void setPosition(int position){
        mInstance.mPosition = position;
    }

    public void hideBanner(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes the view from the container before destroying it, then nulls bv so that
                // a later hide or getBanner skips this block.
                if(bv!=null) {
                    if (bannerContainer != null) {
                        bannerContainer.removeView(bv);
                    }
                    bv.destroy();
                    bv = null;
                }
            }
        });
    }

    private void initView(){
        // The container is read only once, here, so MainActivity must have set it before init. If
        // it is null, banners are still created and loaded but never added to a view.
        bannerContainer = MainActivity.mExpressContainer;
    }

    public void getBanner(final String codeId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Drops any earlier banner so that at most one view from this instance sits in the
                // container.
                if (bv != null) {
                    if (bannerContainer != null) {
                        bannerContainer.removeView(bv);
                    }
                    bv.destroy();
                    bv = null;
                }
                bv = new UnifiedBannerView(mActivity, codeId, QQUnifiedBanner.this);
                try {
                    bv.setRefresh(0);
                } catch (NumberFormatException e) {
                }
                if (bannerContainer != null && bv != null) {
                    bannerContainer.addView(bv);
                    bannerContainer.setVisibility(View.VISIBLE);
                }
                bv.loadAD();
            }
        });
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d(MyApplication.TAG, String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADReceive() {
        Log.d(MyApplication.TAG,"onADReceive");
    }

    @Override
    public void onADExposure() {
        Log.d(MyApplication.TAG,"onADExposure");
        // A fresh UUID becomes tick only for the five banner positions. For example, INGAME (3)
        // sends PostAd(2,4,0,id): the second argument is the position plus one, and the third is 0
        // for an exposure.
        UUID uuid = UUID.randomUUID();
        if(mPosition ==  Config.App.AD_POS_BANNER_MAINMENU) {
            tick = uuid.toString();
            ConchJNI.RunJS("JavaCallback.PostAd(2,2,0,'"+tick+"')");
        }
        else if(mPosition ==  Config.App.AD_POS_BANNER_LEVELCHOICE) {
            tick = uuid.toString();
            ConchJNI.RunJS("JavaCallback.PostAd(2,3,0,'"+tick+"')");
        }
        else if(mPosition ==  Config.App.AD_POS_BANNER_INGAME) {
            tick = uuid.toString();
            ConchJNI.RunJS("JavaCallback.PostAd(2,4,0,'"+tick+"')");
        }
        else if(mPosition ==  Config.App.AD_POS_BANNER_GAMEWIN) {
            tick = uuid.toString();
            ConchJNI.RunJS("JavaCallback.PostAd(2,5,0,'"+tick+"')");
        }
        else if(mPosition ==  Config.App.AD_POS_BANNER_GAMEFAIL) {
            tick = uuid.toString();
            ConchJNI.RunJS("JavaCallback.PostAd(2,6,0,'"+tick+"')");
        }
    }

    @Override
    public void onADClosed() {
        Log.d(MyApplication.TAG,"onADClosed");
    }

    @Override
    public void onADClicked() {
        Log.d(MyApplication.TAG,"onADClicked : " + (bv.getExt() != null ? bv.getExt().get("clickUrl") : ""));

        // Reports a click only after an exposure has set tick. It sends the same id and second
        // argument with a third argument of 1; for example, GAMEWIN gives PostAd(2,5,1,id). tick
        // is never cleared, so repeated clicks reuse it.
        if(tick != null && !tick.equals("") ) {
            if(mPosition ==  Config.App.AD_POS_BANNER_MAINMENU) {
                ConchJNI.RunJS("JavaCallback.PostAd(2,2,1,'" + tick + "')");
            }
            else if(mPosition ==  Config.App.AD_POS_BANNER_LEVELCHOICE) {
                ConchJNI.RunJS("JavaCallback.PostAd(2,3,1,'" + tick + "')");
            }
            else if(mPosition ==  Config.App.AD_POS_BANNER_INGAME) {
                ConchJNI.RunJS("JavaCallback.PostAd(2,4,1,'" + tick + "')");
            }
            else if(mPosition ==  Config.App.AD_POS_BANNER_GAMEWIN) {
                ConchJNI.RunJS("JavaCallback.PostAd(2,5,1,'" + tick + "')");
            }
            else if(mPosition ==  Config.App.AD_POS_BANNER_GAMEFAIL) {
                ConchJNI.RunJS("JavaCallback.PostAd(2,6,1,'" + tick + "')");
            }
        }
    }

    @Override
    public void onADLeftApplication() {
        Log.d(MyApplication.TAG,"onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.d(MyApplication.TAG,"onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.d(MyApplication.TAG,"onADCloseOverlay");
    }
}
