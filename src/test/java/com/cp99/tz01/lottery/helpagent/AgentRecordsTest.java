/*
 * Robolectric tests of the agent's team bet records and team transaction records. Both screens
 * have status or type tabs, and each tab is a fragment holding a list with the id recycler_order
 * under a shared lottery filter and user-code search. The tests check the rows, the parameters of
 * the last bet or trade request, and paging: a first page of 20, more rows appended at the end,
 * and the same again after a pull-to-refresh. They also check that a bet row opens its order. The
 * paging tests seed extra rows into the fake server's store before launching so the list exceeds
 * one page.
 */
package com.cp99.tz01.lottery.helpagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.agentCenter.agent.AgentCenterActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.bettingRecord.AgentBetRecordActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.transaction.TransactionDetailActivity;
import com.cp99.tz01.lottery.ui.activity.orderItem.OrderItemActivity;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AgentRecordsTest extends Screens {
    /**
     * Request paths for team bets and team movements; tests read their last parameters and count
     * their calls.
     */
    private static final String BETS = "api/v2/agent/queryAgentBettingList";
    private static final String TRADES = "api/v2/agent/queryAgentBalanceDetailList";

    @Before
    public void signInAgent() {
        makeDemoUserAnAgent();
        signIn("demo01", "abc12345");
    }

    /** The list of the tab at this position. */
    private static RecyclerView tabList(Activity activity, int tab, int listId) {
        // Relies on the fragment manager listing the tab fragments in tab order. The fragment's
        // view must already exist, or getView() is null.
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(tab);
        return fragment.getView().findViewById(listId);
    }

    private static void selectTab(Activity activity, int tab) {
        // Taps the tab layout's child at that index. The transaction screen uses the same layout
        // id, so this works on both screens.
        click(((ViewGroup) activity.findViewById(R.id.tl_agent_bet_record)).getChildAt(tab));
    }

    /** Today's bets of the team by status tab, narrowed by lottery and user code; a row opens the order. */
    @Test
    public void teamBetsByStatusLotteryAndUser() {
        AgentCenterActivity centre = launch(AgentCenterActivity.class);
        click(centre.findViewById(R.id.layout_agent_center_betting_detail));
        Activity records = next(centre);
        assertEquals(AgentBetRecordActivity.class, records.getClass());
        // Tab 0 lists every status of today's bets.
        RecyclerView all = tabList(records, 0, R.id.recycler_order);
        waitFor("today's four bets", () -> all.getAdapter().getItemCount() == 4);
        List<String> rows = rows(all);
        assertTrue(rows.toString(), rows.get(0).contains("member_zhao3") && rows.get(0).contains("50元"));

        // Tab 1 holds only the winning bet, whose row shows the 19.6元 prize.
        RecyclerView won = tabList(records, 1, R.id.recycler_order);
        waitFor("the winning bet", () -> won.getAdapter().getItemCount() == 1);
        assertTrue(rows(won).get(0).contains("member_li01") && rows(won).get(0).contains("19.6元"));

        // the lottery filter narrows the tab shown
        click(records.findViewById(R.id.layout_agent_bet_record_all_lottery));
        // Choosing a lottery sends its id, "cqssc", and the filter label shows the lottery's name.
        pickFromPopup(records, "重庆时时彩");
        waitFor("the two cqssc bets", () -> all.getAdapter().getItemCount() == 2);
        assertEquals("cqssc", lastCall(BETS).str("lotteryId"));
        assertEquals("重庆时时彩", text(records, R.id.text_agent_bet_record_all_lottery).getText().toString());

        // A user-code search combines with the lottery filter: two cqssc bets narrow to
        // member_li01's one.
        EditText search = records.findViewById(R.id.edit_agent_bet_record_query);
        search.setText("member_li01");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        waitFor("member_li01's bet", () -> all.getAdapter().getItemCount() == 1);
        assertEquals("member_li01", lastCall(BETS).str("userCode"));

        // The row opens the order screen with the record id AR0002. "value" must read false even
        // though the default given here is true, so the extra has to be set explicitly.
        click(all.findViewHolderForAdapterPosition(0).itemView);
        Intent order = shadowOf(records).getNextStartedActivity();
        assertEquals(OrderItemActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("AR0002", order.getStringExtra("id"));
        assertEquals(false, order.getBooleanExtra("value", true));
    }

    /** Paging: the end of the list loads the next page, and after a pull it does so again. */
    @Test
    public void betPagesLoadAtTheEndAlsoAfterAPull() {
        // 22 extra bets join the four seeded ones for today, 26 in all: a first page of 20 and a
        // second of 6. Times "00:01"…"00:22" are zero-padded.
        for (int i = 1; i <= 22; i++) {
            addRow("agentBets", "{\"userBettingInfoId\":\"X" + i + "\",\"userBettingRecordId\":\"XR" + i + "\",\"userId\":\"20002\","
                    + "\"userCode\":\"member_li01\",\"lotteryId\":\"cqssc\",\"lotteryName\":\"重庆时时彩\",\"periodNo\":\"1\","
                    + "\"playName\":\"定位胆\",\"buyMoney\":" + i + ",\"prize\":0,\"status\":\"01\",\"rebate\":0,\"daysAgo\":0,\"time\":\"00:"
                    + String.format("%02d", i) + "\"}");
        }
        AgentBetRecordActivity records = launch(AgentBetRecordActivity.class);
        RecyclerView all = tabList(records, 0, R.id.recycler_order);
        // Only the first page of 20 is loaded before any scrolling.
        waitFor("the first page", () -> all.getAdapter().getItemCount() == 20);
        scrollToEnd(all);
        // Reaching the end appends the remaining 6 to reach 26, rather than replacing the 20.
        waitFor("the second page appended", () -> all.getAdapter().getItemCount() == 26);

        all.scrollToPosition(0); // a pull starts at the top
        idle();
        // The call count is taken before the pull. Exactly one new request must follow, and the
        // list must be back to one page of 20, replaced rather than appended to.
        int asked = server.calls(BETS).size();
        pullToRefresh((SwipeRefreshLayout) tabList(records, 0, R.id.recycler_order).getParent());
        waitFor("the first page again", () -> server.calls(BETS).size() == asked + 1 && all.getAdapter().getItemCount() == 20);
        // Paging must still work after a refresh, reaching 26 again.
        scrollToEnd(all);
        waitFor("the second page again", () -> all.getAdapter().getItemCount() == 26);
    }

    /** Today's account movements of the team by trade type tab and user code. */
    @Test
    public void teamTransactionsByTypeAndUser() {
        AgentCenterActivity centre = launch(AgentCenterActivity.class);
        click(centre.findViewById(R.id.layout_agent_center_transaction_detail));
        Activity trades = next(centre);
        assertEquals(TransactionDetailActivity.class, trades.getClass());
        // The screen's title text is checked among the texts in its window.
        assertTrue(texts(trades.getWindow().getDecorView()).contains("交易明细"));
        RecyclerView all = tabList(trades, 0, R.id.recycler_order);
        waitFor("today's six movements", () -> all.getAdapter().getItemCount() == 6);
        List<String> rows = rows(all);
        // Rows carry today's date in yyyy-MM-dd. Locale.US keeps the digits ASCII so the strings
        // compare equal.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Row format: code|date time|signed amount|type name. Rows run newest first: 11:03 before
        // 11:02, with the 08:05 charge last of the six.
        assertEquals("member_zhao3|" + today + " 11:03:00|+1|返点", rows.get(0));
        assertEquals("member_zhao3|" + today + " 11:02:00|-50|投注", rows.get(1));
        assertEquals("agent_zhang|" + today + " 08:05:00|+500|充值", rows.get(5));

        // Tab 3 is the bet tab; its request sends trade type "03" alone, as the last assertion
        // shows.
        selectTab(trades, 3);
        RecyclerView bets = tabList(trades, 3, R.id.recycler_order);
        waitFor("the three bets", () -> bets.getAdapter().getItemCount() == 3);

        // The search field shares its id with the bet records screen.
        EditText search = trades.findViewById(R.id.edit_agent_bet_record_query);
        search.setText("member_li01");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        waitFor("member_li01's bet", () -> bets.getAdapter().getItemCount() == 1);
        assertEquals("member_li01", lastCall(TRADES).str("userCode"));
        // The trade types go as a JSON array, here one element, compared through its JSON text.
        assertEquals("[\"03\"]", lastCall(TRADES).body.get("tradeTypeArray").toString());
    }

    /** Paging: the end of the list loads the next page, and after a pull it does so again. */
    @Test
    public void transactionPagesLoadAtTheEndAlsoAfterAPull() {
        // 20 extra movements join today's six, 26 in all: a page of 20, then 6.
        for (int i = 1; i <= 20; i++) {
            addRow("agentTransactions", "{\"userId\":\"20002\",\"tradeType\":\"01\",\"amount\":" + i + ",\"daysAgo\":0,\"time\":\"00:"
                    + String.format("%02d", i) + "\"}");
        }
        TransactionDetailActivity trades = launch(TransactionDetailActivity.class);
        RecyclerView all = tabList(trades, 0, R.id.recycler_order);
        waitFor("the first page", () -> all.getAdapter().getItemCount() == 20);
        scrollToEnd(all);
        waitFor("the second page appended", () -> all.getAdapter().getItemCount() == 26);

        all.scrollToPosition(0);
        idle();
        int asked = server.calls(TRADES).size();
        // The list's direct parent is the SwipeRefreshLayout that takes the pull.
        pullToRefresh((SwipeRefreshLayout) all.getParent());
        waitFor("the first page again", () -> server.calls(TRADES).size() == asked + 1 && all.getAdapter().getItemCount() == 20);
        scrollToEnd(all);
        waitFor("the second page again", () -> all.getAdapter().getItemCount() == 26);
    }

    /** Order: a row opens the team member's bet on the order screen, which offers no cancel. */
    @Test
    public void teamBetRowOpensItsOrder() {
        AgentCenterActivity centre = launch(AgentCenterActivity.class);
        click(centre.findViewById(R.id.layout_agent_center_betting_detail));
        Activity records = next(centre);
        RecyclerView all = tabList(records, 0, R.id.recycler_order);
        waitFor("today's four bets", () -> all.getAdapter().getItemCount() == 4);
        // Here the first row is a 北京赛车 bet whose order number is AB0003.
        click(all.findViewHolderForAdapterPosition(0).itemView);
        Activity order = next(records);
        waitForText(order, "AB0003");
        List<String> shown = texts(order.getWindow().getDecorView());
        // Expected texts: lottery, play, the picked number, "未中奖", a 2% rebate and 9.9.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("北京赛车", "冠军", "冠军: 07", "未中奖", "2%", "9.9")));
        // The order belongs to a team member, not to the signed-in agent, so no cancel is offered.
        assertFalse(order.findViewById(R.id.text_order_item_bet_cancel).isShown());
    }
}
