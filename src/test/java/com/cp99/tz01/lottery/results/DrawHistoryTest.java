/*
 * Checks the draw history of one lottery. history() launches LotteryItemActivity with id, title
 * and code extras and waits until the period on sale is filled in, while other tests reach the
 * screen by clicking a row on the results tab. pages() returns every recorded history-page
 * request, whose bodies carry the lottery id, page number and page size. Tests cover paging by
 * twenty, a reload on a pushed draw for the same lottery only, the official-site and bet links,
 * and the maintenance and no-site cases.
 */
package com.cp99.tz01.lottery.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;
import com.cp99.tz01.lottery.ui.activity.lottery.LotteryItemActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.api.StubApiServer;

/** The draw history of one lottery (LotteryItemActivity): paging, the push reload, its links. */
public class DrawHistoryTest extends ResultsTestCase {

    private LotteryItemActivity history(String id, String title, String code) {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        extras.putString("title", title);
        extras.putString("code", code);
        LotteryItemActivity activity = launch(LotteryItemActivity.class, extras);
        // The on-sale period text stays empty until the first answer arrives.
        waitFor("the history", () -> !text(activity, R.id.text_lottery_item_time).getText().toString().isEmpty());
        return activity;
    }

    private List<StubApiServer.Call> pages() {
        return server.calls("api/v2/lottery/queryPrizeHistoryList");
    }

    @Test
    public void aRowOpensItsDrawHistoryTwentyAtATime() {
        // Tab 2 is the results tab listing each lottery.
        MainActivity main = mainOnTab(2);
        waitForText(main, "重庆时时彩");
        click(textView(main, "重庆时时彩"));
        Activity item = next(main);
        assertEquals(LotteryItemActivity.class, item.getClass());
        waitForText(item, "官方开奖");
        assertEquals("cqssc", str(pages().get(0).body, "lotteryId"));
        assertEquals("1", str(pages().get(0).body, "pageNum"));
        assertEquals("20", str(pages().get(0).body, "pageSize"));

        // the period on sale heads the list, still being drawn; the closed ones follow with their balls
        String onSale = text(item, R.id.text_lottery_item_time).getText().toString();
        RecyclerView list = item.findViewById(R.id.recycler_lottery_item);
        List<String> first = texts(list.getChildAt(0));
        // The first row is the period on sale, not yet drawn.
        assertEquals(onSale, first.get(0));
        assertTrue(first.contains("开奖中…"));
        List<String> drawn = texts(list.getChildAt(2));
        // The failure message carries the row's texts, so a layout change is easy to see.
        assertEquals(drawn.toString(), 7, drawn.size());
        // After the first request the list holds 20 rows.
        assertEquals(20, list.getAdapter().getItemCount());

        scrollToEnd(list);
        waitFor("page 2", () -> pages().size() == 2 && list.getAdapter().getItemCount() == 40);
        assertEquals("2", str(pages().get(1).body, "pageNum"));
        scrollToEnd(list);
        // the stand-in keeps 50 closed periods: page 3 is short, and the list ends there
        waitFor("page 3", () -> pages().size() == 3 && list.getAdapter().getItemCount() == 51);
        assertEquals("3", str(pages().get(2).body, "pageNum"));
        // After the short page, scrolling sends no fourth request.
        scrollToEnd(list);
        idleFor(300);
        assertEquals(3, pages().size());
    }

    @Test
    public void aPushedDrawOfThisLotteryReloadsTheFirstPage() {
        MainActivity main = mainOnTab(2);
        waitForText(main, "北京赛车");
        click(textView(main, "北京赛车"));
        Activity item = next(main);
        waitForText(item, "官方开奖");
        assertEquals(1, pages().size());

        // Draws are pushed for another lottery and for this screen's lottery; only the matching
        // one should reload.
        pushDraw("cqssc", "20991231001", "1,2,3,4,5", System.currentTimeMillis());
        pushDraw("bjpk10", "20991231001", "01,02,03,04,05,06,07,08,09,10", System.currentTimeMillis());
        waitFor("the reload", () -> pages().size() >= 2);
        // An extra idle gives a second, unwanted reload time to show up before the count is
        // checked.
        idleFor(300);
        assertEquals(2, pages().size());
        // The reload asks for page 1 of this screen's lottery again.
        assertEquals("bjpk10", str(pages().get(1).body, "lotteryId"));
        assertEquals("1", str(pages().get(1).body, "pageNum"));
    }

    @Test
    public void theHeaderLinksToTheOfficialSiteAndToBettingOnThePeriodOnSale() {
        LotteryItemActivity item = history("cqssc", "重庆时时彩", "ssc");
        String onSale = text(item, R.id.text_lottery_item_time).getText().toString();

        click(textView(item, "官方开奖"));
        // The official-site label opens a view intent for the lottery's site.
        Intent browser = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.cqcp.net/", browser.getDataString());

        click(item.findViewById(R.id.layout_lottery_go_bet));
        // Peeking keeps the intent, so next(item) can still start the betting screen.
        Intent bet = shadowOf(item).peekNextStartedActivity();
        assertEquals(BettingActivity.class.getName(), bet.getComponent().getClassName());
        assertEquals("cqssc", bet.getStringExtra("id"));
        assertEquals("ssc", bet.getStringExtra("code"));
        // the betting screen sells the same period the history shows on sale
        Activity betting = next(item);
        // The betting countdown names the same period the history shows on sale.
        waitForText(betting, "距第" + onSale + "期截止");
    }

    @Test
    public void aLotteryUnderMaintenanceCannotBeBetOnAndOneWithoutOfficialSiteHasNoLink() {
        LotteryItemActivity maintained = history("tjssc", "天津时时彩", "ssc");
        click(maintained.findViewById(R.id.layout_lottery_go_bet));
        // A lottery under maintenance shows a toast and starts nothing.
        assertEquals("该彩种维护中，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(maintained).getNextStartedActivity());

        LotteryItemActivity own = history("xglhc", "香港六合彩", "6hc");
        // A lottery without an official site hides the link.
        assertFalse(own.findViewById(R.id.text_lottery_item_official).isShown());
    }
}
