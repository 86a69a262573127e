/*
 * Checks which error codes end the session and which ones only reach the screen. Each
 * session-ending case is set up on the server before home opens, so the first request home makes
 * runs into it. expectSessionEnded checks the result both codes share: a dialog that cannot be
 * cancelled, a cleared token and user id, home showing the login entry, and a confirm that starts
 * login in a fresh task. Other codes only show a toast and leave the session alone.
 */
package com.cp99.tz01.lottery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.login.LoginTokenActivity;
import com.cp99.tz01.lottery.util.RequestHeaders;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The session guard every request goes through. */
public class SessionGuardTest extends HomeTestCase {

    @Test
    public void invalidOrTakenOverSessionEndsItAndLeadsToLogin() {
        // the session was logged out (here by another client of the account): code 110
        signIn("demo01", "abc12345");
        // Logs the current token out through the API itself, so the next request from home finds
        // the session invalid.
        ApiManager.getInstance().getApiService().loginOut(RequestHeaders.buildUserHeaders(app)).blockingFirst();
        MainActivity main = openHome();
        expectSessionEnded(main, dialogWith("登录已失效，请重新登录"));

        // the account signed in again on another device: code 302
        signIn("demo01", "abc12345");
        // A second sign-in of the same account elsewhere replaces this device's session on the
        // server.
        signInElsewhere("demo01", "abc12345");
        MainActivity again = openHome();
        expectSessionEnded(again, dialogWith("您的账号已在其他设备登录，请重新登录"));
    }

    private void expectSessionEnded(MainActivity main, Dialog dialog) {
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(TextUtils.isEmpty(AppSettings.TokenPrefs.get(app)));
        assertTrue(TextUtils.isEmpty(AppSettings.UserIdPrefs.get(app)));
        // Polls until home, now signed out, shows the login entry.
        waitForText(main, "登录");

        clickInDialog(dialog, "确定");
        Intent login = started(main, LoginTokenActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void otherCodesReachTheScreenAndKeepTheSession() {
        signIn("demo01", "abc12345");
        MainActivity main = openHome();
        // Makes the customer-service query answer with code 1 and this message; clicking that
        // entry sends the query.
        server.fail("api/v2/cms/queryQrcodesAndServicer", 1, "客服系统维护中");
        click(textView(main, "在线客服"));
        waitFor("the message", () -> "客服系统维护中".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // 228 puts its code before the message
        server.fail("api/v2/cms/queryQrcodesAndServicer", 228, "客服系统维护中");
        click(textView(main, "在线客服"));
        // String.valueOf turns a missing toast into "null", so the comparison cannot throw.
        waitFor("the message", () -> "228客服系统维护中".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Neither code clears the token, shows a confirm dialog or starts an activity.
        assertFalse(TextUtils.isEmpty(AppSettings.TokenPrefs.get(app)));
        assertFalse(anyDialogWith("确定"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
