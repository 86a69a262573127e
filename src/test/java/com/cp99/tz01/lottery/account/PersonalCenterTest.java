/*
 * Drives the main screen's personal centre tab. Signed in, the header shows name, balance, agent
 * rebate and sign streak; a tap refreshes the balance, and signing in works once a day. Each menu
 * entry starts its own screen, the online service opens in the browser, and an OK result from the
 * lottery record switches to the buy tab. Signed out, the agent entry is hidden, while the user
 * entries, charge and cash-out show a login toast and start nothing. Entries that need no login
 * still open.
 */
package com.cp99.tz01.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.agent.AgentCenterActivity;
import com.cp99.tz01.lottery.ui.activity.lotteryOrder.LotteryOrderActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.accountDetail.AccountDetailActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.betSet.BetSetActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.gameRule.GameRuleActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.help.HelpCenterActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice.InfoNoticeActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.personalInfo.PersonalInfoActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.recharge.RechargeRecordActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.setting.SettingActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash.CashRecordActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class PersonalCenterTest extends AccountTestCase {

    /**
     * Reads a view's current text and assumes that the id belongs to a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theHeaderShowsTheBalanceRefreshesItAndSignsIn() {
        signIn(DEMO, DEMO_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        openPersonalTab(main);
        // Waiting for the sign button's text gives the user info time to arrive before the header
        // fields are read.
        waitForText(main, "签到");
        assertEquals(DEMO, text(main, R.id.text_personal_username));
        assertEquals("1000元", text(main, R.id.text_personal_balance));
        // the demo user is an agent: its rebate and bonus group show
        assertEquals("返点 : 5.0%(1900)", text(main, R.id.text_personal_usertype));
        assertEquals("已连续签到0天", text(main, R.id.text_personal_continue_sign));

        // a tap on the balance asks again; the home header follows
        storedUser(DEMO).addProperty("balance", 1234.5);
        tap(main, R.id.text_personal_balance);
        waitForText(main, "1234.5元");
        assertEquals("￥1234.5", text(main, R.id.text_homepage_balance));

        // Signing raises the streak from 0 to 1, both on screen and in the store, and changes the
        // button's text to signed.
        tap(main, R.id.text_personal_sign);
        waitForText(main, "已签到");
        assertEquals("已连续签到1天", text(main, R.id.text_personal_continue_sign));
        assertEquals(1, storedUser(DEMO).get("signDay").getAsInt());
        // signed today: a second tap sends nothing
        tap(main, R.id.text_personal_sign);
        idleFor(300);
        // A total of one sign call shows that the second tap never reached the server.
        assertEquals(1, server.calls("api/v2/user/sign").size());
    }

    @Test
    public void eachMenuEntryLeadsToItsScreen() {
        signIn(DEMO, DEMO_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        openPersonalTab(main);
        ShadowActivity shadow = shadowOf(main);
        // names and screens are paired by index, so both arrays must keep the same order and
        // length, eleven entries each.
        String[] names = {"个人信息", "彩票记录", "账户明细", "充值记录", "提现记录", "代理中心", "玩法说明",
                "投注设置", "帮助中心", "信息留言", "系统设置"};
        Class<?>[] screens = {PersonalInfoActivity.class, LotteryOrderActivity.class, AccountDetailActivity.class,
                RechargeRecordActivity.class, CashRecordActivity.class, AgentCenterActivity.class, GameRuleActivity.class,
                BetSetActivity.class, HelpCenterActivity.class, InfoNoticeActivity.class, SettingActivity.class};
        for (int i = 0; i < names.length; i++) {
            tapMenu(main, names[i]);
            // getNextStartedActivity consumes each intent, so every entry is checked against its
            // own start. If nothing started, the failure message carries the entry's name.
            Intent started = shadow.getNextStartedActivity();
            assertEquals(names[i], screens[i].getName(), started == null ? null : started.getComponent().getClassName());
        }

        // the online service opens in the browser
        tapMenu(main, "在线客服");
        waitFor("the service page", () -> shadow.peekNextStartedActivity() != null);
        assertEquals("https://www.example.com/service/chat", shadow.getNextStartedActivity().getDataString());

        // back from the lottery record with OK: the buy tab is selected
        tapMenu(main, "彩票记录");
        // The lottery record is started for a result. Delivering OK by hand makes the main screen
        // select tab 1.
        Intent order = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(order, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, ((CommonTabLayout) main.findViewById(R.id.tl_main)).getCurrentTab());
    }

    @Test
    public void signedOutTheUserEntriesAskForALogin() {
        MainActivity main = launch(MainActivity.class);
        openPersonalTab(main);
        assertTrue(shown(main, R.id.layout_personal_center_nologin));
        assertFalse(shown(main, R.id.text_personal_balance));
        // When signed out, the agent entry is left out of the menu altogether.
        List<String> menu = texts(main.findViewById(R.id.personal_center_grid_layout));
        assertFalse(menu.contains("代理中心"));
        for (String name : Arrays.asList("个人信息", "彩票记录", "账户明细", "充值记录", "提现记录")) {
            // Toasts are reset before each tap, so a missing toast cannot be hidden by the
            // previous entry's toast.
            ShadowToast.reset();
            tapMenu(main, name);
            assertEquals(name, "请先登录", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        tap(main, R.id.layout_personal_charge);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(main, R.id.layout_personal_cash);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // None of the blocked taps started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        // the entries that need no login open
        tapMenu(main, "投注设置");
        assertEquals(BetSetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
