/*
 * Drives the betting screen under Robolectric: each test opens it with a lottery id and code, taps
 * real views, and checks both the texts shown and the requests the test server recorded.
 * openBetting returns only once the ball rows and the open period's countdown text ("距第…") are on
 * screen, so assertions run against a loaded play and period. Bet counts are read back from the
 * count label after taps on ball views, so they come from the screen's own counting. The
 * senior-betting flag saved in AppSettings chooses simple or confirm mode, and it stays in effect
 * for any screen opened after it is saved.
 */
package com.cp99.tz01.lottery.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.model.Record;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubs.api.StubApiServer;

/** The betting screen: opening it, picking balls, plays, rules, draws and lotteries. */
public class BettingScreenTest extends BettingTestCase {

    /**
     * isShown is true only when the view and every ancestor are visible, so hidden containers make
     * their children count as not shown.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    @Test
    public void simpleModeForSscWhenSeniorBettingIsOff() {
        // Senior betting is left at its default here, which the test expects to give simple mode
        // for an ssc lottery.
        BettingActivity betting = openBetting("cqssc", "ssc");

        // get(0) is the first detail request; the screen must name the lottery it was opened for.
        assertEquals("cqssc", server.calls("api/v2/lottery/getLotteryDetailV2").get(0).str("lotteryId"));
        StubApiServer.Call records = server.calls("api/v2/lottery/queryLotteryRecordListV2").get(0);
        assertEquals("cqssc", records.str("lotteryId"));
        // The screen asks for ten records of the current period list.
        assertEquals("10", records.str("num"));
        assertEquals("五星-复式", text(betting, R.id.text_betting_name));
        // The default play for ssc is five rows, one per position, each a grid of ten balls.
        assertEquals(5, ballGrids(betting).size());
        assertEquals(10, ballGrids(betting).get(0).getAdapter().getCount());
        // the latest draw: five numbers with their sum, or still waiting
        GridView recent = betting.findViewById(R.id.grid_betting_recent_lottery);
        // Whether a draw has arrived depends on the real clock, so either outcome passes: a
        // five-cell grid of numbers, or the waiting text.
        assertTrue(recent.isShown() && recent.getAdapter().getCount() == 5
                || text(betting, R.id.text_betting_recent_winning).equals("等待开奖"));

        assertEquals("投注", text(betting, R.id.text_betting_confirm));
        assertTrue(shown(betting, R.id.layout_simple_betting));
        assertTrue(shown(betting, R.id.text_betting_simple_tip));
        assertFalse(shown(betting, R.id.layout_betting_pcdd_bottom));
        // No balls picked yet, so zero bets and zero money.
        assertEquals("0注  0元", text(betting, R.id.text_betting_count));
    }

    @Test
    public void closedPeriodsAreAskedForAgainASecondLater() throws Exception {
        String current = "api/v2/lottery/queryLotteryRecordListV2";
        // While this flag is true, every period from the path ends at its own server time, so the
        // screen sees it as already closed.
        java.util.concurrent.atomic.AtomicBoolean closed = periodsWithoutEndTime(current);
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("id", "cqssc");
        extras.putString("code", "ssc");
        BettingActivity betting = launch(BettingActivity.class, extras);
        // Launched directly rather than through openBetting, because openBetting would wait for an
        // open period that cannot come while the flag is set.
        waitFor("the period", () -> server.calls(current).size() > 0);
        waitHalfASecond();
        // After half a second there is still only the first request, so the retry waits longer
        // than that.
        assertEquals(1, server.calls(current).size());
        closed.set(false);
        // Clearing the flag lets the retry return an open period; waitForBetting then sees the
        // countdown, and exactly two requests were made.
        waitForBetting(betting);
        assertEquals(2, server.calls(current).size());

        // the periods to track
        String next = "api/v2/lottery/queryLotteryRecordList";
        java.util.concurrent.atomic.AtomicBoolean closedNext = periodsWithoutEndTime(next);
        // Ticking the track box loads the periods to track from a second path, which gets the same
        // closed-then-retried check.
        click(betting.findViewById(R.id.check_simple_betting_track));
        waitFor("the periods", () -> server.calls(next).size() > 0);
        waitHalfASecond();
        assertEquals(1, server.calls(next).size());
        closedNext.set(false);
        waitFor("the periods again", () -> server.calls(next).size() == 2);
    }

    @Test
    public void confirmModeWhenSeniorBettingIsOnOrTheLotteryIsPcdd() {
        // The saved flag persists, so it is turned off again before pcdd to show pcdd goes to
        // confirm mode on its own.
        AppSettings.ExtraPrefs.save(true, app);
        BettingActivity ssc = openBetting("cqssc", "ssc");
        assertEquals("确定", text(ssc, R.id.text_betting_confirm));
        assertFalse(shown(ssc, R.id.layout_simple_betting));
        assertFalse(shown(ssc, R.id.layout_betting_pcdd_bottom));
        // Confirm mode hides the simple bottom bar and shows the help menu instead.
        assertTrue(shown(ssc, R.id.layout_betting_help_menu));

        AppSettings.ExtraPrefs.save(false, app);
        BettingActivity pcdd = openBetting("pcdd", "pcdd");
        assertEquals("确定", text(pcdd, R.id.text_betting_confirm));
        assertFalse(shown(pcdd, R.id.layout_simple_betting));
        // pcdd's plays are one level deep; its unit amount is typed below the balls
        assertEquals("特码", text(pcdd, R.id.text_betting_name));
        assertTrue(shown(pcdd, R.id.layout_betting_pcdd_bottom));
        assertEquals("10", text(pcdd, R.id.edit_betting_pcdd_unit));
        // The pcdd count label has its own format, unlike the "0注  0元" of the ssc screen.
        assertEquals("共0注，0元", text(pcdd, R.id.text_betting_count));
    }

    @Test
    public void tappingBallsCountsTheBetsThroughThePage() {
        BettingActivity betting = openBetting("cqssc", "ssc");
        // One ball per row on a five-row direct play gives 1 bet; at 2 per bet that is "1注  2元".
        for (int row = 0; row < 5; row++) tapBall(betting, row, "3");
        assertEquals("1注  2元", text(betting, R.id.text_betting_count));
        assertEquals("3|3|3|3|3", text(betting, R.id.text_simple_betting_numbers));
        // 196000 is 98000 times the 2 staked, 98000 being the odds the slip test submits for this
        // same play.
        assertEquals("最高可中196000元", text(betting, R.id.text_betting_amount));
        assertEquals("清空", text(betting, R.id.text_betting_clean_and_random));

        // Row 0 now holds 3 and 4 and row 4 holds 3 and 9, so 2×1×1×1×2 = 4 bets, 8 in money; the
        // numbers text joins balls with commas and rows with bars.
        tapBall(betting, 0, "4");
        tapBall(betting, 4, "9");
        assertEquals("4注  8元", text(betting, R.id.text_betting_count));
        assertEquals("3,4|3|3|3|3,9", text(betting, R.id.text_simple_betting_numbers));

        // Tapping a checked ball unchecks it; with row 0 empty, no complete bet remains and the
        // button goes back to its random-pick label.
        tapBall(betting, 0, "3");
        tapBall(betting, 0, "4");
        assertEquals("0注  0元", text(betting, R.id.text_betting_count));
        assertEquals("机选", text(betting, R.id.text_betting_clean_and_random));
    }

    @Test
    public void positionBoxesCountWithTheBalls() {
        BettingActivity betting = openBetting("cqssc", "ssc");
        // Group, second level and play are matched by their shown texts; the layout loads
        // asynchronously, so the name is waited for.
        pickPlay(betting, "任选", "任二", "组选");
        waitFor("the play's layout", () -> text(betting, R.id.text_betting_name).equals("任选-组选"));
        tapPosition(betting, "万");
        tapPosition(betting, "千");
        // Two positions and two balls make one pair of positions times one pair of balls: 1 bet.
        tapBall(betting, 0, "1");
        tapBall(betting, 0, "2");
        assertEquals("1注  2元", text(betting, R.id.text_betting_count));
        assertEquals("万,千|1,2", text(betting, R.id.text_simple_betting_numbers));

        // A third position gives three position pairs (万千, 万百, 千百) with the same ball pair: 3
        // bets, 6 in money.
        tapPosition(betting, "百");
        assertEquals("3注  6元", text(betting, R.id.text_betting_count));
    }

    @Test
    public void randomPickChecksOneBallPerRow() {
        BettingActivity betting = openBetting("cqssc", "ssc");
        clickId(betting, R.id.layout_betting_shake);
        // The shake pick runs asynchronously, so the count is waited for rather than read at once.
        waitFor("the pick", () -> text(betting, R.id.text_betting_count).equals("1注  2元"));
        for (int row = 0; row < 5; row++) assertEquals(1, checkedBalls(betting, row).size());

        // with nothing chosen, the bottom-left button picks too
        clickId(betting, R.id.layout_betting_clean);
        waitFor("the clearing", () -> text(betting, R.id.text_betting_count).equals("0注  0元"));
        assertEquals("机选", text(betting, R.id.text_betting_clean_and_random));
        // The same button that cleared now reads as a random pick, so a second click fills one
        // ball per row again.
        clickId(betting, R.id.layout_betting_clean);
        waitFor("the second pick", () -> text(betting, R.id.text_betting_count).equals("1注  2元"));
    }

    @Test
    public void clearUnchecksEveryBall() {
        BettingActivity betting = openBetting("cqssc", "ssc");
        for (int row = 0; row < 5; row++) tapBall(betting, row, "2");
        // Row 1 holds 2 and 5, so 2 bets at 2 each.
        tapBall(betting, 1, "5");
        assertEquals("2注  4元", text(betting, R.id.text_betting_count));
        assertEquals("清空", text(betting, R.id.text_betting_clean_and_random));

        clickId(betting, R.id.layout_betting_clean);
        // Both the row and the label are checked because clearing may update them at different
        // times.
        waitFor("the clearing", () -> checkedBalls(betting, 1).isEmpty()
                && "0注  0元".equals(text(betting, R.id.text_betting_count)));
        for (int row = 0; row < 5; row++) assertTrue(checkedBalls(betting, row).isEmpty());
        assertEquals("0注  0元", text(betting, R.id.text_betting_count));
        assertEquals("", text(betting, R.id.text_simple_betting_numbers));
        assertEquals("机选", text(betting, R.id.text_betting_clean_and_random));
    }

    @Test
    public void playPickerLoadsTheChosenPlaysLayout() {
        BettingActivity betting = openBetting("cqssc", "ssc");
        // A ball checked before the switch does not carry over, shown by the zero count once the
        // new play has loaded.
        tapBall(betting, 0, "1");
        pickPlay(betting, "前三", "直选", "复式");

        waitFor("the play's layout request", () -> server.calls("api/v2/lottery/queryPlayLayoutByBettingId").size() == 1);
        StubApiServer.Call call = server.calls("api/v2/lottery/queryPlayLayoutByBettingId").get(0);
        assertEquals("cqssc", call.str("lotteryId"));
        // The play picked as 前三-直选-复式 is requested by its play id.
        assertEquals("ssc_q3_fs", call.str("lotteryPlayId"));
        // The new play has three rows, and one ball in each again makes one bet.
        waitFor("the new layout", () -> ballGrids(betting).size() == 3);
        assertEquals("前三-复式", text(betting, R.id.text_betting_name));
        assertFalse(shown(betting, R.id.layout_betting_shadow));
        assertEquals("0注  0元", text(betting, R.id.text_betting_count));
        for (int row = 0; row < 3; row++) tapBall(betting, row, "7");
        assertEquals("1注  2元", text(betting, R.id.text_betting_count));
    }

    @Test
    public void playRuleShowsThePlaysDescriptionPrizeAndExample() {
        BettingActivity betting = openBetting("cqssc", "ssc");
        clickId(betting, R.id.text_betting_play_rule);
        // All the rule dialog's shown texts, joined so a failing check prints the whole dialog.
        String rule = String.join("\n", dialogTexts());
        assertTrue(rule, rule.contains("玩法规则"));
        assertTrue(rule, rule.contains("从万位、千位、百位、十位、个位中各选1个号码组成一注。"));
        assertTrue(rule, rule.contains("所选号码与开奖号码全部相同且顺序一致，即中奖。"));
        assertTrue(rule, rule.contains("投注：1|2|3|4|5，开奖：12345，即中五星直选。"));
    }

    @Test
    public void recentDrawsListTheHistoryAndTakeAPushedDraw() {
        // one-minute periods: the period just closed is always waiting for its draw (not too near
        // the minute's end, or a new period would come mid-test)
        storedLottery("cqssc").addProperty("intervalMinutes", 1);
        // At least eight seconds remain before the minute ends, so the waiting period cannot be
        // closed and replaced while the test runs.
        waitFor("a fresh minute", () -> System.currentTimeMillis() % 60000 < 52000);
        BettingActivity betting = openBetting("cqssc", "ssc");
        assertEquals("等待开奖", text(betting, R.id.text_betting_recent_winning));

        clickId(betting, R.id.layout_betting_recent_lottery);
        List<String> rows = dialogTexts();
        assertTrue(rows.toString(), rows.contains("最近开奖"));
        // The row right after the header is the latest period; it still waits for its draw, so it
        // begins with the 11 or 12 digits of its period number.
        String waiting = rows.get(rows.indexOf("最近开奖") + 1);
        assertTrue(waiting, waiting.matches("\\d{11,12}.*"));
        // The dialog is closed before events are pushed, so only the screen receives them.
        latestDialog().dismiss();
        idle();

        // a draw for another period is asked for by number
        Record other = new Record();
        // A draw for a period the screen is not waiting on makes it ask the server for the draws
        // of the periods still pending.
        other.setDescription("20000101001");
        other.setLotteryNumber("9,9,9,9,9");
        other.setTime(System.currentTimeMillis());
        EventBus.getDefault().post(other);
        waitFor("the pending draws' request", () -> server.calls("api/v2/lottery/queryLotteryNumberByPeriod").size() == 1);
        String pending = server.calls("api/v2/lottery/queryLotteryNumberByPeriod").get(0).body
                .getAsJsonArray("periodNo").get(0).getAsString();
        // The pending period asked for is the one the history dialog showed as waiting.
        assertTrue(waiting, waiting.startsWith(pending));

        // the pushed draw of the waiting period is shown at once
        Record draw = new Record();
        draw.setDescription(pending);
        draw.setLotteryNumber("1,2,3,4,5");
        draw.setTime(System.currentTimeMillis());
        EventBus.getDefault().post(draw);
        GridView recent = betting.findViewById(R.id.grid_betting_recent_lottery);
        waitFor("the pushed draw", recent::isShown);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), texts(recent));
        // 15 is the sum 1+2+3+4+5, shown alongside the other two attributes.
        assertEquals("(15,小,单)", text(betting, R.id.text_betting_recent_attribute));
    }

    @Test
    public void lotterySwitchOpensTheChosenLottery() {
        BettingActivity betting = openBetting("cqssc", "ssc");
        clickId(betting, R.id.layout_betting_all_lottery);
        waitFor("the lotteries", () -> shown(betting, R.id.grid_betting_lottery_picker));
        // Opening the picker loads the lottery list exactly once.
        assertEquals(1, server.calls("api/v2/lottery/queryLottery").size());
        List<String> names = texts(betting.findViewById(R.id.grid_betting_lottery_picker));
        assertTrue(names.toString(), names.containsAll(Arrays.asList("重庆时时彩", "北京赛车", "香港六合彩", "江苏快3", "PC蛋蛋")));

        tapText(betting.findViewById(R.id.grid_betting_lottery_picker), "北京赛车");
        // Choosing another lottery finishes this screen and starts a new betting screen; next()
        // returns the started activity.
        assertTrue(betting.isFinishing());
        BettingActivity pk10 = (BettingActivity) next(betting);
        waitForBetting(pk10);
        assertEquals("bjpk10", pk10.getIntent().getStringExtra("id"));
        assertEquals("pk10", pk10.getIntent().getStringExtra("code"));
        // pk10's default play and simple mode's confirm text show the new screen loaded its own
        // lottery.
        assertEquals("猜冠军-冠军", text(pk10, R.id.text_betting_name));
        assertEquals("投注", text(pk10, R.id.text_betting_confirm));
    }
}
