/*
 * Robolectric tests for CommonWebViewActivity, the shared web page screen. It is reached either
 * from the home red envelope or by launching it directly with a title and url Bundle built by
 * extras. The tests check four things: that the header shows the title, that the WebView loads the
 * intent's "url" extra, and that the WebView client keeps http links inside the page but sends
 * other schemes to an external activity. They also check that back walks the page history before
 * finishing, and that a script call to the login bridge clears the stored user id and restarts
 * login in a new, cleared task.
 */
package com.cp99.tz01.lottery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.ui.activity.CommonWebViewActivity;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.login.LoginTokenActivity;

import org.junit.Test;

/** The shared web page screen. */
public class CommonWebViewTest extends HomeTestCase {

    @Test
    public void activityPageLoadsItsLinkAndOpensItsRulesInANestedPage() {
        signIn("demo01", "abc12345");
        MainActivity main = openHome();
        // waitFor polls the condition, so the click below happens only after the envelope is
        // actually on screen.
        waitFor("the red envelope", () -> main.findViewById(R.id.image_homepage_main_redenvelope).isShown());
        click(main.findViewById(R.id.image_homepage_main_redenvelope));
        // next(main) gives the activity that main started. The class check proves the envelope
        // opens the shared web screen and not some other activity.
        Activity page = next(main);
        assertEquals(CommonWebViewActivity.class, page.getClass());

        assertEquals("天天抢红包", ((TextView) page.findViewById(R.id.text_common_webview_title)).getText().toString());
        String url = page.getIntent().getStringExtra("url");
        // The expected url is read from the page's own intent rather than written as a literal, so
        // this check holds for whatever link the server supplies for the envelope.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // On first load, before any link is followed, both the close and refresh controls stay
        // hidden. The close control only appears once the page has moved to another url (see the
        // later test).
        assertFalse(page.findViewById(R.id.text_common_web_view_close).isShown());
        assertFalse(page.findViewById(R.id.layout_common_webview_refresh).isShown());

        // Tapping the subtitle starts a second, nested CommonWebViewActivity. Its url is the outer
        // page's "subtitle" extra, and its title is the fixed rules text.
        click(page.findViewById(R.id.layout_common_webview_subtitle));
        Intent rules = started(page, CommonWebViewActivity.class);
        assertEquals("活动规则", rules.getStringExtra("title"));
        assertEquals(page.getIntent().getStringExtra("subtitle"), rules.getStringExtra("url"));
    }

    @Test
    public void longTitleIsCutAndNoRulesWithoutASubtitle() {
        // Launched straight from extras, with no sign-in and no "subtitle" key, unlike the
        // envelope route above.
        CommonWebViewActivity page = launch(CommonWebViewActivity.class,
                extras("新用户注册即送好礼，首充再加赠百分之五十", "https://www.example.com/activity/newcomer"));
        // This title is 20 characters long. The shown text keeps the first 12 characters and adds
        // an ellipsis.
        assertEquals("新用户注册即送好礼，首充…", ((TextView) page.findViewById(R.id.text_common_webview_title)).getText().toString());
        // With no "subtitle" extra, the rules entry is hidden.
        assertFalse(page.findViewById(R.id.layout_common_webview_subtitle).isShown());
    }

    @Test
    public void linksLoadInThePageBackReturnsThroughThemAndOtherSchemesGoToApps() {
        CommonWebViewActivity page = launch(CommonWebViewActivity.class,
                extras("活动", "https://www.example.com/activity/newcomer"));
        WebView web = page.findViewById(R.id.web_view);
        // the user follows a link in the page
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/activity/detail"));
        // A true result means the client handled the link itself. idle runs the pending
        // main-looper work, so the load that the client starts is recorded before getLastLoadedUrl
        // is read.
        idle();
        assertEquals("https://www.example.com/activity/detail", shadowOf(web).getLastLoadedUrl());
        // Now that the page has left its first url, the close control is shown.
        assertTrue(page.findViewById(R.id.text_common_web_view_close).isShown());

        // back goes back in the page while it has history (the host's page history), then leaves
        shadowOf(web).setCanGoBack(true);
        // While canGoBack is true, back calls goBack exactly once and the activity stays. Once
        // canGoBack is false, the same tap finishes the page.
        click(page.findViewById(R.id.back_common_web_view));
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        click(page.findViewById(R.id.back_common_web_view));
        assertTrue(page.isFinishing());

        // a link of another scheme goes to the app that handles it
        Intent pay = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp"));
        // Registers a resolvable handler for the VIEW intent on this uri with the shadow package
        // manager, so the scheme has somewhere to go in the test.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.pay";
        handler.activityInfo.name = "com.example.pay.PayActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(pay, handler);
        // A fresh page is needed because the first one is already finishing after the second back
        // tap.
        CommonWebViewActivity second = launch(CommonWebViewActivity.class,
                extras("活动", "https://www.example.com/activity/newcomer"));
        WebView web2 = second.findViewById(R.id.web_view);
        // The client claims the non-http link as well. The started intent carries the uri, while
        // the WebView stays on its original url, as the next checks show.
        assertTrue(shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, "alipays://platformapi/startapp"));
        Intent external = shadowOf(second).getNextStartedActivity();
        assertEquals(Uri.parse("alipays://platformapi/startapp"), external.getData());
        assertEquals("https://www.example.com/activity/newcomer", shadowOf(web2).getLastLoadedUrl());

        // Close finishes the page directly, without going back through history.
        click(second.findViewById(R.id.text_common_web_view_close));
        assertTrue(second.isFinishing());
    }

    @Test
    public void pageAskingForLoginEndsTheSession() {
        // Signing in first leaves a stored user id, so the later check can show that the bridge
        // call removed it.
        signIn("demo01", "abc12345");
        CommonWebViewActivity page = launch(CommonWebViewActivity.class,
                extras("天天抢红包", "https://www.example.com/activity/red-packet"));
        // the page's script calls the bridge
        ((WebView) page.findViewById(R.id.web_view)).loadUrl("javascript:AndroidLoginUtil.jumpLogin('登录已过期，请重新登录')");

        // The javascript: url invokes the bridge method with a message. dialogWith finds the
        // dialog that shows that exact text.
        Dialog dialog = dialogWith("登录已过期，请重新登录");
        // The dialog cannot be cancelled, so the only way out is the confirm button. The user id
        // is already cleared before that button is tapped.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(TextUtils.isEmpty(AppSettings.UserIdPrefs.get(app)));
        clickInDialog(dialog, "确定");
        Intent login = started(page, LoginTokenActivity.class);
        // The flags are masked down to the two checked bits, so that other flags do not matter.
        // Both bits must be set, which means the login screen starts in a new task with the old
        // task cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Builds a Bundle with only the "title" and "url" keys, both of which the activity reads.
     * Leaving out "subtitle" keeps the rules entry hidden.
     */
    private static Bundle extras(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        return bundle;
    }
}
