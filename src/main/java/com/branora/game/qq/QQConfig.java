/*
 * Ad identifiers for the GDT SDK: the app id that MyApplication passes to GDTADManager.initWith,
 * plus unit ids for splash, banner and rewarded-video ads.
 */
package com.branora.game.qq;

public class QQConfig {
    public static final String QQ_APPID = "YOUR_QQ_APP_ID";
    // 开屏id
    public static final String QQ_SPLASH = "YOUR_QQ_SPLASH_ID";
    //banner
    public static final String QQ_BANNER_MAINMENU ="YOUR_QQ_BANNER_MAINMENU_ID";
    public static final String QQ_BANNER_LEVELCHOICE="YOUR_QQ_BANNER_LEVELCHOICE_ID";
    public static final String QQ_BANNER_INGAME="YOUR_QQ_BANNER_INGAME_ID";
    public static final String QQ_BANNER_GAMEWIN="YOUR_QQ_BANNER_GAMEWIN_ID";
    public static final String QQ_BANNER_GAMEFAIL="YOUR_QQ_BANNER_GAMEFAIL_ID";

    // 激励视频
    public static final String QQ_RV_ADD_STEP="YOUR_QQ_RV_ADD_STEP_ID";
    public static final String QQ_RV_REVIVE="YOUR_QQ_RV_REVIVE_ID";
    public static final String QQ_RV_UNLOCK_LEVEL="YOUR_QQ_RV_UNLOCK_LEVEL_ID";
    public static final String QQ_RV_UNLOCK_PLATFORM="YOUR_QQ_RV_UNLOCK_PLATFORM_ID";
    public static final String QQ_RV_THREE_TIMES="YOUR_QQ_RV_THREE_TIMES_ID";
    public static final String QQ_FV_SKIP_LEVEL="YOUR_QQ_FV_SKIP_LEVEL_ID";
}
