/*
 * Exercises the results tab: the list shows each lottery's latest draw, a pushed draw replaces one
 * row in place without a new list request, and while signed out the list reloads on a
 * thirty-second timer. The timer test swaps RxJava's computation scheduler for a TestScheduler, so
 * time moves only when the test advances it; the @After reset restores the default scheduler for
 * later tests.
 */
package com.cp99.tz01.lottery.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The results tab (LotteryFragment): latest draws, the pushed draws, the signed-out polling. */
public class LotteryTabTest extends ResultsTestCase {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void rowsShowEachLatestDrawAndAPushedDrawUpdatesItsRow() {
        MainActivity main = mainOnTab(2);
        waitForText(main, "重庆时时彩");
        RecyclerView list = main.findViewById(R.id.recycler_lottery);

        // name, period, draw time, then the five balls
        List<String> ssc = texts(row(list, "重庆时时彩"));
        assertEquals(ssc.toString(), 8, ssc.size());
        // The period is eleven digits.
        assertTrue(ssc.get(1).matches("\\d{11}"));

        // PC egg shows its three numbers as a sum
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        List<String> pcdd = texts(row(list, "PC蛋蛋"));
        // From index 3 on, the texts are three numbers joined by plus signs, then an equals sign
        // and their sum: 3, 5, 9 reads 3 + 5 + 9 = 17.
        List<String> sum = pcdd.subList(3, pcdd.size());
        assertEquals(Arrays.asList("+", "+", "="), Arrays.asList(sum.get(1), sum.get(3), sum.get(5)));
        assertEquals(Integer.parseInt(sum.get(0)) + Integer.parseInt(sum.get(2)) + Integer.parseInt(sum.get(4)),
                Integer.parseInt(sum.get(6)));

        // PC egg's next draw falls due within five minutes: pushed into the chat room, it replaces the
        // row's period, time and numbers
        for (int minute = 0; minute < 11 && texts(row(list, "PC蛋蛋")).equals(pcdd); minute++) idleFor(60 * 1000);
        waitFor("the pushed draw", () -> !texts(row(list, "PC蛋蛋")).equals(pcdd));
        List<String> drawn = texts(row(list, "PC蛋蛋"));
        // The pushed draw's period and time compare as later than the old ones.
        assertTrue(drawn.get(1).compareTo(pcdd.get(1)) > 0);
        assertTrue(drawn.get(2).compareTo(pcdd.get(2)) > 0);
        assertEquals(pcdd.size(), drawn.size());
        // Still one list request, so the change came from the push, not a reload.
        assertEquals(1, server.calls("api/v2/lottery/queryPrizeList").size());
    }

    @Test
    public void signedOutTheListReloadsEveryThirtySeconds() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        MainActivity main = launch(MainActivity.class);
        openTab(main, 2);
        waitForText(main, "重庆时时彩");
        assertEquals(1, server.calls("api/v2/lottery/queryPrizeList").size());

        // At 29 seconds nothing reloads; the 30th second triggers the first reload and each
        // further 30 seconds another.
        clock.advanceTimeBy(29, TimeUnit.SECONDS);
        idleFor(300);
        assertEquals(1, server.calls("api/v2/lottery/queryPrizeList").size());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor("the reload", () -> server.calls("api/v2/lottery/queryPrizeList").size() == 2);
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        waitFor("the next reload", () -> server.calls("api/v2/lottery/queryPrizeList").size() == 3);
        waitForText(main, "重庆时时彩");
    }
}
