/*
 * Tests the settings screen reached from the personal tab's menu: its three switches and where
 * they are saved, the update check and about page, and logout. Switch states are read from the
 * switch widgets and compared with the app's settings store. The winning-notice switch is saved
 * when toggled, the other two only when the screen closes. The tests make the screen close by
 * driving its activity controller through close.
 */
package com.cp99.tz01.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.service.AppUpdateService;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.CommonWebViewActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.opinion.OpinionFeedbackActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.setting.SettingActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AccountTestCase {

    private static boolean checked(Activity activity, int id) {
        // The id must name a SwitchButton, or the cast fails.
        return ((SwitchButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void theSwitchesAreStoredAndTheRedBagFollowsOnTheHomeTab() {
        MainActivity main = launch(MainActivity.class);
        // Waits for the system config to set the red-packet flag, then for the home tab to show
        // the red envelope.
        waitFor("the system config", () -> AppSettings.RedPacketSwitchPrefs.get(app));
        waitFor("the red envelope", () -> shown(main, R.id.image_homepage_main_redenvelope));
        assertTrue(shown(main, R.id.image_homepage_main_redenvelope));
        openPersonalTab(main);
        tapMenu(main, "系统设置");
        // startNext returns the controller of the started activity, so the test can later run its
        // closing lifecycle.
        ActivityController<? extends Activity> controller = startNext(main);
        Activity settings = controller.get();
        assertTrue(shown(settings, R.id.layout_red_bag));
        // Defaults: red bag on, senior betting off, winning notice on.
        assertTrue(checked(settings, R.id.switch_red_bag));
        assertFalse(checked(settings, R.id.switch_senior_betting));
        assertTrue(checked(settings, R.id.switch_winning_notify));

        touch(settings.findViewById(R.id.switch_red_bag));
        touch(settings.findViewById(R.id.switch_senior_betting));
        touch(settings.findViewById(R.id.switch_winning_notify));
        // the winning notice is kept at once, the others when the screen closes
        assertFalse(AppSettings.WinningNotifyPrefs.get(app));
        // Before the screen closes, the red-bag and senior-betting values in the store are still
        // the old ones.
        assertTrue(AppSettings.RedBagSwitchPrefs.get(app));
        assertFalse(AppSettings.ExtraPrefs.get(app));
        // Back, then closing the controller, ends the screen's lifecycle; the two values are saved
        // then, and the home tab hides the envelope.
        tap(settings, R.id.back_setting);
        close(controller);
        assertFalse(AppSettings.RedBagSwitchPrefs.get(app));
        assertTrue(AppSettings.ExtraPrefs.get(app));
        assertFalse(shown(main, R.id.image_homepage_main_redenvelope));

        // opened again, the switches show what was kept
        tapMenu(main, "系统设置");
        // next returns the settings screen the menu tap started.
        settings = next(main, SettingActivity.class);
        assertFalse(checked(settings, R.id.switch_red_bag));
        assertTrue(checked(settings, R.id.switch_senior_betting));
        assertFalse(checked(settings, R.id.switch_winning_notify));
    }

    @Test
    public void theUpdateCheckTellsANewerBuildAndStartsTheDownload() {
        SettingActivity settings = launch(SettingActivity.class);
        assertTrue(texts(settings.getWindow().getDecorView()).contains("当前版本：1.0"));
        tap(settings, R.id.layout_setting_check_version);
        waitForToast("当前已是最新版本");
        assertFalse(shown(settings, R.id.image_setting_new_version));
        // The version check sends the app's package name to the server.
        assertEquals("com.tg9.xwc.cash", server.calls("api/v2/app/getLatestVersion").get(0).str("packName"));

        // Raising the stored latest build to 2, with version 1.1, makes the server report a newer
        // build, so the next check opens the update dialog.
        server.store().getAsJsonObject("latestVersion").getAsJsonObject("com.tg9.xwc.cash").addProperty("build", "2");
        server.store().getAsJsonObject("latestVersion").getAsJsonObject("com.tg9.xwc.cash").addProperty("version", "1.1");
        tap(settings, R.id.layout_setting_check_version);
        waitFor("the update dialog", () -> dialogView(R.id.btn_common_dialog_positive) != null);
        // A newer build also shows the new-version mark and saves the has-new-version flag.
        assertTrue(shown(settings, R.id.image_setting_new_version));
        assertTrue(AppSettings.HasNewVersionPrefs.get(app));
        assertTrue(texts(dialogView(R.id.btn_common_dialog_positive).getRootView()).contains("发现新版本，是否立即更新？"));
        click(dialogView(R.id.btn_common_dialog_positive));
        // Confirming the dialog starts the update service with the new version and the download
        // URL from the server record.
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), update.getComponent().getClassName());
        assertEquals("1.1", update.getStringExtra("version"));
        assertEquals("https://www.example.com/download/lottery.apk", update.getStringExtra("url"));

        // About us opens the common web view on a page bundled in the app's assets.
        tap(settings, R.id.layout_setting_about_us);
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("file:///android_asset/html/aboutUs.html", about.getStringExtra("url"));
    }

    @Test
    public void logoutClearsTheSessionAndTheHomeHeaderOffersLoginAgain() {
        signIn(DEMO, DEMO_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        // Signed in, the home header hides its login entry.
        assertFalse(shown(main, R.id.layout_homepage_login));
        openPersonalTab(main);
        tapMenu(main, "系统设置");
        ActivityController<? extends Activity> controller = startNext(main);
        Activity settings = controller.get();
        // The feedback row is shown while signed in, and tapping it opens the feedback screen.
        assertTrue(shown(settings, R.id.layout_setting_opinion_feedback));
        tap(settings, R.id.layout_setting_opinion_feedback);
        assertEquals(OpinionFeedbackActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        tap(settings, R.id.btn_logout);
        // Logout first asks for confirmation in a dialog; its positive button confirms.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForFinish(settings);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // Confirming calls the logout API once, then empties the stored user id and token.
        assertEquals(1, server.calls("api/v2/user/loginOut").size());
        assertEquals("", AppSettings.UserIdPrefs.get(app));
        assertEquals("", AppSettings.TokenPrefs.get(app));
        // Closing the controller finishes the settings screen's lifecycle before the main screen
        // is checked.
        close(controller);

        // The personal tab now shows the signed-out layout without a balance, and the home tab
        // offers login and register again.
        assertTrue(shown(main, R.id.layout_personal_center_nologin));
        assertFalse(shown(main, R.id.text_personal_balance));
        openHomeTab(main);
        assertTrue(shown(main, R.id.layout_homepage_login));
        assertTrue(shown(main, R.id.layout_homepage_register));
        assertFalse(shown(main, R.id.text_homepage_balance));

        // signed out, the settings hide the feedback and the logout button does nothing
        SettingActivity again = launch(SettingActivity.class);
        assertFalse(shown(again, R.id.layout_setting_opinion_feedback));
        // Clearing the dialog record makes the null check below prove that this tap opened no
        // dialog.
        ShadowDialog.reset();
        tap(again, R.id.btn_logout);
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void openHomeTab(MainActivity main) {
        // Clicks the first child of the main screen's tab layout to return to the home tab.
        click(((android.view.ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0));
    }
}
