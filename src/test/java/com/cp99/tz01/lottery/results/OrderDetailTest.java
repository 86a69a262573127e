/*
 * Drives the bet-detail screen end to end against the stub API server. openBet signs the demo user
 * in, goes from the personal-centre tab into the bet history and taps a row picked by its amount
 * text. It keeps the history activity and the intent that started the detail, so a test can later
 * hand a result back. bet and balance read the server's stored JSON, so tests can check or change
 * its state around a cancel. confirmCancel taps cancel and accepts the confirmation dialog.
 */
package com.cp99.tz01.lottery.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.orderItem.OrderItemActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A bet's detail (OrderItemActivity) and its cancel, reached from the bet history's rows. */
public class OrderDetailTest extends ResultsTestCase {

    /**
     * The bet-history activity openBet reaches; kept so a test can hand it the detail's result and
     * then check its list again.
     */
    private Activity orders;
    /**
     * The intent the history used to start the detail; receiveResult needs it to route the result
     * back to that request.
     */
    private Intent openedFromOrders;

    /** Opens the bet history from the personal centre and taps the row that shows the text. */
    private OrderItemActivity openBet(String rowText) {
        // Tab 4 is the personal centre, whose grid holds the bet-history entry.
        MainActivity main = mainOnTab(4);
        waitForText(main, "彩票记录");
        pickItem(main, "彩票记录");
        orders = next(main);
        waitForText(orders, rowText);
        ViewPager pager = orders.findViewById(R.id.viewpager_lottery_order);
        // The row is searched in the first page's RecyclerView so that row() returns a child of
        // the list that takes the tap.
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.recycler_order);
        // (the text may have come in another tab's list first)
        waitFor("the row in the first tab", () -> texts(list).contains(rowText));
        click(row(list, rowText));
        // Peek, not get: next() below takes this same intent with getNextStartedActivity, and this
        // copy is kept for receiveResult later.
        openedFromOrders = shadowOf(orders).peekNextStartedActivity();
        OrderItemActivity detail = (OrderItemActivity) next(orders);
        // The detail fetches the bet by id after it starts, so the bet number stays empty until
        // that answer is bound.
        waitFor("the bet", () -> !text(detail, R.id.text_order_item_bet_no).getText().toString().isEmpty());
        return detail;
    }

    /**
     * Finds the stored record by its userBettingRecordId; aBetDrawnMeanwhileCannotBeCancelled
     * edits the returned object to change the bet's status before cancelling.
     */
    private JsonObject bet(String recordId) {
        for (JsonElement e : server.store().getAsJsonArray("bets")) {
            if (recordId.equals(e.getAsJsonObject().get("userBettingRecordId").getAsString())) return e.getAsJsonObject();
        }
        // A missing id fails the test instead of returning null.
        throw new AssertionError("no bet " + recordId);
    }

    /**
     * Balance of user 10001 in the server store, the account whose refund the cancel tests
     * compare.
     */
    private double balance() {
        for (JsonElement e : server.store().getAsJsonArray("users")) {
            if ("10001".equals(e.getAsJsonObject().get("userId").getAsString())) {
                return e.getAsJsonObject().get("balance").getAsDouble();
            }
        }
        throw new AssertionError("no demo user");
    }

    private static String shown(Activity activity, int id) {
        return text(activity, id).getText().toString();
    }

    private static void confirmCancel(OrderItemActivity detail) {
        click(detail.findViewById(R.id.text_order_item_bet_cancel));
        // The cancel tap opens an AlertDialog; its text is checked so that the positive button
        // pressed is the cancel confirmation's.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定要撤销这笔投注吗？"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the looper so the click handler sends the cancel request.
        idle();
    }

    @Test
    public void aDrawnBetShowsWhatWasBetAndHowItWasDrawn() {
        OrderItemActivity detail = openBet("19.60元");
        // The detail asks for the bet by the record id of the tapped row, the one whose winnings
        // read 19.60元.
        assertEquals("R24060100003", str(server.calls("api/v2/betting/queryBettingInfoById").get(0).body,
                "userBettingRecordId"));
        // Fields in display order; the stake of 1注 共2元 at odds 9.8 gives 2 × 9.8 = 19.6元, shown
        // here without the list's trailing zero.
        assertEquals(Arrays.asList("B24060100003", "20240601028期", "重庆时时彩", "定位胆", "8,5,5,8,2", "已中奖",
                "个位: 2", "1注 共2元", "0%", "9.8", "19.6元", "2024-06-01 20:01:05"), Arrays.asList(
                shown(detail, R.id.text_order_item_bet_no), shown(detail, R.id.text_order_item_issue_no),
                shown(detail, R.id.text_order_item_lottery_type), shown(detail, R.id.text_order_item_play_rule),
                shown(detail, R.id.text_order_item_winnig_number), shown(detail, R.id.text_order_item_winning_status),
                shown(detail, R.id.text_order_item_bet_number), shown(detail, R.id.text_order_item_bet_money),
                shown(detail, R.id.text_order_item_bet_rebate), shown(detail, R.id.text_order_item_bet_odds),
                shown(detail, R.id.text_order_item_winning_money), shown(detail, R.id.text_order_item_bet_datetime)));
        // A drawn bet offers no cancel button.
        assertFalse(detail.findViewById(R.id.text_order_item_bet_cancel).isShown());
    }

    @Test
    public void aWaitingBetIsCancelledRefundedAndTheListReloads() {
        OrderItemActivity detail = openBet("4.00元");
        // A bet not yet drawn shows -- for winnings, and 2注 共4元 matches the 4.00元 row.
        assertEquals("--", shown(detail, R.id.text_order_item_winning_money));
        assertEquals("2注 共4元", shown(detail, R.id.text_order_item_bet_money));
        // Read before the cancel so the refund can be checked as a difference.
        double before = balance();

        confirmCancel(detail);
        // The detail finishes itself once the server accepts the cancel.
        waitFor("the cancel", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The stored status becomes 05 and the balance grows by the 4.0 stake, e.g. 100.0 must
        // then read 104.0, within 0.001.
        assertEquals("05", bet("R24060100001").get("status").getAsString());
        assertEquals(before + 4.0, balance(), 0.001);

        // back in the history, the list loads again and shows the bet cancelled
        int queries = server.calls("api/v2/betting/queryBettingInfoList").size();
        // The result is delivered by hand through the intent kept in openBet; on RESULT_OK the
        // history queries its list again.
        shadowOf(orders).receiveResult(openedFromOrders, Activity.RESULT_OK, null);
        // Counted from the number of list queries before, so the wait ends when exactly one new
        // query has come.
        waitFor("the reload", () -> server.calls("api/v2/betting/queryBettingInfoList").size() == queries + 1);
        waitForText(orders, "已撤单");
    }

    @Test
    public void aBetDrawnMeanwhileCannotBeCancelled() {
        OrderItemActivity detail = openBet("10.00元");
        // Still waiting to be drawn, so the cancel button shows.
        assertTrue(detail.findViewById(R.id.text_order_item_bet_cancel).isShown());
        double before = balance();
        // the period is drawn while the user looks at the bet
        JsonObject bet = bet("R24060100002");
        // Marking the stored bet 01 with a not-won description means the cancel meets a bet that
        // is no longer waiting.
        bet.addProperty("status", "01");
        bet.addProperty("statusDesc", "未中奖");

        confirmCancel(detail);
        // The server's refusal comes back as a toast.
        waitFor("the answer", () -> "该注单已开奖或已撤单，不能撤销".equals(ShadowToast.getTextOfLatestToast()));
        // Extra looper time so that a late finish() would show up before the checks.
        idleFor(300);
        assertFalse(detail.isFinishing());
        // The refused cancel leaves the status and balance as they were.
        assertEquals("01", bet.get("status").getAsString());
        assertEquals(before, balance(), 0.001);
    }

    @Test
    public void signedOutTheDetailAsksToSignIn() {
        // This test does not sign in; the id names the bet that the waiting-bet test cancels.
        Bundle extras = new Bundle();
        extras.putString("id", "R24060100001");
        OrderItemActivity detail = launch(OrderItemActivity.class, extras);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The detail closes right after the sign-in toast.
        assertTrue(detail.isFinishing());
    }
}
