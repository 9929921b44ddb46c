/*
 * Starts MainActivity on Robolectric and checks what the game can ask of it through JSHelper. This
 * covers the container and phone-permission request set up on create, app and device info, stored
 * ad settings, toasts and opening the policy screen. start builds a fully set-up activity each
 * time, and each start also runs JSHelper.init with that activity.
 */
package demo;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.branora.game.MyApplication;
import com.branora.game.PolicyActivity;
import com.branora.game.balance.R;
import com.branora.game.utils.JSHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void opensTheGameScreenAndAsksForThePhoneOnce() {
        // Cleared so this first start makes the one permission request. The second start below
        // must make none, because onCreate set the flag.
        MyApplication.permissionAsk = false;
        MainActivity activity = start();
        assertSame(activity.findViewById(R.id.express_container), MainActivity.mExpressContainer);
        assertTrue(MainActivity.mExpressContainer.isAttachedToWindow());
        assertNull(activity.getActionBar());
        // No action bar and full screen are required, and onCreate itself sets neither.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertArrayEquals(new String[]{READ_PHONE_STATE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void givesTheGameDeviceAndAppInfo() throws Exception {
        start();
        // The test build must report version 1.0.0 and channel 1005.
        assertEquals("1.0.0", JSHelper.getAppVersion());
        assertEquals("1005", JSHelper.getChannel());

        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId("864000000000001");
        // getImei reads the device id from TelephonyManager. Once the shadow denies
        // READ_PHONE_STATE, it must give an empty string.
        assertEquals("864000000000001", JSHelper.getImei());
        phone.setReadPhoneStatePermission(false);
        assertEquals("", JSHelper.getImei());

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", JSHelper.getAndroidId());
        assertFalse(JSHelper.getOaid().isEmpty());
        // The OAID the game sees is the one MyApplication got at start.
        assertEquals(MyApplication.getOaid(), JSHelper.getOaid());
    }

    @Test
    public void storesTheGamesAdSettings() {
        start();
        // The second type is not stored: "qq" stays under ad_type in the preferences named after
        // the app's tag.
        JSHelper.setAdType("qq");
        JSHelper.setAdType("gdt");
        JSHelper.setSplashOpen("0");
        assertEquals("qq", app.getSharedPreferences(MyApplication.TAG, Context.MODE_PRIVATE).getString("ad_type", ""));
        // setSplashOpen stores its value under ad_splash, read here through MyApplication's own
        // getter.
        assertEquals("0", MyApplication.getInstance().getString("ad_splash", ""));

        // Values on a fresh start: ad open "1" and splash ad type "1"; the splash, reward and
        // full-screen actions are empty.
        assertEquals("1", JSHelper.getAdOpen());
        assertEquals("", JSHelper.getSplashAction());
        assertEquals("", JSHelper.getRewardAction());
        assertEquals("", JSHelper.getFullAction());
        assertEquals("1", JSHelper.getSplashAdType());
    }

    @Test
    public void showsAToast() {
        start();
        JSHelper.showToast("已复活");
        assertEquals("已复活", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensThePolicyThatTheGameNames() {
        MainActivity activity = start();
        // gotoPolicy starts PolicyActivity from the game screen and passes the type through
        // unchanged.
        JSHelper.gotoPolicy("1");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("type"));
        assertPolicy(intent, R.string.user_agreement, R.string.user_agreement_text);

        // A type of "2", like any value other than "1", shows the privacy policy.
        assertPolicy(intent.putExtra("type", "2"), R.string.privacy_policy, R.string.privacy_policy_text);
    }

    private void assertPolicy(Intent intent, int title, int text) {
        // Builds the policy screen from the intent and compares its title and text with the string
        // resources.
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        assertEquals(app.getString(title), policy.getTitle().toString());
        assertEquals(app.getString(text), ((TextView) policy.findViewById(R.id.policy_text)).getText().toString());
    }
}
