/*
 * Drives the ads through JSHelper, as the game would, on Robolectric with the SDK classes from the
 * stubs folder. It checks the JavaScript calls sent back and the action flags JSHelper reports.
 * Each test starts a set-up MainActivity, lets the main looper run the queued SDK callbacks, and
 * takes the last message logged under the ConchJNI tag as the latest game call. SDK events are
 * played by reaching listeners and ad objects in private fields through reflection.
 */
package com.branora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.branora.game.qq.QQRewardVideo;
import com.branora.game.tt.TTFullScreenVideo;
import com.branora.game.tt.TTRewardVideo;
import com.branora.game.utils.JSHelper;

import demo.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

/** The ads, through JSHelper as the game calls it, with the stand-in SDKs. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup runs onCreate, which sets MainActivity.mExpressContainer and calls JSHelper.init
        // with this activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String idleAndGetGameCall() {
        // Runs every task queued on the main looper, which is where the loaders answer and where
        // the banner classes post their UI work.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("ConchJNI");
        // Null when nothing has been logged under the tag. Otherwise it returns only the newest
        // message, so earlier calls go unchecked.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1).msg;
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        // Finds a field declared on type itself, not an inherited one. owner is null for static
        // fields such as mInstance.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * The same banner script runs for whichever SDK adType selects: show and click, switch
     * position, close, load with no container, then a position outside the banner range.
     */
    private void showClickAndCloseBanners() {
        ViewGroup container = MainActivity.mExpressContainer;
        JSHelper.loadAndShowBanner(3.0);
        String shown = idleAndGetGameCall();
        // The game's 3.0 is reported as 4, one more than the position. The tick must be a
        // 36-character UUID, and exactly one view is in the container.
        assertTrue(shown, shown.matches("JavaCallback\\.PostAd\\(2,4,0,'[-0-9a-f]{36}'\\)"));
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        // The click must reuse the exposure's tick, turning only the third argument from 0 to 1.
        assertEquals(shown.replace(",0,", ",1,"), idleAndGetGameCall());

        // Loading another banner replaces the first: the container still has a single child, and
        // the new exposure carries position 2.
        JSHelper.loadAndShowBanner(1.0);
        assertTrue(idleAndGetGameCall().startsWith("JavaCallback.PostAd(2,2,0,'"));
        assertEquals(1, container.getChildCount());

        JSHelper.closeBanner();
        // Called only to run the queued close; its result is not checked.
        idleAndGetGameCall();
        assertEquals(0, container.getChildCount());

        // Banners asked for before the screen has set its container are loaded but not shown.
        MainActivity.mExpressContainer = null;
        // JSHelper.init runs again after the field is cleared, so banners it makes from now on see
        // no container. The local variable still holds the old view to check.
        JSHelper.init(activity);
        JSHelper.loadAndShowBanner(2.0);
        JSHelper.loadAndShowBanner(2.0);
        JSHelper.closeBanner();
        idleAndGetGameCall();
        assertEquals(0, container.getChildCount());

        // Counts the game calls so far. A load at 7.0 must add none, since 7.0 is outside the
        // banner range.
        int calls = ShadowLog.getLogsForTag("ConchJNI").size();
        JSHelper.loadAndShowBanner(7.0);
        idleAndGetGameCall();
        assertEquals(calls, ShadowLog.getLogsForTag("ConchJNI").size());
    }

    @Test
    public void ttBanner() {
        showClickAndCloseBanners();
    }

    @Test
    public void qqBanner() {
        // Selects the QQ path through JSHelper before the shared script runs.
        MyApplication.adType = "qq";
        showClickAndCloseBanners();
    }

    @Test
    public void ttRewardedVideo() throws Exception {
        // In these tests the last argument of the game call is 1 for TT ads and 2 for QQ ads.
        JSHelper.loadVideoPivot(1.0, 123.0, 1.0);
        assertEquals("JavaCallback.AddStep(1)", idleAndGetGameCall());
        assertEquals("0", JSHelper.getRewardAction());

        JSHelper.loadVideoPivot(5.0, 123.0, 0.0);
        assertEquals("JavaCallback.AddStep(1)", idleAndGetGameCall());
        // The load with 0.0 leaves the reward action empty, while the load with 1.0 above left it
        // at "0".
        assertEquals("", JSHelper.getRewardAction());

        // A skip, then a click on the ad's bar, are the SDK calling the listener that
        // TTRewardVideo set. A skipped video is closed with no reward verified.
        Object ad = field(TTRewardVideo.class, field(TTRewardVideo.class, null, "mInstance"), "mttRewardVideoAd");
        // The ad is reached through the static mInstance and its mttRewardVideoAd field, then
        // through the listener field that the ad object keeps.
        TTRewardVideoAd.RewardAdInteractionListener listener = (TTRewardVideoAd.RewardAdInteractionListener) field(TTRewardVideoAd.class, ad, "listener");
        listener.onAdShow();
        listener.onSkippedVideo();
        listener.onAdClose();
        assertEquals("JavaCallback.AddStep(1)", idleAndGetGameCall());

        // showVideoPivot at 5.0 sends ThreeTimes(1) and sets the reward action to "0". The bar
        // click then sets it to "1".
        JSHelper.showVideoPivot(5.0, 123.0);
        assertEquals("JavaCallback.ThreeTimes(1)", idleAndGetGameCall());
        assertEquals("0", JSHelper.getRewardAction());
        listener.onAdVideoBarClick();
        assertEquals("1", JSHelper.getRewardAction());

        // After loading at 6.0, the last game call is still ThreeTimes(1) and the reward action is
        // empty.
        JSHelper.loadVideoPivot(6.0, 123.0, 1.0);
        assertEquals("JavaCallback.ThreeTimes(1)", idleAndGetGameCall());
        assertEquals("", JSHelper.getRewardAction());
    }

    @Test
    public void qqRewardedVideo() throws Exception {
        MyApplication.adType = "qq";
        JSHelper.loadVideoPivot(2.0, 123.0, 1.0);
        assertEquals("JavaCallback.Revive(2)", idleAndGetGameCall());
        assertEquals("0", JSHelper.getRewardAction());
        ((QQRewardVideo) field(QQRewardVideo.class, null, "mInstance")).onADClick();
        assertEquals("1", JSHelper.getRewardAction());

        // The SDK closes a video before its reward point: the user left it early.
        JSHelper.loadVideoPivot(3.0, 123.0, 0.0);
        idleAndGetGameCall();
        // Read after this load, so the show and close events go to the object serving it.
        QQRewardVideo early = (QQRewardVideo) field(QQRewardVideo.class, null, "mInstance");
        early.onADShow();
        early.onADClose();
        assertEquals("JavaCallback.Revive(2)", idleAndGetGameCall());

        JSHelper.loadVideoPivot(6.0, 123.0, 1.0);
        assertEquals("JavaCallback.Revive(2)", idleAndGetGameCall());
        assertEquals("", JSHelper.getRewardAction());
    }

    @Test
    public void ttFullScreenVideo() throws Exception {
        // A full-screen load at 6.0 sends SkipLevel(1) and sets the full action to "0". A bar
        // click on the ad's listener then sets it to "1".
        JSHelper.loadFullScreenPivot(6.0, 1.0);
        assertEquals("JavaCallback.SkipLevel(1)", idleAndGetGameCall());
        assertEquals("0", JSHelper.getFullAction());
        Object ad = field(TTFullScreenVideo.class, field(TTFullScreenVideo.class, null, "mInstance"), "mttFullVideoAd");
        ((TTFullScreenVideoAd.FullScreenVideoAdInteractionListener) field(TTFullScreenVideoAd.class, ad, "listener")).onAdVideoBarClick();
        assertEquals("1", JSHelper.getFullAction());
    }

    @Test
    public void qqFullScreenVideo() {
        MyApplication.adType = "qq";
        JSHelper.loadFullScreenPivot(6.0, 1.0);
        // Same load through QQ: the game call ends in 2 instead of 1.
        assertEquals("JavaCallback.SkipLevel(2)", idleAndGetGameCall());
    }
}
