/*
 * Tests how the home tab reacts to changes made on other screens: logging in through
 * LoginActivity, a server-side balance change picked up after a tab switch, the red-envelope
 * switch in SettingActivity, and logout. SettingActivity is built directly with
 * Robolectric.buildActivity rather than reached through the UI. IM state is read from the static
 * ImManager.isConnected. The guide and touch helpers are shared with HomeHeaderTest.
 */
package com.cp99.tz01.lottery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.iMlib.ImManager;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.login.LoginActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.setting.SettingActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** How the home tab follows login, balance changes, the red-envelope setting and logout. */
public class HomeEventsTest extends HomeTestCase {

    @Test
    public void loggingInShowsTheBalanceAndConnectsIm() {
        MainActivity main = openHome();
        // A signed-out first run lays the register guide over the header. It is lifted first so
        // that the login tap reaches the header.
        HomeHeaderTest.dismissGuide(main);
        click(textView(main, "登录"));
        Activity login = next(main);
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.edit_login_username)).setText("demo01");
        ((EditText) login.findViewById(R.id.edit_login_password)).setText("abc12345");
        click(login.findViewById(R.id.btn_login));
        // The login activity finishing marks the point where the home tab has received the login.
        waitFor("the login", login::isFinishing);

        // The header shows the fixture user's balance and hides both sign-in entries. The IM
        // connection is awaited separately because it may complete later.
        assertTrue(texts(main.getWindow().getDecorView()).contains("￥1000"));
        assertFalse(main.findViewById(R.id.layout_homepage_login).isShown());
        assertFalse(main.findViewById(R.id.layout_homepage_register).isShown());
        waitFor("the IM connection", ImManager::isConnected);
    }

    @Test
    public void aNewBalanceElsewhereShowsOnTheHomeTab() {
        signIn("demo01", "abc12345");
        MainActivity main = openHome();
        // The balance is changed in the store after the home tab has shown 1000, so the tab still
        // holds the old value until something refreshes it.
        server.store().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("balance", 1234.5);

        // Taps the child at index 4 of the tab layout. The home balance view then changes to
        // 1234.5, shown as ￥1234.5.
        click(((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(4));
        TextView balance = main.findViewById(R.id.text_homepage_balance);
        waitFor("the new balance", () -> balance.getText().toString().equals("￥1234.5"));
    }

    @Test
    public void theEnvelopeSettingAndLogoutReachTheHomeTab() {
        signIn("demo01", "abc12345");
        MainActivity main = openHome();
        View envelope = main.findViewById(R.id.image_homepage_main_redenvelope);
        waitFor("the red envelope", envelope::isShown);
        // IM is awaited here because the end of the test checks that logout disconnects it.
        waitFor("the IM connection", ImManager::isConnected);

        // Each call flips the setting. The envelope is hidden after the first call and shown again
        // after the second.
        switchRedEnvelope();
        assertFalse(envelope.isShown());
        switchRedEnvelope();
        assertTrue(envelope.isShown());

        // Logout is confirmed in the settings dialog. The home header then returns to its
        // signed-out form, and IM is disconnected.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        click(settings.get().findViewById(R.id.btn_logout));
        clickInDialog(shownDialog(), "确定");
        waitFor("the logout", () -> settings.get().isFinishing());
        assertTrue(main.findViewById(R.id.layout_homepage_login).isShown());
        assertTrue(main.findViewById(R.id.layout_homepage_register).isShown());
        assertFalse(main.findViewById(R.id.text_homepage_balance).isShown());
        assertFalse(ImManager.isConnected());
    }

    /** Opens the settings, taps the red-envelope switch and leaves. */
    private static void switchRedEnvelope() {
        // The switch is driven with touch events rather than performClick. The assert confirms
        // that the checked state actually flipped.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        SwitchButton button = settings.get().findViewById(R.id.switch_red_bag);
        boolean was = button.isChecked();
        HomeHeaderTest.touch(button);
        assertEquals(!was, button.isChecked());
        click(settings.get().findViewById(R.id.back_setting));
        // The controller is taken through pause, stop and destroy, then idle runs, so the
        // lifecycle callbacks finish before the caller inspects the home tab.
        settings.pause().stop().destroy();
        idle();
    }
}
