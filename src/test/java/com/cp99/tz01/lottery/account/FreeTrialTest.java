/*
 * Covers the trial account, reached from the personal tab's login button and then the login
 * screen's trial link. The trial screen shows an account name and a remark, both from the server.
 * Committing with a password and the agreement registers the account and closes both the trial
 * screen and the login screen. It leaves a trial user signed in, and that user's charge and
 * cash-out entries only toast. The second test checks that a five-character password, or an
 * unchecked agreement, keeps the register call from being sent.
 */
package com.cp99.tz01.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.login.LoginActivity;
import com.cp99.tz01.lottery.ui.activity.register.FreeTrialActivity;
import com.cp99.tz01.lottery.util.Md5Util;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FreeTrialTest extends AccountTestCase {

    @Test
    public void aTrialAccountPlaysButCannotChargeOrCashOut() {
        MainActivity main = launch(MainActivity.class);
        // The main screen loads the system config that fills the login preferences, and the login
        // screen is opened only after that.
        waitFor("the system config", () -> AppSettings.LoginPrefs.get(app) != null);
        openPersonalTab(main);
        tap(main, R.id.text_personal_center_login);
        LoginActivity login = next(main, LoginActivity.class);
        tap(login, R.id.text_login_free_trail);
        FreeTrialActivity trial = next(login, FreeTrialActivity.class);

        // The trial account name comes from the server, so the test waits for it to show before
        // typing.
        waitForText(trial, "sw1001");
        assertEquals("试玩账号赠送2000元试玩金，仅供体验玩法，不能充值和提现。",
                ((TextView) trial.findViewById(R.id.text_free_trial_remark)).getText().toString());
        type(trial, R.id.edit_free_trial_password, "trial123");
        ((CheckBox) trial.findViewById(R.id.checkbox_register_agreement)).setChecked(true);
        idle();
        tap(trial, R.id.btn_free_trial_commit);
        waitForFinish(trial);
        // the login screen under it closes on the login event
        assertTrue(login.isFinishing());

        JsonObject stored = storedUser("sw1001");
        // The trial account is stored with user type 09 and the MD5 of its password, not the
        // password itself.
        assertEquals("09", stored.get("userType").getAsString());
        assertEquals(Md5Util.md5("trial123"), stored.get("passwordMd5").getAsString());
        // The agent flag in the app settings ends up true for this trial user.
        assertTrue(AppSettings.AgentFlagPrefs.get(app));
        waitForText(main, "sw1001");
        waitForText(main, "2000元");
        // the user info has come (its sign streak is set) but the sign-in row stays hidden
        waitFor("the user info", () -> ((TextView) main.findViewById(R.id.text_personal_continue_sign)).length() > 0);
        assertFalse(shown(main, R.id.layout_personal_sign));

        tap(main, R.id.layout_personal_charge);
        assertEquals("试玩账号无法使用此功能", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(main, R.id.layout_personal_cash);
        assertEquals("试玩账号无法使用此功能", ShadowToast.getTextOfLatestToast());
        // Neither blocked entry started a screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theTrialNeedsAPasswordOfSixAndTheAgreement() {
        FreeTrialActivity trial = launch(FreeTrialActivity.class);
        waitForText(trial, "sw1001");
        // Five characters is one short of the six the trial needs. The second commit has six
        // characters but the agreement unchecked. Neither commit sends the register call or closes
        // the screen.
        type(trial, R.id.edit_free_trial_password, "12345");
        ((CheckBox) trial.findViewById(R.id.checkbox_register_agreement)).setChecked(true);
        idle();
        tap(trial, R.id.btn_free_trial_commit);
        type(trial, R.id.edit_free_trial_password, "123456");
        ((CheckBox) trial.findViewById(R.id.checkbox_register_agreement)).setChecked(false);
        idle();
        tap(trial, R.id.btn_free_trial_commit);
        idleFor(500);
        assertEquals(0, server.calls("api/v2/user/register").size());
        assertFalse(trial.isFinishing());
    }
}
