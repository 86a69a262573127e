/*
 * Checks the red-envelope float on the home screen and how the remote system configuration is
 * stored in the app settings. The first test opens home as a signed-out user, then a trial user,
 * then a regular user, and each one gets a different outcome from the same click. The envelope
 * helper waits for the float to be shown before it is used. The second test changes configuration
 * values before launch so that the app's first fetch already returns them.
 */
package com.cp99.tz01.lottery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.ui.activity.CommonWebViewActivity;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The remote configuration and the red-envelope float it switches on. */
public class RedEnvelopeTest extends HomeTestCase {

    @Test
    public void envelopeLeadsToLoginTheTrialLimitOrTheActivityPage() {
        // While signed out, a click on the float opens the login screen.
        MainActivity main = openHome();
        View envelope = envelope(main);
        click(envelope);
        started(main, LoginActivity.class);

        // A trial account (userType 09) gets only a toast, and no activity is started.
        signInTrialUser();
        MainActivity trial = openHome();
        click(envelope(trial));
        assertEquals("试玩账号无法使用此功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(trial).getNextStartedActivity());

        signIn("demo01", "abc12345");
        MainActivity user = openHome();
        click(envelope(user));
        // For user 10001 the page URL and the rule URL (sent as subtitle) both carry the user id
        // and the token stored at sign-in.
        Intent page = started(user, CommonWebViewActivity.class);
        String token = AppSettings.TokenPrefs.get(app);
        assertEquals("天天抢红包", page.getStringExtra("title"));
        assertEquals("https://www.example.com/activity/red-packet?userId=10001&token=" + token + "&type=android",
                page.getStringExtra("url"));
        assertEquals("https://www.example.com/activity/red-packet/rule?userId=10001&token=" + token + "&type=android",
                page.getStringExtra("subtitle"));
    }

    @Test
    public void configurationIsStoredAndItsSwitchHidesTheEnvelope() {
        // Each key must already be present in the stored systemConfig, or setConfig fails the
        // test.
        setConfig("RED_PACKET_SWITCH", "0");
        setConfig("REGISTER_NEED_EXPEND_CODE_TX", "1");
        setConfig("TEST_PLAY_MONEY", "3000");
        setConfig("AGENT_LEVEL_SWITCH", "0");
        MainActivity main = openHome();
        // TEST_PLAY_MONEY 3000 shows up in LoginPrefs, so this wait shows the configuration has
        // been stored; idleFor(200) then gives the view time to update.
        waitFor("the configuration", () -> "3000".equals(AppSettings.LoginPrefs.get(app)));
        idleFor(200);

        assertFalse(main.findViewById(R.id.image_homepage_main_redenvelope).isShown());
        // The switches are stored as booleans: "0" reads back as false and "1" as true.
        assertFalse(AppSettings.RedPacketSwitchPrefs.get(app));
        assertTrue(AppSettings.RegisterNeedExpendCodeTxPrefs.get(app));
        assertEquals("3000", AppSettings.LoginPrefs.get(app));
        assertFalse(AppSettings.SettingsPrefs.get(app));
    }

    /** The envelope once the configuration has switched it on. */
    private View envelope(MainActivity main) {
        View envelope = main.findViewById(R.id.image_homepage_main_redenvelope);
        // The float is shown only after the configuration arrives, so the lookup waits for it.
        waitFor("the red envelope", envelope::isShown);
        return envelope;
    }
}
