/*
 * Tests the home menu entries and the notice marquee. Online service opens a VIEW intent on the
 * server's service link, or shows a toast when that link is JSON null. Quick charge and free trial
 * behave differently for signed-out, trial and real accounts, and free trial asks for confirmation
 * from a real account. The marquee is built from type "02" announcements with their HTML removed
 * and opens the notice screen. Account state is changed in place on one MainActivity, so each tap
 * reads the state current at that moment.
 */
package com.cp99.tz01.lottery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeTypeActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice.NoticeActivity;
import com.cp99.tz01.lottery.ui.activity.promotion.PromotionActivity;
import com.cp99.tz01.lottery.ui.activity.register.FreeTrialActivity;
import com.google.gson.JsonNull;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The home menu (promotions, online service, quick charge, free trial) and the notice marquee. */
public class HomeMenuTest extends HomeTestCase {

    @Test
    public void promotionsOpenThePromotionList() {
        MainActivity main = openHome();
        click(textView(main, "优惠活动"));
        started(main, PromotionActivity.class);
    }

    @Test
    public void onlineServiceOpensTheServiceLinkOrSaysThereIsNone() {
        MainActivity main = openHome();
        click(textView(main, "在线客服"));
        // The link arrives asynchronously. peekNextStartedActivity waits without consuming, and
        // the intent is taken on the next line.
        waitFor("the service link opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://www.example.com/service/chat"), browser.getData());

        // Setting servicer to JSON null makes the next tap find no link.
        server.store().getAsJsonObject("customerService").add("servicer", JsonNull.INSTANCE);
        click(textView(main, "在线客服"));
        waitFor("the toast", () -> "暂无客服信息".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void quickChargeNeedsARealSignedInAccount() {
        MainActivity main = openHome();
        click(textView(main, "快速充值"));
        // Signed out: the tap shows the login toast and starts nothing.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        signInTrialUser();
        click(textView(main, "快速充值"));
        // A trial account is refused with its own toast.
        assertEquals("试玩账号无法使用此功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        signIn("demo01", "abc12345");
        click(textView(main, "快速充值"));
        // Only a real account reaches the charge screen.
        started(main, ChargeTypeActivity.class);
    }

    @Test
    public void freeTrialDependsOnTheAccount() {
        MainActivity main = openHome();
        // The guide is lifted so the menu tap reaches its target.
        HomeHeaderTest.dismissGuide(main);
        // signed out: straight to the trial
        click(textView(main, "免费试玩"));
        started(main, FreeTrialActivity.class);

        // a real account is asked first; cancel keeps it
        signIn("demo01", "abc12345");
        click(textView(main, "免费试玩"));
        // Cancel closes the dialog and starts nothing. A second tap confirmed with the OK button
        // goes to the trial screen.
        Dialog ask = shownDialog();
        assertTrue(dialogTexts(ask).contains("试玩需要退出当前账号，确定要进入试玩吗？"));
        clickInDialog(ask, "取消");
        assertFalse(ask.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(textView(main, "免费试玩"));
        clickInDialog(shownDialog(), "确定");
        started(main, FreeTrialActivity.class);

        // a trial account can't start another
        signInTrialUser();
        click(textView(main, "免费试玩"));
        // A trial account gets a toast and no new trial.
        assertEquals("当前已是试玩账号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void marqueeScrollsTheMarqueeNoticesAndOpensThem() {
        MainActivity main = openHome();
        TextView marquee = main.findViewById(R.id.text_home_menu_notice);
        // Waits until the notices have loaded into the marquee text.
        waitFor("the notices", () -> marquee.getText().toString().contains("六合彩"));
        String text = marquee.getText().toString();
        // the "02" notices, their HTML taken away; notices of other kinds are not in it
        assertTrue(text, text.contains("香港六合彩本期开奖时间调整为周六21:30。"));
        assertTrue(text, text.contains("PC蛋蛋新增特码包三玩法，欢迎体验。"));
        assertFalse(text, text.contains("<"));
        assertFalse(text, text.contains("系统维护"));
        // Only the first announcement request is checked, and it asked for type "02".
        assertEquals("02", server.calls("api/v2/cms/queryAnnounceEssayList").get(0).str("type"));

        click(marquee);
        Intent notices = started(main, NoticeActivity.class);
        // The notice screen opens with the same "02" type and a fixed title.
        assertEquals("02", notices.getStringExtra("type"));
        assertEquals("公告", notices.getStringExtra("title"));
    }
}
