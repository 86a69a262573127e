/*
 * Covers the login screens. The first test logs in from the home header: a wrong password leaves
 * no user id, and the right one logs in, after which the login event updates the home header and
 * the personal tab. The second test checks that the forgotten-password link opens the online
 * service page in the browser, or shows a toast when the store has no service. The third makes the
 * server reject the session, so a dialog leads to the token re-login screen. That screen returns
 * to the main screen whether the user logs in or backs out.
 */
package com.cp99.tz01.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.login.LoginActivity;
import com.cp99.tz01.lottery.ui.activity.login.LoginTokenActivity;
import com.cp99.tz01.lottery.util.Md5Util;

import org.junit.Test;

public class LoginTest extends AccountTestCase {

    @Test
    public void loginFromTheHomeHeaderShowsTheBalance() {
        MainActivity main = launch(MainActivity.class);
        waitFor("the home header", () -> shown(main, R.id.layout_homepage_login));
        tap(main, R.id.layout_homepage_login);
        LoginActivity login = next(main, LoginActivity.class);

        type(login, R.id.edit_login_username, DEMO);
        type(login, R.id.edit_login_password, "wrong-password");
        tap(login, R.id.btn_login);
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        // A failed login leaves the stored user id empty.
        assertEquals("", AppSettings.UserIdPrefs.get(app));

        type(login, R.id.edit_login_password, DEMO_PASSWORD);
        tap(login, R.id.btn_login);
        waitForFinish(login);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Call 0 is the failed attempt, so index 1 is the successful one. Its password is sent as
        // the MD5 of the typed text.
        assertEquals(Md5Util.md5(DEMO_PASSWORD), server.calls("api/v2/user/login").get(1).str("password"));
        assertEquals("10001", AppSettings.UserIdPrefs.get(app));

        // the login event reached the home header and the personal tab
        assertFalse(shown(main, R.id.layout_homepage_login));
        assertFalse(shown(main, R.id.layout_homepage_register));
        // The home header shows the balance with a currency sign in front, and the personal tab
        // shows the same amount with 元 after it.
        assertEquals("￥1000", ((TextView) main.findViewById(R.id.text_homepage_balance)).getText().toString());
        openPersonalTab(main);
        waitForText(main, DEMO);
        waitForText(main, "1000元");
    }

    @Test
    public void forgotPasswordOpensTheOnlineServiceIfThereIsOne() {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.text_login_forget_pwd);
        waitFor("the service page", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/service/chat", browser.getDataString());

        // no service set up: the user is told
        server.store().getAsJsonObject("customerService").add("servicer", com.google.gson.JsonNull.INSTANCE);
        tap(login, R.id.text_login_forget_pwd);
        waitForToast("暂无客服信息");
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void reLoginAfterAnInvalidTokenGoesToTheMainScreen() {
        signIn(DEMO, DEMO_PASSWORD);
        // the server no longer knows the session's user: the next call answers 110
        storedUser(DEMO).addProperty("userId", "gone");
        MainActivity main = launch(MainActivity.class);
        openPersonalTab(main);
        waitFor("the token dialog", () -> dialogView(R.id.btn_common_dialog_positive) != null);
        // The dialog arrives with the local user id already cleared. The stored id is put back
        // before the positive button is tapped, so that the re-login can succeed.
        assertEquals("", AppSettings.UserIdPrefs.get(app));
        storedUser(DEMO).addProperty("userId", "10001");
        click(dialogView(R.id.btn_common_dialog_positive));
        LoginTokenActivity relogin = next(main, LoginTokenActivity.class);

        type(relogin, R.id.edit_login_username, DEMO);
        type(relogin, R.id.edit_login_password, DEMO_PASSWORD);
        tap(relogin, R.id.btn_login);
        waitForFinish(relogin);
        // After logging in again, the token screen starts the main screen instead of only
        // returning.
        assertEquals(MainActivity.class.getName(), shadowOf(relogin).getNextStartedActivity().getComponent().getClassName());
        assertEquals("10001", AppSettings.UserIdPrefs.get(app));

        // leaving it without logging in goes to the main screen too
        LoginTokenActivity back = launch(LoginTokenActivity.class);
        tap(back, R.id.back_login);
        assertTrue(back.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }
}
