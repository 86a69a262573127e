/*
 * Covers the app outside its main flows: the splash screen when permissions are refused, the
 * one-page welcome screen, and leaving the main screen with two back presses. The splash test
 * drives the permission answer by hand through onRequestPermissionsResult. It then grants the
 * permissions and runs pause and resume on the same controller so the splash checks again.
 * pressBack sends the full key pair and idles, which lets each press take effect before the test
 * checks the result.
 */
package com.cp99.tz01.lottery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.iMlib.ImManager;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.SplashActivity;
import com.cp99.tz01.lottery.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Beyond the start: a refused permission, the welcome page, leaving the main screen. */
public class ShellTest extends HomeTestCase {

    @Test
    public void refusedPermissionsKeepTheSplashAndPointToTheSettings() {
        // The permissions are denied before the splash is built, so its check fails and it asks
        // for them.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        idle();
        // the user refuses
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Clears the recorded permission-request intent so later reads see only what the splash
        // starts itself.
        shadowOf(splash).getNextStartedActivity(); // the system's permission screen
        // Every permission that was asked for is answered as denied, in the same order the request
        // listed them.
        int[] refused = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        idle();

        Dialog dialog = dialogWith("提示");
        // The text after the first one must end with the permission message; on failure, the whole
        // text list is printed.
        assertTrue(dialogTexts(dialog).toString(), dialogTexts(dialog).get(1).endsWith("需要电话和存储权限才能正常使用，请在设置中开启权限"));
        // Three idle seconds show that the splash neither moves on nor finishes while the
        // permissions stay refused.
        idleFor(3000);
        assertNull("the splash stays", shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        clickInDialog(dialog, "确定");
        // Confirming opens the application settings screen and closes the dialog.
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());

        // allowed in the settings: back on the splash, the app goes on to the main screen
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Pausing and resuming acts as the return from settings; with the permissions granted, the
        // splash moves on to the main screen.
        controller.pause().resume();
        // peek leaves the intent in place so that started() can take it and check it.
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        started(splash, MainActivity.class);
    }

    @Test
    public void welcomePageLeadsToTheMainScreen() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.viewpager_welcome);
        // The pager has exactly one page, and clicking that page starts the main screen and
        // finishes the welcome screen.
        assertEquals(1, pager.getAdapter().getCount());
        click(pager.getChildAt(0));
        started(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        signIn("demo01", "abc12345");
        MainActivity main = openHome();
        // The test waits for the connection so that it can show leaving the app closes it.
        waitFor("the IM connection", ImManager::isConnected);

        // The first back press only shows a toast; the second press comes right after it, well
        // inside two seconds, and finishes the activity.
        pressBack(main);
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
        assertFalse(ImManager.isConnected());
    }

    private static void pressBack(MainActivity main) {
        // A down event and an up event together make one complete back press; idle() runs whatever
        // the press posts.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
