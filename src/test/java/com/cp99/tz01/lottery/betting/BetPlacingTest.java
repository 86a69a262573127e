/*
 * Tests what happens when a selection on the betting screen is confirmed. With the extra setting
 * saved as true, the screen is in confirm mode: the odds dialog, or for the 6hc and pcdd layouts
 * the selection itself, becomes slips. These are handed by intent to the slip screen. Without it,
 * a cart dialog lists the bets and submits them to the server, which lowers the stored balance and
 * records the bets; tracking repeats the bet over several periods. The selection is cleared after
 * a slip or a successful bet, and kept after a refusal.
 */
package com.cp99.tz01.lottery.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.entity.betting.BettingSlipsEntity;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;
import com.cp99.tz01.lottery.ui.activity.bettingSlips.BettingSlipsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubs.api.StubApiServer;

/** Confirming a selection: the odds dialog and slips (confirm mode), the bet cart (simple mode), tracking. */
public class BetPlacingTest extends BettingTestCase {

    private static String dialogText(int id) {
        // Reads a text view in the latest dialog; the id must name a TextView.
        return ((TextView) latestDialog().findViewById(id)).getText().toString();
    }

    private static void clickInDialog(int id) {
        click(latestDialog().findViewById(id));
    }

    private static void pickOneBetOfThrees(BettingActivity betting) {
        // Ticks 3 in each of the five rows: one direct bet at the default unit of 2 yuan.
        for (int row = 0; row < 5; row++) tapBall(betting, row, "3");
        assertEquals("1注  2元", text(betting, R.id.text_betting_count));
    }

    /** The slips the betting screen handed to the bet-slip screen it opened. */
    private static List<BettingSlipsEntity> handedSlips(BettingActivity betting) {
        // peek leaves the intent queued, so a later peek in the same test sees it again.
        Intent intent = shadowOf(betting).peekNextStartedActivity();
        assertEquals(BettingSlipsActivity.class.getName(), intent.getComponent().getClassName());
        // The slips travel as a parcelable list extra named "data".
        return intent.getParcelableArrayListExtra("data");
    }

    @Test
    public void confirmModeOpensTheOddsDialogThenHandsTheSlipToTheSlipScreen() {
        // Saving the extra setting as true puts the screen in confirm mode.
        AppSettings.ExtraPrefs.save(true, app);
        BettingActivity betting = openBetting("cqssc", "ssc");
        pickOneBetOfThrees(betting);
        clickId(betting, R.id.layout_betting_confirm);

        assertEquals("2", dialogText(R.id.edit_betting_unit_money));
        assertEquals("1注", dialogText(R.id.text_betting_bet_count));
        assertEquals("2元", dialogText(R.id.text_betting_amount));
        // A 2-yuan bet at full odds of 98,000 would win 196,000.
        assertEquals("98,000", dialogText(R.id.text_betting_odds));
        assertEquals("196,000", dialogText(R.id.text_betting_winning));
        // half the rebate (0.08 gives 80 steps) lowers the odds halfway to their minimum
        SeekBar seekBar = (SeekBar) latestDialog().findViewById(R.id.seekBar_betting);
        assertEquals(80, seekBar.getMax());
        seekBar.setProgress(40);
        idle();
        // Progress 40 of 80 shows a 4.0% rebate and odds of 94,000, halfway from the maximum
        // 98,000, so the minimum is 90,000.
        assertEquals("94,000", dialogText(R.id.text_betting_odds));
        assertEquals("4.0%", dialogText(R.id.text_betting_rebate));
        // three yuan a bet, in jiao
        ((EditText) latestDialog().findViewById(R.id.edit_betting_unit_money)).setText("3");
        clickInDialog(R.id.text_betting_unit_jiao);
        // 3 in jiao is 0.3 yuan for the one bet.
        assertEquals("0.3元", dialogText(R.id.text_betting_amount));

        clickInDialog(R.id.btn_betting_positive);
        List<BettingSlipsEntity> slips = handedSlips(betting);
        assertEquals(1, slips.size());
        BettingSlipsEntity slip = slips.get(0);
        // The number string joins the five rows with pipes.
        assertEquals("3|3|3|3|3", slip.getLotteryNumber());
        assertEquals("ssc_5x_fs", slip.getLotteryPlayId());
        // The betting id joins the lottery id, the lottery type and the play id with underscores.
        assertEquals("cqssc_ssc_5x_fs", slip.getLotteryBettingId());
        assertEquals(1, slip.getBetCount());
        // The cost keeps the typed 3, while the bet amount is the 0.3 after the jiao unit; the
        // rebate is kept as a percent, and the seek progress travels with the odds.
        assertEquals(3.0, slip.getCostAmount(), 0);
        assertEquals(0.3, slip.getBetAmount(), 1e-9);
        assertEquals(4.0, slip.getRebate(), 1e-6);
        assertEquals(40, slip.getOddsList().get(0).getProgress());
        assertEquals(1, slip.getMulti());
        Intent intent = shadowOf(betting).peekNextStartedActivity();
        assertEquals("cqssc", intent.getStringExtra("id"));
        // The slip screen also receives the lottery id and a record extra.
        assertTrue(intent.hasExtra("record"));
        // the selection was cleared once the slip was made
        waitFor("the clearing", () -> checkedBalls(betting, 0).isEmpty()
                && "0注  0元".equals(text(betting, R.id.text_betting_count)));
    }

    @Test
    public void sixHcAndPcddSlipsAreBuiltFromTheSelectionBeforeItIsCleared() {
        AppSettings.ExtraPrefs.save(true, app);
        BettingActivity liuhe = openBetting("xglhc", "6hc");
        // The 6hc layout has its own unit field, which starts at 2.
        assertEquals("2", text(liuhe, R.id.edit_betting_pcdd_unit));
        tapBall(liuhe, 0, "07");
        tapBall(liuhe, 0, "49");
        ((EditText) liuhe.findViewById(R.id.edit_betting_pcdd_unit)).setText("5");
        // Idling lets the changed unit reach the count text: 2 numbers × 5 = 10 yuan.
        idle();
        assertEquals("共2注，10元", text(liuhe, R.id.text_betting_count));
        clickId(liuhe, R.id.layout_betting_confirm);
        List<BettingSlipsEntity> slips = handedSlips(liuhe);
        assertEquals(1, slips.size());
        // One slip covers both numbers, joined by a comma.
        assertEquals("07,49", slips.get(0).getLotteryNumber());
        assertEquals(2, slips.get(0).getBetCount());
        assertEquals(10.0, slips.get(0).getBetAmount(), 0);
        assertEquals(1, slips.get(0).getMulti());
        waitFor("the clearing", () -> checkedBalls(liuhe, 0).isEmpty());

        BettingActivity pcdd = openBetting("pcdd", "pcdd");
        tapBall(pcdd, 0, "5");
        tapBall(pcdd, 0, "13");
        // Two numbers give 20 yuan, so 10 a number here.
        assertEquals("共2注，20元", text(pcdd, R.id.text_betting_count));
        clickId(pcdd, R.id.layout_betting_confirm);
        slips = handedSlips(pcdd);
        // one slip a number, each at its own odds, the newest first
        assertEquals(2, slips.size());
        assertEquals("13", slips.get(0).getLotteryNumber());
        // Number 13 has max odds 10 and number 5 has 40.
        assertEquals(10.0, slips.get(0).getOddsList().get(0).getMaxOdds(), 0);
        assertEquals("5", slips.get(1).getLotteryNumber());
        assertEquals(40.0, slips.get(1).getOddsList().get(0).getMaxOdds(), 0);
        // Each slip holds its own number's amount, 10.
        assertEquals(10.0, slips.get(1).getBetAmount(), 0);
        assertEquals(1, slips.get(1).getMulti());
        waitFor("the clearing", () -> checkedBalls(pcdd, 0).isEmpty());
    }

    @Test
    public void confirmModeRefusesMissingNumbersOrAmounts() {
        AppSettings.ExtraPrefs.save(true, app);
        BettingActivity liuhe = openBetting("xglhc", "6hc");
        clickId(liuhe, R.id.layout_betting_confirm);
        // With nothing ticked, confirming only warns.
        assertEquals("请选择号码", latestToast());
        // After a ball is ticked, the unit is emptied and then zeroed, and each gets its own
        // refusal.
        tapBall(liuhe, 0, "07");
        ((EditText) liuhe.findViewById(R.id.edit_betting_pcdd_unit)).setText("");
        clickId(liuhe, R.id.layout_betting_confirm);
        assertEquals("请输入投注金额", latestToast());
        ((EditText) liuhe.findViewById(R.id.edit_betting_pcdd_unit)).setText("0");
        clickId(liuhe, R.id.layout_betting_confirm);
        assertEquals("请输入正确的投注金额", latestToast());
        // None of these refusals opened the slip screen.
        assertNull(shadowOf(liuhe).getNextStartedActivity());

        BettingActivity pcdd = openBetting("pcdd", "pcdd");
        // The pcdd layout refuses the same two cases with its own messages.
        tapBall(pcdd, 0, "5");
        ((EditText) pcdd.findViewById(R.id.edit_betting_pcdd_unit)).setText("");
        clickId(pcdd, R.id.layout_betting_confirm);
        assertEquals("请输入金额", latestToast());
        ((EditText) pcdd.findViewById(R.id.edit_betting_pcdd_unit)).setText("0");
        clickId(pcdd, R.id.layout_betting_confirm);
        assertEquals("请输入正确的金额", latestToast());
        assertNull(shadowOf(pcdd).getNextStartedActivity());
    }

    @Test
    public void simpleModeCartSubmitsTheBetAndLowersTheBalance() {
        signIn("demo01", "abc12345");
        // Counts the bets already stored, so the new ones can be found by index.
        int before = storedBetCount();
        BettingActivity betting = openBetting("cqssc", "ssc");
        pickOneBetOfThrees(betting);
        clickId(betting, R.id.layout_betting_confirm);

        assertEquals("共1注   2元", dialogText(R.id.text_dialog_simple_amount));
        // Without tracking, the cart hides its tracking line.
        assertFalse(latestDialog().findViewById(R.id.text_dialog_simple_track).isShown());
        List<String> rows = texts(latestDialog().findViewById(R.id.recycler_dialog_simple_bet));
        assertTrue(rows.toString(), rows.contains("3|3|3|3|3"));
        clickInDialog(R.id.btn_dialog_simple_confirm_bet);
        waitForToast("投注成功");

        // The betting call's body carries the bet entries, one record per period, and the total.
        StubApiServer.Call call = server.calls("api/v2/lottery/betting").get(0);
        JsonObject entry = call.body.getAsJsonArray("bettingInfoList").get(0).getAsJsonObject();
        assertEquals("3|3|3|3|3", entry.get("lotteryNumber").getAsString());
        assertEquals("ssc_5x_fs", entry.get("lotteryPlayId").getAsString());
        assertEquals(2.0, entry.get("bettingMoney").getAsDouble(), 0);
        assertEquals(1, entry.get("bettingNum").getAsInt());
        JsonArray periods = call.body.getAsJsonArray("bettingRecordList");
        assertEquals(1, periods.size());
        // One period at multiple 1, and its period number is the one the screen shows as ending.
        assertEquals(1, periods.get(0).getAsJsonObject().get("num").getAsInt());
        assertTrue(text(betting, R.id.text_betting_period_end).contains(periods.get(0).getAsJsonObject().get("periodNo").getAsString()));
        assertEquals(2.0, call.body.get("totalMoney").getAsDouble(), 0);

        // The server debits 2 from 1000, stores the bet at the index counted before, and the app
        // saves the new balance.
        assertEquals(998.0, storedUser().get("balance").getAsDouble(), 0);
        JsonArray bets = server.store().getAsJsonArray("bets");
        assertEquals(before + 1, bets.size());
        assertEquals("3|3|3|3|3", bets.get(before).getAsJsonObject().get("buyLotteryNumber").getAsString());
        assertEquals("998", AppSettings.BalancePrefs.get(app));
        waitFor("the clearing", () -> checkedBalls(betting, 0).isEmpty()
                && "0注  0元".equals(text(betting, R.id.text_betting_count)));
        assertEquals("0注  0元", text(betting, R.id.text_betting_count));
    }

    @Test
    public void cartRowsCanBeDeletedOrCleared() {
        // the zodiac play: one slip a chosen sign
        BettingActivity betting = openBetting("xglhc", "6hc");
        // pickPlay is called directly, and the wait checks only the play name.
        pickPlay(betting, "生肖", "特肖", "特肖");
        waitFor("the zodiac layout", () -> text(betting, R.id.text_betting_name).equals("生肖-特肖"));
        tapBall(betting, 0, "鼠");
        tapBall(betting, 0, "马");
        clickId(betting, R.id.layout_betting_confirm);
        assertEquals("共2注   4元", dialogText(R.id.text_dialog_simple_amount));
        Dialog cart = latestDialog();

        RecyclerView list = (RecyclerView) cart.findViewById(R.id.recycler_dialog_simple_bet);
        // The last sign ticked heads the cart, so the horse is row 0.
        View horse = list.getChildAt(0);
        assertEquals("马", ((TextView) horse.findViewById(R.id.text_dialog_simple_bet_cart_item_number)).getText().toString());
        click(horse.findViewById(R.id.image_dialog_simple_bet_cart_item_delete));
        // Deleting a cart row unticks its ball on the screen and drops the total to one bet, 2
        // yuan.
        waitFor("the horse unchecked", () -> checkedBalls(betting, 0).size() == 1);
        assertEquals("鼠", checkedBalls(betting, 0).get(0));
        assertEquals("共1注   2元", dialogText(R.id.text_dialog_simple_amount));

        // Clear closes the cart and unticks everything, and no bet is sent.
        click(cart.findViewById(R.id.layout_dialog_simple_clear));
        assertFalse(cart.isShowing());
        waitFor("the clearing", () -> checkedBalls(betting, 0).isEmpty());
        assertTrue(server.calls("api/v2/lottery/betting").isEmpty());
    }

    @Test
    public void simpleModeTrackingBetsEachPeriodAtTheMultiple() {
        signIn("demo01", "abc12345");
        int before = storedBetCount();
        BettingActivity betting = openBetting("cqssc", "ssc");
        pickOneBetOfThrees(betting);
        // Ticking track shows the tracking panel.
        click(betting.findViewById(R.id.check_simple_betting_track));
        assertTrue(betting.findViewById(R.id.layout_simple_betting_track).isShown());
        // five periods by default: count × periods, amount = count × periods × multiple × unit
        waitFor("the five periods", () -> text(betting, R.id.text_betting_count).equals("5注  10元"));
        // Five periods were requested; 5 periods × 1 bet × multiple 1 × 2 yuan = 10.
        assertEquals("5", server.calls("api/v2/lottery/queryLotteryRecordList").get(0).str("num"));
        ((EditText) betting.findViewById(R.id.edit_simple_betting_multiple)).setText("2");
        // Multiple 2: 5 × 2 × 2 = 20.
        idle();
        assertEquals("5注  20元", text(betting, R.id.text_betting_count));
        ((EditText) betting.findViewById(R.id.edit_simple_betting_track_count)).setText("3");
        // Three periods: 3 × 2 × 2 = 12.
        waitFor("the three periods", () -> text(betting, R.id.text_betting_count).equals("3注  12元"));
        ((EditText) betting.findViewById(R.id.edit_simple_betting_unit)).setText("3");
        // Unit 3: 3 × 2 × 3 = 18.
        idle();
        assertEquals("3注  18元", text(betting, R.id.text_betting_count));

        clickId(betting, R.id.layout_betting_confirm);
        assertEquals("共3注   18元", dialogText(R.id.text_dialog_simple_amount));
        // The tracking line gives the multiple, the number of periods, and that tracking stops
        // after a win.
        assertEquals("每期2倍，追号3期，中奖后停止追号", dialogText(R.id.text_dialog_simple_track));
        clickInDialog(R.id.btn_dialog_simple_confirm_bet);
        waitForToast("投注成功");

        StubApiServer.Call call = server.calls("api/v2/lottery/betting").get(0);
        assertEquals(18.0, call.body.get("totalMoney").getAsDouble(), 0);
        JsonArray periods = call.body.getAsJsonArray("bettingRecordList");
        // One record per period, each at multiple 2 and with its own period number.
        assertEquals(3, periods.size());
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            assertEquals(2, periods.get(i).getAsJsonObject().get("num").getAsInt());
            numbers.add(periods.get(i).getAsJsonObject().get("periodNo").getAsString());
        }
        assertEquals(3, new java.util.HashSet<>(numbers).size());
        JsonObject entry = call.body.getAsJsonArray("bettingInfoList").get(0).getAsJsonObject();
        // autoStop is "1", and bettingMoney is the unit, 3.
        assertEquals("1", entry.get("autoStop").getAsString());
        assertEquals(3.0, entry.get("bettingMoney").getAsDouble(), 0);
        // 1000 − 18 = 982, and three bets are stored, one per period.
        assertEquals(982.0, storedUser().get("balance").getAsDouble(), 0);
        assertEquals(before + 3, storedBetCount());
    }

    @Test
    public void cartShowsRefusalsAndSendsNothingWithoutOdds() {
        signIn("demo01", "abc12345");
        // The server balance is set to 1, below the 2-yuan bet.
        storedUser().addProperty("balance", 1.0);
        int before = storedBetCount();
        BettingActivity betting = openBetting("cqssc", "ssc");
        clickId(betting, R.id.layout_betting_confirm);
        assertEquals("请选择号码", latestToast());

        pickOneBetOfThrees(betting);
        clickId(betting, R.id.layout_betting_confirm);
        clickInDialog(R.id.btn_dialog_simple_confirm_bet);
        // The server refuses: its balance and bets are unchanged, the app still shows 1000, and
        // the selection stays.
        waitForToast("余额不足");
        assertEquals(1.0, storedUser().get("balance").getAsDouble(), 0);
        assertEquals(before, storedBetCount());
        assertEquals("the balance shown stays", "1000", AppSettings.BalancePrefs.get(app));
        assertEquals("1注  2元", text(betting, R.id.text_betting_count));

        // with the odds hidden the cart asks for them instead of betting
        click(betting.findViewById(R.id.check_simple_betting_show_rate));
        // The show-odds box was toggled, so the odds are now hidden.
        clickId(betting, R.id.layout_betting_confirm);
        clickInDialog(R.id.btn_dialog_simple_confirm_bet);
        // The cart answers with a message instead of betting, so the only betting call is the one
        // refused before.
        assertTrue(dialogTexts().contains("请先勾选“显示赔率”，确认赔率后再投注"));
        assertEquals(1, server.calls("api/v2/lottery/betting").size());
    }

    @Test
    public void emptiedTrackPeriodsBetOnePeriod() {
        signIn("demo01", "abc12345");
        int before = storedBetCount();
        BettingActivity betting = openBetting("cqssc", "ssc");
        pickOneBetOfThrees(betting);
        click(betting.findViewById(R.id.check_simple_betting_track));
        ((EditText) betting.findViewById(R.id.edit_simple_betting_track_count)).setText("3");
        waitFor("the three periods", () -> text(betting, R.id.text_betting_count).equals("3注  6元"));
        ((EditText) betting.findViewById(R.id.edit_simple_betting_track_count)).setText("");
        // Emptying the period count drops tracking to one period: 1 bet, 2 yuan.
        idle();
        assertEquals("1注  2元", text(betting, R.id.text_betting_count));

        clickId(betting, R.id.layout_betting_confirm);
        assertEquals("共1注   2元", dialogText(R.id.text_dialog_simple_amount));
        clickInDialog(R.id.btn_dialog_simple_confirm_bet);
        waitForToast("投注成功");
        StubApiServer.Call call = server.calls("api/v2/lottery/betting").get(0);
        assertEquals(2.0, call.body.get("totalMoney").getAsDouble(), 0);
        // One period record is sent and one bet is stored.
        assertEquals(1, call.body.getAsJsonArray("bettingRecordList").size());
        assertEquals(before + 1, storedBetCount());
    }
}
