/*
 * Checks the bet count the betting screen shows for each kind of play, and that its random pick
 * makes exactly one bet. Each test opens a lottery's betting screen and switches play through
 * choosePlay. It then taps balls by row, or ticks positions, and reads the count from the leading
 * number of the count text.
 */
package com.cp99.tz01.lottery.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;

import org.junit.Test;

/** The embedded page's bet count and random pick, per kind of play, as the betting screen shows them. */
public class BetCountRulesTest extends BettingTestCase {

    private static int count(Activity betting) {
        String text = text(betting, R.id.text_betting_count);
        // The count text starts with the number before 注; "1注  2元", for example, gives 1.
        return Integer.parseInt(text.substring(0, text.indexOf('注')));
    }

    private static void choosePlay(BettingActivity betting, String group, String second, String play, String name) {
        pickPlay(betting, group, second, play);
        // Waits for both the new play's name and a zero count, so balls from the previous play
        // can't leak into the next assertion.
        waitFor(name, () -> text(betting, R.id.text_betting_name).equals(name) && count(betting) == 0);
    }

    private static void tapBalls(BettingActivity betting, int row, String... balls) {
        for (String ball : balls) tapBall(betting, row, ball);
    }

    @Test
    public void sscPlaysCountByTheirKind() {
        BettingActivity betting = openBetting("cqssc", "ssc");
        // direct: the rows' counts multiplied
        tapBalls(betting, 0, "1", "2");
        tapBalls(betting, 1, "3");
        tapBalls(betting, 2, "3");
        tapBalls(betting, 3, "3");
        // The count stays 0 while any of the five rows is empty.
        assertEquals(0, count(betting));
        tapBalls(betting, 4, "4", "5", "6");
        // 2 × 1 × 1 × 1 × 3 = 6.
        assertEquals(6, count(betting));

        // group of three: n × (n - 1)
        choosePlay(betting, "前三", "组选", "组三", "前三-组三");
        // Three numbers give 3 × 2 = 6.
        tapBalls(betting, 0, "1", "2", "3");
        assertEquals(6, count(betting));

        // group of six: C(n, 3)
        choosePlay(betting, "前三", "组选", "组六", "前三-组六");
        tapBalls(betting, 0, "1", "2");
        // C(2, 3) = 0; with four numbers it becomes C(4, 3) = 4.
        assertEquals(0, count(betting));
        tapBalls(betting, 0, "3", "4");
        assertEquals(4, count(betting));

        // any two: C(positions, 2) × C(n, 2)
        choosePlay(betting, "任选", "任二", "组选", "任选-组选");
        tapBalls(betting, 0, "1", "2", "3");
        tapPosition(betting, "万");
        // One position gives C(1, 2) = 0; three positions give C(3, 2) × C(3, 2) = 3 × 3 = 9.
        assertEquals(0, count(betting));
        tapPosition(betting, "千");
        tapPosition(betting, "个");
        assertEquals(9, count(betting));

        // fixed place: the rows' counts added
        choosePlay(betting, "定位胆", "定位胆", "定位胆", "定位胆-定位胆");
        tapBalls(betting, 0, "1");
        tapBalls(betting, 3, "2", "3");
        // 1 + 2 = 3.
        assertEquals(3, count(betting));

        // big, small, odd, even: one bet a choice
        choosePlay(betting, "大小单双", "总和", "大小单双", "大小单双-大小单双");
        tapBalls(betting, 0, "大", "单");
        // Two choices, two bets.
        assertEquals(2, count(betting));
    }

    @Test
    public void distinctPositionsAndCombinations() {
        BettingActivity pk10 = openBetting("bjpk10", "pk10");
        // first and second: a car can't be in both rows, so choosing it in one takes it from the other
        choosePlay(pk10, "猜冠亚", "冠亚军", "冠亚军", "猜冠亚-冠亚军");
        tapBalls(pk10, 0, "01");
        tapBalls(pk10, 1, "01");
        // Choosing 01 in the second row emptied the first row, so no bet remains.
        assertTrue(checkedBalls(pk10, 0).isEmpty());
        assertEquals(0, count(pk10));
        tapBalls(pk10, 0, "02", "03");
        // {02, 03} × {01} = 2; adding 04 to the second row gives 2 × 2 = 4.
        assertEquals(2, count(pk10));
        tapBalls(pk10, 1, "04");
        assertEquals(4, count(pk10));

        BettingActivity k3 = openBetting("jsk3", "ksan");
        choosePlay(k3, "二不同号", "标准", "二不同号", "二不同号-二不同号");
        tapBalls(k3, 0, "1", "2", "3");
        // C(3, 2) = 3; on the next play, C(4, 3) = 4.
        assertEquals(3, count(k3));
        choosePlay(k3, "三不同号", "标准", "三不同号", "三不同号-三不同号");
        tapBalls(k3, 0, "1", "2", "3", "4");
        assertEquals(4, count(k3));
    }

    @Test
    public void randomPickMakesOneBetOfThePlaysKind() {
        BettingActivity pk10 = openBetting("bjpk10", "pk10");
        choosePlay(pk10, "猜冠亚", "冠亚军", "冠亚军", "猜冠亚-冠亚军");
        clickId(pk10, R.id.layout_betting_shake);
        // The pick is random, so the test waits for a count of one before checking which balls it
        // ticked.
        waitFor("the pick", () -> count(pk10) == 1);
        assertEquals(1, checkedBalls(pk10, 0).size());
        assertEquals(1, checkedBalls(pk10, 1).size());
        // The two rows hold different cars.
        assertNotEquals(checkedBalls(pk10, 0), checkedBalls(pk10, 1));

        BettingActivity ssc = openBetting("cqssc", "ssc");
        choosePlay(ssc, "定位胆", "定位胆", "定位胆", "定位胆-定位胆");
        clickId(ssc, R.id.layout_betting_shake);
        waitFor("the pick", () -> count(ssc) == 1);
        int checked = 0;
        // Across all five rows exactly one ball is ticked.
        for (int row = 0; row < 5; row++) checked += checkedBalls(ssc, row).size();
        assertEquals(1, checked);

        // any two: two positions ticked and two numbers chosen
        choosePlay(ssc, "任选", "任二", "组选", "任选-组选");
        clickId(ssc, R.id.layout_betting_shake);
        waitFor("the pick", () -> count(ssc) == 1);
        assertEquals(2, checkedBalls(ssc, 0).size());
        assertEquals(2, tickedPositions(ssc));
        // The numbers text holds two position characters, a pipe, then two digits.
        assertTrue(text(ssc, R.id.text_simple_betting_numbers).matches("[万千百十个],[万千百十个]\\|\\d,\\d"));
    }

    private static int tickedPositions(Activity betting) {
        int ticked = 0;
        View container = betting.findViewById(R.id.layout_betting_container);
        // The position bar is the first child of the betting container, a grid of check-box items.
        GridView bar = (GridView) ((android.view.ViewGroup) container).getChildAt(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((CheckBox) bar.getChildAt(i).findViewById(R.id.check_bet_pos_bar_grid_item)).isChecked()) ticked++;
        }
        return ticked;
    }
}
