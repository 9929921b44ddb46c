/*
 * Integer ad position codes that callers pass to the ad classes to choose what each callback does.
 */
package com.branora.game.base;

public class Config {
    public static class App{
        public static final boolean DEBUG = false;
        public static final String APP_NAME = "BalanceMaster";


        //  广告位置
        public static final int AD_POS_BANNER_MAINMENU = 1;      // 主菜单
        public static final int AD_POS_BANNER_LEVELCHOICE = 2;      // 关卡选择菜单
        public static final int AD_POS_BANNER_INGAME = 3;           // 游戏内
        public static final int AD_POS_BANNER_GAMEWIN = 4;          // 胜利页面
        public static final int AD_POS_BANNER_GAMEFAIL = 5;         // 失败页面
        /**
         * Rewarded-video codes reuse the values 1 to 6 and overlap the banner codes, so a code
         * only has meaning together with the ad class it is given to.
         */
        public static final int AD_POS_ADD_STEP= 1;         // 增加步数
        public static final int AD_POS_REVIVE= 2;         // 复活
        public static final int AD_POS_UNLOCK_LEVEL= 3;         // 解锁关卡
        public static final int AD_POS_UNLOCK_PLATFORM= 4;         // 解锁平台
        public static final int AD_POS_THREE_TIMES= 5;         // 金币3倍
        public static final int AD_POS_SKIP_LEVEL= 6;         // 跳关
    }
}
