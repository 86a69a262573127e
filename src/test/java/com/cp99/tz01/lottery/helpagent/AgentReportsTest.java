/*
 * Robolectric tests of the agent's report screens: the team report grid for the whole team or for
 * one member's team, the commission list with its totals, and the personal and team totals
 * screens. A further test checks that the personal report counts a bet and a charge the user just
 * made. Each test reaches a screen, waits for the figures to load, and compares the shown texts
 * and the date or user parameters of the last recorded request. Dates are built by day() in the
 * yyyy-MM-dd form the screens and requests use.
 */
package com.cp99.tz01.lottery.helpagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.agentCenter.agent.AgentCenterActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.angecyReport.AgencyReportActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.commission.AgentCommissionActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.report.AgentReportActivity;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AgentReportsTest extends Screens {

    @Before
    public void signInAgent() {
        // The session must belong to an agent for every report below.
        makeDemoUserAnAgent();
        signIn("demo01", "abc12345");
    }

    /**
     * For example, day(0) is today and day(1) is yesterday. Calendar.add rolls over month and year
     * boundaries.
     */
    private static String day(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** The grid's cells as "name=value". */
    private static String cells(Activity report) {
        // Each cell's texts come value first, then name. They are appended in adapter order as
        // "name=value;", so one contains check can cover several adjacent cells. A cell with fewer
        // than two texts throws.
        AdapterView<?> grid = report.findViewById(R.id.grid_agency_report);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            List<String> t = allTexts(grid.getAdapter().getView(i, null, grid)); // value, then name
            out.append(t.get(1)).append("=").append(t.get(0)).append(";");
        }
        return out.toString();
    }

    /** Today's team report of the whole team; the day menu asks again for yesterday. */
    @Test
    public void agencyReportShowsTheTeamsTotals() {
        AgentCenterActivity centre = launch(AgentCenterActivity.class);
        click(centre.findViewById(R.id.layout_agent_center_agency_report));
        Activity report = next(centre);
        assertEquals(AgencyReportActivity.class, report.getClass());
        String path = "api/v2/agent/queryTeamReport";
        // The grid has nine cells once the report has arrived.
        waitFor("the cells", () -> ((AdapterView<?>) report.findViewById(R.id.grid_agency_report)).getAdapter().getCount() == 9);
        String cells = cells(report);
        // Team size 5 matches the five stored sub-users; three of them placed bets today,
        // totalling 80.00 with 19.60 won.
        assertTrue(cells, cells.contains("团队人数=5;投注人数=3;投注总额=80.00;中奖总额=19.60;"));
        // "Today" sends the same date as both the lower and the upper bound.
        assertEquals(day(0), lastCall(path).str("gtBuyTime"));
        assertEquals(day(0), lastCall(path).str("ltBuyTime"));

        // "昨天" moves the shown start date and the request's upper bound to yesterday, where bets
        // total 5.00.
        click(report.findViewById(R.id.text_agency_report_selectDay));
        pickFromPopup(report, "昨天");
        waitFor("yesterday's cells", () -> cells(report).contains("投注总额=5.00;"));
        assertEquals("昨天", text(report, R.id.text_agency_report_selectDay).getText().toString());
        assertEquals(day(1), text(report, R.id.text_agency_report_starttime).getText().toString());
        assertEquals(day(1), lastCall(path).str("ltBuyTime"));
    }

    /** The report of one member's team, pre-filled from the sub-user list or searched; an outsider answers an error. */
    @Test
    public void agencyReportOfOneMembersTeam() {
        // These are the extras the sub-user list's report action sends: the user id and the user
        // code.
        Bundle extras = new Bundle();
        extras.putString("id", "20001");
        extras.putString("value", "agent_zhang");
        AgencyReportActivity report = launch(AgencyReportActivity.class, extras);
        // The code from the extras pre-fills the search field and goes out as the userCode
        // parameter.
        assertEquals("agent_zhang", ((EditText) report.findViewById(R.id.edit_agency_report_query)).getText().toString());
        // agent_zhang's team is himself and his two members, 3 people, of whom 2 bet 70.00.
        waitFor("the cells", () -> cells(report).contains("团队人数=3;投注人数=2;投注总额=70.00;"));
        assertEquals("agent_zhang", lastCall("api/v2/agent/queryTeamReport").str("userCode"));

        ((EditText) report.findViewById(R.id.edit_agency_report_query)).setText("nobody");
        // A code outside the agent's team is refused with the server's message as a toast.
        click(report.findViewById(R.id.text_agent_bet_record_search));
        waitFor("the refusal", () -> "该用户不是您的下级".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Today's commissions with their totals; an earlier begin date adds the older one. */
    @Test
    public void commissionListsRebatesWithTotals() {
        AgentCenterActivity centre = launch(AgentCenterActivity.class);
        click(centre.findViewById(R.id.layout_agent_center_commission));
        Activity commission = next(centre);
        assertEquals(AgentCommissionActivity.class, commission.getClass());
        RecyclerView list = commission.findViewById(R.id.recycler_agent_commission);
        // Two commission rows for today, with a rebate total of 1.1元 on 80元 of bets.
        waitFor("two rows", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("1.1元", text(commission, R.id.text_agent_commission_rebate_total).getText().toString());
        assertEquals("80元", text(commission, R.id.text_agent_commission_buy_total).getText().toString());
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.get(0).contains("北京赛车") && rows.get(0).contains("20240601088"));
        assertTrue(rows.get(1).contains("重庆时时彩"));

        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DAY_OF_MONTH, -2);
        click(commission.findViewById(R.id.text_agent_commission_starttime));
        // Picks a date two days back in the date dialog; Calendar months start at 0, hence the +1.
        pick("确定", earlier.get(Calendar.YEAR), earlier.get(Calendar.MONTH) + 1, earlier.get(Calendar.DAY_OF_MONTH));
        // The earlier start date adds a third row (香港六合彩), raising the rebate total to 1.55元, and
        // is sent as gtBuyTime.
        waitFor("three rows", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(day(2), lastCall("api/v2/agent/subuser/rebate").str("gtBuyTime"));
        assertEquals("1.55元", text(commission, R.id.text_agent_commission_rebate_total).getText().toString());
        assertTrue(rows(list).get(2).contains("香港六合彩"));
    }

    /** The personal report shows the agent's own seven totals. */
    @Test
    public void personalReportShowsTheAgentsOwnTotals() {
        AgentCenterActivity centre = launch(AgentCenterActivity.class);
        click(centre.findViewById(R.id.layout_agent_center_personal_report));
        Activity report = next(centre);
        assertEquals(AgentReportActivity.class, report.getClass());
        assertTrue(texts(report.getWindow().getDecorView()).contains("个人报表"));
        // The personal report asks the oneReport endpoint once, with the agent's own id 10001. It
        // never asks the teamReport endpoint.
        waitFor("the totals", () -> server.calls("api/v2/agent/subuser/oneReport").size() == 1);
        waitFor("the commission", () -> "1.1元".equals(text(report, R.id.text_agent_report_fanli).getText().toString()));
        // With no own bets (0元), the profit or loss equals the 1.1元 commission.
        assertEquals("1.1元", text(report, R.id.text_agent_report_profit_loss).getText().toString());
        assertEquals("0元", text(report, R.id.text_agent_report_buy).getText().toString());
        assertEquals("10001", lastCall("api/v2/agent/subuser/oneReport").str("userId"));
        assertEquals(0, server.calls("api/v2/agent/subuser/teamReport").size());
    }

    /** The team report shows the team's seven totals; the day menu changes the range. */
    @Test
    public void teamReportShowsTheTeamsTotals() {
        AgentCenterActivity centre = launch(AgentCenterActivity.class);
        click(centre.findViewById(R.id.layout_agent_center_report));
        Activity report = next(centre);
        assertEquals(AgentReportActivity.class, report.getClass());
        // Team figures for today: 80元 of bets, 19.6元 won, 2.05元 rebate, 500元 charged and 0.2元 of
        // 返利.
        waitFor("the totals", () -> "80元".equals(text(report, R.id.text_agent_report_buy).getText().toString()));
        assertEquals("19.6元", text(report, R.id.text_agent_report_prize).getText().toString());
        assertEquals("2.05元", text(report, R.id.text_agent_report_rebate).getText().toString());
        assertEquals("500元", text(report, R.id.text_agent_report_recharge).getText().toString());
        assertEquals("0.2元", text(report, R.id.text_agent_report_fanli).getText().toString());
        // Worked number: 19.6 + 2.05 + 0.2 − 80 = −58.15. The 500元 charge does not enter the
        // profit or loss.
        assertEquals("-58.15元", text(report, R.id.text_agent_report_profit_loss).getText().toString());
        // The team screen asks the teamReport endpoint and never oneReport.
        assertEquals(0, server.calls("api/v2/agent/subuser/oneReport").size());

        // Yesterday's team figures: 5元 of bets, with 50元 charged and 50元 shown as take fee;
        // gtBuyTime is yesterday.
        click(report.findViewById(R.id.text_agent_report_selectDay));
        pickFromPopup(report, "昨天");
        waitFor("yesterday's totals", () -> "5元".equals(text(report, R.id.text_agent_report_buy).getText().toString()));
        assertEquals("50元", text(report, R.id.text_agent_report_recharge).getText().toString());
        assertEquals("50元", text(report, R.id.text_agent_report_take_fee).getText().toString());
        assertEquals(day(1), lastCall("api/v2/agent/subuser/teamReport").str("gtBuyTime"));
    }

    /** The personal report counts what the user did: a bet placed on the betting screen and a charge. */
    @Test
    public void personalReportCountsTheUsersOwnBetAndCharge() {
        // Opens the cqssc betting screen and waits for the open period and the ball layout before
        // playing.
        Bundle lottery = new Bundle();
        lottery.putString("id", "cqssc");
        lottery.putString("code", "ssc");
        BettingActivity betting = launch(BettingActivity.class, lottery);
        waitFor("the open period", () -> text(betting, R.id.text_betting_period_end).getText().toString().startsWith("距第"));
        waitFor("the balls", () -> ((ViewGroup) betting.findViewById(R.id.layout_betting_container)).getChildCount() > 0);
        // Shaking picks one random bet, shown as "1注  2元", which is then confirmed in the bet
        // dialog.
        click(betting.findViewById(R.id.layout_betting_shake));
        waitFor("the random pick", () -> "1注  2元".equals(text(betting, R.id.text_betting_count).getText().toString()));
        click(betting.findViewById(R.id.layout_betting_confirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_simple_confirm_bet));
        waitForToast("投注成功");

        // Goes through online payment with WeChat scan. The charge counts as sent once the charge
        // screen starts another activity.
        ChargeTypeActivity types = launch(ChargeTypeActivity.class);
        waitForText(types, "在线支付");
        click(textView(types, "在线支付"));
        Activity charge = next(types);
        waitForText(charge, "微信扫码");
        click(textView(charge, "微信扫码"));
        click(charge.findViewById(R.id.btn_charge_submit));
        waitFor("the charge", () -> shadowOf(charge).peekNextStartedActivity() != null);

        AgentCenterActivity centre = launch(AgentCenterActivity.class);
        click(centre.findViewById(R.id.layout_agent_center_personal_report));
        Activity report = next(centre);
        // The 2元 bet placed above appears as the user's own bets, and the charge appears as 50元 of
        // recharge.
        waitFor("the bet", () -> "2元".equals(text(report, R.id.text_agent_report_buy).getText().toString()));
        assertEquals("50元", text(report, R.id.text_agent_report_recharge).getText().toString());
    }
}
