/*
 * Checks CommonUtil's helpers on Robolectric. They cover number formatting in units of 万, coloured
 * Spanned text built from strings, list-to-array conversion, runtime permission checks and
 * requests, and finding, rating and opening apps. They also cover the network, random-number,
 * clipboard and string-resource helpers. Each test uses the Robolectric application; the
 * permission test also starts MainActivity.
 */
package com.branora.game.utils;

import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.branora.game.MyApplication;
import com.branora.game.balance.R;
import com.branora.game.base.Config;

import demo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Passes only when the text has exactly one ForegroundColorSpan, with this ARGB colour and
     * these start and end offsets. The end offset is exclusive.
     */
    private static void assertColour(Spanned text, int colour, int start, int end) {
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(colour, spans[0].getForegroundColor());
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(end, text.getSpanEnd(spans[0]));
    }

    @Test
    public void formatsNumbersInWan() {
        // 123456 gives 12.3万 and 120500 gives 12万, so one decimal is kept and a .0 result is
        // dropped. 10000 itself stays plain, and a non-number string comes back as it is.
        assertEquals("12.3万", CommonUtil.formatNumber(123456));
        assertEquals("12万", CommonUtil.formatNumber(120500));
        assertEquals("10000", CommonUtil.formatNumber(10000));
        assertEquals("abc", CommonUtil.formatNumber("abc"));
    }

    @Test
    public void buildsHtmlFromPairsAndReplacements() {
        // Arguments come as text then colour: "步数" is red over offsets 0 to 2. "+3\n次" has an
        // empty colour and gets no span, and its newline survives into the text.
        Spanned pairs = CommonUtil.getHtmlFromStrs("步数", "#ff0000", "+3\n次", "");
        assertEquals("步数+3\n次", pairs.toString());
        assertColour(pairs, 0xFFFF0000, 0, 2);

        // "3倍" starts at offset 2 of "获得3倍金币", so the green span covers 2 to 4.
        Spanned replaced = CommonUtil.getHtmlFromStrReplace("获得3倍金币", "3倍", "#00ff00");
        assertEquals("获得3倍金币", replaced.toString());
        assertColour(replaced, 0xFF00FF00, 2, 4);

        // Here the colour comes before its text, and the empty trailing pair adds neither text nor
        // span.
        Spanned colourFirst = CommonUtil.getToFromStrs("#0000ff", "关卡", "", "");
        assertEquals("关卡", colourFirst.toString());
        assertColour(colourFirst, 0xFF0000FF, 0, 2);
    }

    @Test
    public void turnsListsIntoArrays() {
        // Both null and an empty list give null, not an empty array.
        assertNull(CommonUtil.ListToStrArray(null));
        assertNull(CommonUtil.ListToStrArray(new ArrayList<String>()));
        assertArrayEquals(new String[]{"a", "b"}, CommonUtil.ListToStrArray(Arrays.asList("a", "b")));
    }

    @Test
    public void checksAndAsksForRuntimePermissions() {
        // Set first so MainActivity.onCreate does not ask for the phone permission itself, which
        // would make its request the last one.
        MyApplication.permissionAsk = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] permissions = {READ_PHONE_STATE, INTERNET};
        shadowOf(app).grantPermissions(INTERNET);
        // Once INTERNET is granted, only READ_PHONE_STATE is reported as denied.
        assertEquals(Collections.singletonList(READ_PHONE_STATE), CommonUtil.findDeniedPermissions(activity, permissions));

        CommonUtil.checkPermissions(activity, permissions);
        // checkPermissions asks only for the denied permission, with request code 0.
        assertArrayEquals(new String[]{READ_PHONE_STATE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        assertTrue(CommonUtil.findDeniedPermissions(activity, permissions).isEmpty());
        assertTrue(CommonUtil.verifyPermissions(new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED}));
        // One denied result among the grants makes verifyPermissions false.
        assertFalse(CommonUtil.verifyPermissions(new int[]{PERMISSION_GRANTED, PERMISSION_DENIED}));
    }

    @Test
    public void findsOpensAndRatesOtherApps() {
        // Robolectric knows the test app's own package but not the other one.
        assertTrue(CommonUtil.isApplicationAvilible(app, app.getPackageName()));
        assertFalse(CommonUtil.isApplicationAvilible(app, "com.example.other"));

        assertFalse(CommonUtil.launchAppDetail(app, "", null));
        // A market details intent is started, restricted to the given store package. The empty
        // package name above gives false.
        assertTrue(CommonUtil.launchAppDetail(app, "com.example.other", "com.example.market"));
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.example.other", market.getDataString());
        assertEquals("com.example.market", market.getPackage());

        // Opening the app's own package starts its launch activity, MainActivity.
        CommonUtil.openApplication(app, app.getPackageName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readsNetworkClipboardAndStrings() {
        assertTrue(CommonUtil.isNetworkAvailable(app));
        for (int i = 0; i < 100; i++) {
            // The larger bound is passed first. Every one of a hundred draws must fall in 5 to 10
            // inclusive.
            int n = CommonUtil.getRandom(10, 5);
            assertTrue(n >= 5 && n <= 10);
        }
        CommonUtil.Copy(app, "BM-123");
        assertEquals("BM-123", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // getStr takes no context, yet it must resolve app_name to the name held in Config.
        assertEquals(Config.App.APP_NAME, CommonUtil.getStr(R.string.app_name));
    }
}
