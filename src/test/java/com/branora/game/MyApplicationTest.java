/*
 * Checks MyApplication's start on Robolectric: it reads the ad type saved for the next start,
 * starts that ad SDK, and gets the OAID. The second test drives MiitHelper directly and checks
 * that it passes the OAID to its listener and sets the support flag.
 */
package com.branora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branora.game.qq.QQConfig;
import com.branora.game.utils.MiitHelper;
import com.branora.game.utils.StrUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private static String lastLog(String tag) {
        // Throws an index error when the tag has no logs.
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
    }

    @Test
    public void startsTheChosenAdSdkAndGetsTheOaid() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals("tt", MyApplication.adType);
        // Robolectric has already run onCreate, so the TT start message is the latest one under
        // the app's tag.
        assertEquals("TTAdManagerHolder init ---", lastLog(MyApplication.TAG));
        String oaid = MyApplication.getOaid();
        assertFalse(StrUtil.isEmpty(oaid));
        assertTrue(MyApplication.isSupportOaid());

        // The game chose QQ for the next start.
        app.putString("ad_type", "qq");
        // onCreate is run again by hand so that the saved "qq" is read. The OAID must stay the
        // same across the second start.
        app.onCreate();
        assertEquals("qq", MyApplication.adType);
        assertEquals("initWith " + QQConfig.QQ_APPID, lastLog("GDTADManager"));
        assertEquals(oaid, MyApplication.getOaid());
    }

    @Test
    public void miitHelperHandsTheOaidToItsListener() {
        final String[] ids = new String[1];
        // Cleared first, so the assertion below proves that the helper set it.
        MyApplication.setIsSupportOaid(false);
        new MiitHelper(id -> ids[0] = id).getDeviceIds(RuntimeEnvironment.getApplication());
        assertEquals(MyApplication.getOaid(), ids[0]);
        assertTrue(MyApplication.isSupportOaid());
    }
}
