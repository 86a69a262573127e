/*
 * Checks the instant-messaging link that the home screen opens for a signed-in user and what
 * happens when the server kicks that client off. Each test signs in first and then waits for
 * ImManager to report a connection. The first test counts the token requests and uses push to show
 * that the configured room was joined. The second test raises the kicked-offline status and
 * follows the session's end through to the login screen.
 */
package com.cp99.tz01.lottery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.iMlib.ImManager;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.login.LoginTokenActivity;

import org.junit.Test;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** IM connect and kicked offline. */
public class ImTest extends HomeTestCase {
    /**
     * Room id that push addresses its messages to; the first test takes a true return from push as
     * proof that this room has been joined.
     */
    private static final String ROOM = "lottery-room-1";

    @Test
    public void signedInHomeConnectsToImAndJoinsTheConfiguredRoom() {
        signIn("demo01", "abc12345");
        openHome();
        waitFor("the IM connection", ImManager::isConnected);
        // Exactly one token request is made, and it carries the signed-in user's id 10001 in its
        // userId header.
        assertEquals(1, server.calls("api/v2/rongyun/getToken").size());
        assertEquals("10001", server.calls("api/v2/rongyun/getToken").get(0).header("userId"));
        // the room of the remote configuration is joined: its messages reach the app
        waitFor("the chat room", () -> push("cqssc", "20240601031", "1,2,3,4,5"));
    }

    @Test
    public void kickedOfflineEndsTheSessionAndLeadsToLogin() {
        signIn("demo01", "abc12345");
        MainActivity main = openHome();
        waitFor("the IM connection", ImManager::isConnected);

        // The kicked status is raised directly on the client, and idle() runs the app's listener
        // before the dialog is looked for.
        RongIMClient.notifyConnectionStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        idle();
        Dialog dialog = dialogWith("您的账号已在其他设备登录，请重新登录");
        // The dialog cannot be cancelled, and the token is already cleared before the user
        // confirms it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(TextUtils.isEmpty(AppSettings.TokenPrefs.get(app)));
        waitForText(main, "登录");
        assertFalse(ImManager.isConnected());

        clickInDialog(dialog, "确定");
        Intent login = started(main, LoginTokenActivity.class);
        // Masking with both flags checks that both are set and lets any other flags vary.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** The IM server's part: a draw result sent to the chat room. */
    private static boolean push(String lotteryId, String periodNo, String numbers) {
        String json = "{\"lotteryId\":\"" + lotteryId + "\",\"periodNo\":\"" + periodNo
                + "\",\"lotteryNumber\":\"" + numbers + "\",\"prizeTime\":1717246800000}";
        // deliver reports whether the message was taken, and idle() lets the app handle it before
        // the result is returned.
        boolean taken = RongIMClient.deliver(Message.obtain(ROOM, TextMessage.obtain(json)));
        idle();
        return taken;
    }
}
