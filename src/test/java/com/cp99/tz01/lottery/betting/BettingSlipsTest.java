/*
 * Follows a bet from the betting screen in confirm mode into the slip screen, where slips are
 * added, deleted, cleared and submitted, and checks what reaches the betting endpoint and the
 * stored balance. Most tests begin with confirmOneBet, which signs in the demo user, confirms one
 * bet of threes at a unit price and leaves the slip screen's intent pending on the betting
 * activity. Some tests take that intent with getNextStartedActivity, change its record extra and
 * build the slip screen themselves, so the period it starts with can be controlled. Results go
 * back as the activity result: OK after a submit, CANCELED with the edited slips on back.
 */
package com.cp99.tz01.lottery.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.entity.betting.BettingSlipsEntity;
import com.cp99.tz01.lottery.entity.betting.LotteryRecordEntity;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;
import com.cp99.tz01.lottery.ui.activity.bettingSlips.BettingSlipsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubs.api.StubApiServer;

/** The bet-slip screen reached from the betting screen in confirm mode. */
public class BettingSlipsTest extends BettingTestCase {

    /**
     * Only rows the RecyclerView has laid out as children are read, in their on-screen order.
     */
    private static List<String> rows(Activity slips) {
        RecyclerView list = slips.findViewById(R.id.recycler_betting_slips);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            numbers.add(((TextView) list.getChildAt(i).findViewById(R.id.text_betting_slips_item_number)).getText().toString());
        }
        return numbers;
    }

    @Test
    public void slipsAreListedAddedToDeletedAndSubmitted() {
        BettingActivity betting = confirmOneBet("2");
        // peek leaves the intent in place so next() can still start the slip screen; the intent is
        // kept to send a result back later.
        Intent slipsIntent = shadowOf(betting).peekNextStartedActivity();
        BettingSlipsActivity slips = (BettingSlipsActivity) next(betting);
        // One bet at a unit of 2 gives a total of 2.0.
        waitFor("the total", () -> text(slips, R.id.text_betting_slips_total).equals("共2.0元"));
        assertEquals(java.util.Arrays.asList("3|3|3|3|3"), rows(slips));
        assertEquals("余额：1000元", text(slips, R.id.text_betting_slips_balance));
        // The slip screen shows the same period end as the betting screen that sent it.
        assertTrue(text(slips, R.id.text_betting_slips_period_end).equals(text(betting, R.id.text_betting_period_end)));

        // a random bet of the same play, counted by the page
        clickId(slips, R.id.layout_betting_slips_random);
        waitFor("the random slip", () -> rows(slips).size() == 2);
        // The random slip uses the same five-position play, so it is five single digits joined by
        // bars.
        assertTrue(rows(slips).get(0), rows(slips).get(0).matches("\\d\\|\\d\\|\\d\\|\\d\\|\\d"));
        waitFor("the new total", () -> text(slips, R.id.text_betting_slips_total).equals("共4.0元"));

        // Deleting the first row leaves the 3|3|3|3|3 slip, which is the one submitted below.
        click(((RecyclerView) slips.findViewById(R.id.recycler_betting_slips)).getChildAt(0)
                .findViewById(R.id.layout_betting_slips_item_close));
        waitFor("the row deleted", () -> rows(slips).size() == 1);
        waitFor("the total again", () -> text(slips, R.id.text_betting_slips_total).equals("共2.0元"));

        clickId(slips, R.id.layout_betting_slips_submit);
        waitForToast("投注成功");
        waitFor("the screen to close", slips::isFinishing);
        // A successful submit closes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(slips).getResultCode());
        StubApiServer.Call call = server.calls("api/v2/lottery/betting").get(0);
        JsonObject entry = call.body.getAsJsonArray("bettingInfoList").get(0).getAsJsonObject();
        assertEquals(1, call.body.getAsJsonArray("bettingInfoList").size());
        assertEquals("3|3|3|3|3", entry.get("lotteryNumber").getAsString());
        assertEquals("98000", entry.get("odds").getAsString());
        // One entry of one bet at 2, and the balance moves from 1000 to 998 both on the server and
        // in the saved preference.
        assertEquals(2.0, call.body.get("totalMoney").getAsDouble(), 0);
        assertEquals(1, call.body.getAsJsonArray("bettingRecordList").get(0).getAsJsonObject().get("num").getAsInt());
        assertEquals(998.0, storedUser().get("balance").getAsDouble(), 0);
        assertEquals("998", AppSettings.BalancePrefs.get(app));

        // back on the betting screen the period is read again
        int loads = server.calls("api/v2/lottery/queryLotteryRecordListV2").size();
        // Handing OK back to the betting screen makes it load the period list once more.
        shadowOf(betting).receiveResult(slipsIntent, Activity.RESULT_OK, null);
        waitFor("the period reload", () -> server.calls("api/v2/lottery/queryLotteryRecordListV2").size() == loads + 1);
    }

    @Test
    public void aSlipOfSeveralOddsIsSentAsOneEntryANumber() {
        signIn("demo01", "abc12345");
        AppSettings.ExtraPrefs.save(true, app);
        // jsk3 with code "ksan" in confirm mode; balls 3 and 10 are two sums, one bet each, 4 in
        // money.
        BettingActivity k3 = openBetting("jsk3", "ksan");
        tapBall(k3, 0, "3");
        tapBall(k3, 0, "10");
        assertEquals("2注  4元", text(k3, R.id.text_betting_count));
        clickId(k3, R.id.layout_betting_confirm);
        // the odds of each chosen sum are listed in the dialog
        String odds = String.join(" ", texts(latestDialog().findViewById(R.id.grid_betting_dialog)));
        // Each chosen sum is listed with its own odds, 180 for 3 and 6.5 for 10, each followed by
        // a percentage line.
        assertEquals("3 180\n0.0% 10 6.5\n0.0%", odds);
        click(latestDialog().findViewById(R.id.btn_betting_positive));
        BettingSlipsActivity slips = (BettingSlipsActivity) next(k3);
        waitFor("the total", () -> text(slips, R.id.text_betting_slips_total).equals("共4.0元"));

        clickId(slips, R.id.layout_betting_slips_submit);
        waitForToast("投注成功");
        com.google.gson.JsonArray entries = server.calls("api/v2/lottery/betting").get(0).body.getAsJsonArray("bettingInfoList");
        // Sums with different odds are sent as separate entries, each with one bet of 2.0, and the
        // balance drops by 4 to 996.
        assertEquals(2, entries.size());
        JsonObject three = entries.get(0).getAsJsonObject();
        JsonObject ten = entries.get(1).getAsJsonObject();
        assertEquals("3", three.get("lotteryNumber").getAsString());
        assertEquals("180", three.get("odds").getAsString());
        assertEquals("10", ten.get("lotteryNumber").getAsString());
        assertEquals("6.5", ten.get("odds").getAsString());
        assertEquals(2.0, ten.get("bettingMoney").getAsDouble(), 0);
        assertEquals(1, ten.get("bettingNum").getAsInt());
        assertEquals(996.0, storedUser().get("balance").getAsDouble(), 0);
    }

    @Test
    public void backHandsTheEditedSlipsToTheBettingScreen() {
        BettingActivity betting = confirmOneBet("2");
        BettingSlipsActivity slips = (BettingSlipsActivity) next(betting);
        clickId(slips, R.id.layout_betting_slips_clear);
        // Clearing empties the list and the total; submitting with no slips only shows the
        // no-numbers toast.
        waitFor("the empty total", () -> text(slips, R.id.text_betting_slips_total).equals("共0.0元"));
        assertTrue(rows(slips).isEmpty());
        clickId(slips, R.id.layout_betting_slips_submit);
        assertEquals("还没有选择号码", latestToast());

        // Back finishes with RESULT_CANCELED and puts the edited slips, now an empty list, in the
        // "data" extra.
        clickId(slips, R.id.back_betting_slips);
        assertTrue(slips.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(slips).getResultCode());
        List<BettingSlipsEntity> handed = shadowOf(slips).getResultIntent().getParcelableArrayListExtra("data");
        assertTrue(handed.isEmpty());
    }

    @Test
    public void endingPeriodIsReplacedAndOneWithNoEndTimeIsAskedForASecondLater() throws Exception {
        BettingActivity betting = confirmOneBet("2");
        // getNextStartedActivity takes the intent off the queue, so the test builds the slip
        // screen from it by hand.
        Intent intent = shadowOf(betting).getNextStartedActivity();
        // The handed-on period ends half a second after its server time, so the screen must
        // replace it at once.
        endingPeriod(intent);
        java.util.concurrent.atomic.AtomicBoolean noEndTime = periodsWithoutEndTime("api/v2/lottery/queryLotteryRecordList");
        BettingSlipsActivity slips = Robolectric.buildActivity(BettingSlipsActivity.class, intent).setup().get();
        waitFor("the open period", () -> server.calls("api/v2/lottery/queryLotteryRecordList").size() > 0);
        waitHalfASecond();
        // The replacement, too, comes back with no end time, and no second request follows within
        // half a second.
        assertEquals(1, server.calls("api/v2/lottery/queryLotteryRecordList").size());

        // Once real end times return, the retry shows a running countdown after exactly two
        // requests.
        noEndTime.set(false);
        cn.iwgang.countdownview.CountdownView countdown = slips.findViewById(R.id.text_betting_slips_countdown);
        waitFor("the countdown", () -> countdown.getRemainTime() > 0);
        assertEquals(2, server.calls("api/v2/lottery/queryLotteryRecordList").size());
    }

    @Test
    public void submitShowsTheClosedPeriodAndTheAmountLimit() {
        BettingActivity betting = confirmOneBet("2");
        Intent intent = shadowOf(betting).getNextStartedActivity();
        // the screen still shows yesterday's first period, which the server has closed
        LotteryRecordEntity stale = new LotteryRecordEntity();
        // The anonymous subclass sets the time zone in its initializer, so "yesterday" is the
        // Shanghai date 24 hours back.
        String yesterday = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT) {{
            setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        }}.format(new java.util.Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        stale.setLotteryRecordId("cqssc-" + yesterday + "001");
        stale.setPeriodNo(yesterday + "001");
        stale.setSysDate(System.currentTimeMillis() - 24 * 3600 * 1000L);
        // The stale period ended one minute after its server time a day ago.
        stale.setEndTime(stale.getSysDate() + 60 * 1000L);
        intent.putExtra("record", stale);
        BettingSlipsActivity slips = Robolectric.buildActivity(BettingSlipsActivity.class, intent).setup().get();
        idle();
        waitFor("the total", () -> text(slips, R.id.text_betting_slips_total).equals("共2.0元"));
        clickId(slips, R.id.layout_betting_slips_submit);
        // The server refuses the bet for the closed period, so the screen stays open and the
        // balance stays at 1000.
        waitForToast("第" + yesterday + "001期已截止投注");
        assertFalse(slips.isFinishing());
        assertEquals(1000.0, storedUser().get("balance").getAsDouble(), 0);

        // every ball of every row at 100 a bet: 100000 bets, 10000000 in all
        BettingActivity all = openBetting("cqssc", "ssc");
        ViewGroup rows = all.findViewById(R.id.layout_betting_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View buttons = rows.getChildAt(i).findViewById(R.id.grid_betting_btn);
            // Rows with a button grid have their "全" button tapped, checking all ten balls.
            if (buttons != null) tapText(buttons, "全");
        }
        // Ten balls in each of five rows give 10^5 = 100000 bets; at 100 each that is 10000000,
        // above the 9999999.99 limit.
        waitFor("every bet", () -> text(all, R.id.text_betting_count).startsWith("100000注"));
        clickId(all, R.id.layout_betting_confirm);
        ((EditText) latestDialog().findViewById(R.id.edit_betting_unit_money)).setText("100");
        click(latestDialog().findViewById(R.id.btn_betting_positive));
        BettingSlipsActivity big = (BettingSlipsActivity) next(all);
        waitFor("the big total", () -> !text(big, R.id.text_betting_slips_total).isEmpty());
        clickId(big, R.id.layout_betting_slips_submit);
        assertEquals("投注金额不能超过9999999.99元", latestToast());
        // The single betting request is the refused stale one, so the over-limit submit sends
        // nothing to the server.
        assertEquals(1, server.calls("api/v2/lottery/betting").size());
    }
}
