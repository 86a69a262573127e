/*
 * Drives the main screen's buy tab under Robolectric against StubApiServer, checking the category
 * tabs built from the lottery-list call, the cards and countdowns on each category page, the
 * pull-to-refresh fallback, the pinned head that leads back to the first tab, and the
 * all-lotteries screen. Most tests start with openBuyTab and then waitForTabs, because the pager
 * has no pages until the list call answers. The helpers reach a category page through the pager
 * adapter's fragment and walk the card view trees by child index. Tests edit server.store() before
 * or between loads to shape later answers, and count server.calls(...) to check how many requests
 * the screens sent.
 */
package com.cp99.tz01.lottery.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.allLottery.AllLotteryActivity;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;
import com.cp99.tz01.lottery.widget.FriendlySwipeRefreshLayout;
import com.cp99.tz01.lottery.widget.HerticalSwipeRefreshLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;

import org.junit.Test;

import java.util.List;

import cn.iwgang.countdownview.CountdownView;
import stubs.api.StubApiServer;

/** The buy tab, its category pages and the all-lotteries screen. */
public class BuyLotteryTest extends BettingTestCase {

    /**
     * Launches the main screen and clicks the child at index 1 of the bottom tab layout, cast to
     * ViewGroup to reach its tab views; homesMoreLotteriesCellOpensTheBuyTab expects that same
     * index to be the buy tab.
     */
    private MainActivity openBuyTab() {
        MainActivity main = launch(MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.tl_main);
        click(((ViewGroup) tabs).getChildAt(1));
        return main;
    }

    private static ViewPager pager(Activity main) {
        return main.findViewById(R.id.viewpager_buy_lottery);
    }

    /** The view of the category page at a position of the buy tab's pager. */
    private static View page(Activity main, int position) {
        ViewPager pager = pager(main);
        // Casts the pager's adapter to FragmentStatePagerAdapter and returns the view of the
        // fragment its getItem gives for the position.
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static void waitForTabs(Activity main) {
        // The null check comes first, so getCount is never called on a pager with no adapter yet;
        // a count above zero shows the category list has been applied.
        waitFor("the category tabs", () -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() > 0);
    }

    @Test
    public void buyTabListsOneTabPerCategoryOverTheirLotteryCards() {
        MainActivity main = openBuyTab();
        waitForTabs(main);

        // The buy tab sends exactly one list call when it opens, with an empty lotteryType; a
        // single category's refresh sends its own code instead (see
        // categoryPullToRefreshShowsTheFirstGroupOfItsType).
        List<StubApiServer.Call> calls = server.calls("api/v2/lottery/queryLotteryList");
        assertEquals(1, calls.size());
        assertEquals("", calls.get(0).str("lotteryType"));
        View tabs = main.findViewById(R.id.tl_buy_lottery);
        assertEquals(java.util.Arrays.asList("热门", "时时彩", "赛车", "六合彩", "快三", "PC蛋蛋"), texts(tabs));
        // the first page: the hot lotteries, two cards a row, each with its interval and countdown
        View hot = page(main, 0);
        List<String> cards = texts(hot);
        assertEquals(java.util.Arrays.asList("重庆时时彩", "北京赛车", "香港六合彩", "江苏快3", "PC蛋蛋"), names(hot));
        assertTrue(cards.contains("每20分钟一期"));
        assertTrue(cards.contains("每天一期"));
        ViewGroup rows = hot.findViewById(R.id.layout_buy_lot_category_container);
        // Five hot cards at two per row need three rows; the last row has one empty column, which
        // names skips.
        assertEquals(3, rows.getChildCount());
        CountdownView countdown = countdownOf(hot, "重庆时时彩");
        // The remaining time must fall within one 20-minute period: above 0 and at most 20 × 60 ×
        // 1000 = 1,200,000 ms.
        assertTrue(countdown.getRemainTime() > 0 && countdown.getRemainTime() <= 20 * 60 * 1000L);

        // the second page has its own lotteries
        assertEquals(java.util.Arrays.asList("重庆时时彩", "天津时时彩"), names(page(main, 1)));
    }

    @Test
    public void homesMoreLotteriesCellOpensTheBuyTab() {
        MainActivity main = launch(MainActivity.class);
        waitForText(main, "更多彩种");
        tapText(main.findViewById(R.id.home_hot_grid_layout), "更多彩种");
        assertEquals(1, ((CommonTabLayout) main.findViewById(R.id.tl_main)).getCurrentTab());
        waitForTabs(main);
        assertEquals(1, server.calls("api/v2/lottery/queryLotteryList").size());
        assertTrue(texts(main.findViewById(R.id.tl_buy_lottery)).contains("热门"));
    }

    @Test
    public void failedOrEmptyLoadShowsPullToRefreshWhichLoadsAgain() throws Exception {
        // Keeps the seeded category array so it can be added back later. Removing it makes the
        // first load come back with no categories.
        JsonArray types = server.store().getAsJsonArray("bettingLotteryTypes");
        server.store().remove("bettingLotteryTypes");
        MainActivity main = openBuyTab();
        FriendlySwipeRefreshLayout refresh = main.findViewById(R.id.srl_buy_lottery);
        // When the load yields no categories, the swipe layout is shown in place of the pager.
        waitFor("the pull-to-refresh state", refresh::isShown);
        assertFalse(pager(main).isShown());
        assertTrue(texts(refresh).contains("彩种加载失败，下拉重试"));

        // an empty answer keeps it
        server.store().add("bettingLotteryTypes", new JsonArray());
        pullToRefresh(refresh);
        // Waits for the second list call and then for refreshing to stop, so that the layout is
        // checked after the load and not during it.
        waitFor("the second load", () -> server.calls("api/v2/lottery/queryLotteryList").size() == 2);
        waitFor("the refresh to end", () -> !refresh.isRefreshing());
        assertTrue(refresh.isShown());

        // Putting the kept array back makes the third load return the six seeded categories
        // counted below.
        server.store().add("bettingLotteryTypes", types);
        pullToRefresh(refresh);
        waitForTabs(main);
        waitFor("the pager", () -> pager(main).isShown());
        assertFalse(refresh.isShown());
        assertEquals(6, pager(main).getAdapter().getCount());
    }

    @Test
    public void laterTabPinsTheFirstTabsTitleWhichLeadsBack() {
        MainActivity main = openBuyTab();
        waitForTabs(main);
        RelativeLayout head = main.findViewById(R.id.layout_fix_head);
        // The fixed head holds no view while the first tab is selected.
        assertEquals(0, head.getChildCount());

        // Selecting the third tab (pager index 2) puts exactly one view in the head, carrying the
        // first tab's title.
        tapText(main.findViewById(R.id.tl_buy_lottery), "赛车");
        assertEquals(2, pager(main).getCurrentItem());
        assertEquals(1, head.getChildCount());
        assertEquals("热门", ((TextView) head.findViewById(R.id.tv_tab_title)).getText().toString());

        // Clicking that head view returns the pager to page 0 and empties the head again.
        click(head.getChildAt(0));
        assertEquals(0, pager(main).getCurrentItem());
        assertEquals(0, head.getChildCount());
    }

    @Test
    public void categoryPullToRefreshShowsTheFirstGroupOfItsType() throws Exception {
        MainActivity main = openBuyTab();
        waitForTabs(main);
        // Holds this page's view from before the refresh, so the same view is checked after the
        // reload.
        View ssc = page(main, 1);
        // the category lost a lottery since the tab was built
        server.store().getAsJsonArray("bettingLotteryTypes").get(1).getAsJsonObject()
                .getAsJsonArray("lotteryIds").remove(1);

        HerticalSwipeRefreshLayout refresh = ssc.findViewById(R.id.srl_buy_lot_category);
        pullToRefresh(refresh);
        // The first list call built the tabs, so a count of 2 marks the category's own load; that
        // load carries the code "ssc".
        waitFor("the category's load", () -> server.calls("api/v2/lottery/queryLotteryList").size() == 2);
        assertEquals("ssc", server.calls("api/v2/lottery/queryLotteryList").get(1).str("lotteryType"));
        // The stored category lost its second lottery id, so the refreshed page should drop to a
        // single card.
        waitFor("the refreshed cards", () -> names(ssc).size() == 1);
        assertEquals(java.util.Arrays.asList("重庆时时彩"), names(ssc));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void cardCountdownAtZeroFetchesTheNextDrawAndRestarts() throws Exception {
        // one-minute periods, so the countdown ends within a minute (not too near the minute's end,
        // or it has run out before it is read)
        storedLottery("cqssc").addProperty("intervalMinutes", 1);
        // The expression gives the milliseconds already gone in the current wall-clock minute.
        // Staying under 52000 leaves at least 8 s before the minute ends; for example, at 55,000
        // ms the test waits about 5 s into the next minute.
        waitFor("a fresh minute", () -> System.currentTimeMillis() % 60000 < 52000);
        MainActivity main = openBuyTab();
        waitForTabs(main);
        CountdownView countdown = countdownOf(page(main, 0), "重庆时时彩");
        long remain = countdown.getRemainTime();
        // With one-minute periods the remaining time lies above 0 and at most 60,000 ms.
        assertTrue(remain > 0 && remain <= 60 * 1000L);

        // a next period with no end time yet is asked for again a second later, not at once
        java.util.concurrent.atomic.AtomicBoolean noEndTime = periodsWithoutEndTime("api/v2/lottery/queryLotteryRecordList");
        idleFor(remain + 100); // not further: the answer may come while the clock runs on
        waitFor("the next draw", () -> recordCalls("cqssc") > 0);
        waitHalfASecond();
        // at most one ask from each of the lottery's cards (on the hot and ssc pages)
        assertTrue(recordCalls("cqssc") <= 2);
        noEndTime.set(false);
        waitFor("the countdown to restart", () -> countdown.getRemainTime() > 0);
        StubApiServer.Call call = server.calls("api/v2/lottery/queryLotteryRecordList").get(0);
        // The countdown's request asks for a single period, so its num is "1".
        assertEquals("1", call.str("num"));
    }

    /**
     * Counts only the record-list calls for the given lottery id, so requests made for other
     * lotteries' cards are not counted.
     */
    private int recordCalls(String lotteryId) {
        int n = 0;
        for (StubApiServer.Call c : server.calls("api/v2/lottery/queryLotteryRecordList")) {
            if (lotteryId.equals(c.str("lotteryId"))) n++;
        }
        return n;
    }

    @Test
    public void tappingACardOpensBettingUnlessTheLotteryIsUnderMaintenance() {
        MainActivity main = openBuyTab();
        waitForTabs(main);
        tapText(main.findViewById(R.id.tl_buy_lottery), "时时彩");
        View ssc = page(main, 1);

        // A lottery under maintenance shows the toast and starts no activity, so the queue of
        // started activities stays empty.
        tapText(ssc, "天津时时彩");
        assertEquals("该彩种维护中，请稍后再试", latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        tapText(ssc, "重庆时时彩");
        // peekNextStartedActivity leaves the intent in the queue, so next(main) can still use it
        // afterwards.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(BettingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("cqssc", intent.getStringExtra("id"));
        assertEquals("ssc", intent.getStringExtra("code"));
        assertTrue(intent.hasExtra("pic"));
        BettingActivity betting = (BettingActivity) next(main);
        waitForBetting(betting);
        assertEquals("五星-复式", text(betting, R.id.text_betting_name));
    }

    @Test
    public void allLotteriesListsTheGroupsAndOpensBettingWithTheGroupsCode() {
        MainActivity main = openBuyTab();
        waitForTabs(main);
        click(main.findViewById(R.id.text_buy_lottery_all));
        AllLotteryActivity all = (AllLotteryActivity) next(main);
        waitForText(all, "时时彩");

        List<String> shown = texts(all.findViewById(R.id.recycler_all_lottery));
        assertFalse("the hot group is left out", shown.contains("热门"));
        assertTrue(shown.containsAll(java.util.Arrays.asList("时时彩", "重庆时时彩", "天津时时彩", "赛车", "北京赛车")));

        tapText(all.findViewById(R.id.recycler_all_lottery), "天津时时彩");
        assertEquals("该彩种维护中，请稍后再试", latestToast());
        tapText(all.findViewById(R.id.recycler_all_lottery), "北京赛车");
        // The maintenance tap started nothing, so the first queued intent is the one for betting.
        Intent intent = shadowOf(all).getNextStartedActivity();
        assertEquals(BettingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("bjpk10", intent.getStringExtra("id"));
        assertEquals("pk10", intent.getStringExtra("code"));

        click(all.findViewById(R.id.back_all_lottery));
        assertTrue(all.isFinishing());
    }

    /** The lottery names on a category page's cards, in order: row, column, card, body, info, title. */
    private static List<String> names(View page) {
        // Walks the chain container → row → column → card → body → info → title by fixed child
        // indices, so any change to the card layout breaks it. Empty columns are skipped, which is
        // where an odd card count leaves a gap.
        List<String> names = new java.util.ArrayList<>();
        ViewGroup rows = page.findViewById(R.id.layout_buy_lot_category_container);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                ViewGroup column = (ViewGroup) row.getChildAt(c);
                if (column.getChildCount() == 0) continue;
                ViewGroup body = (ViewGroup) ((ViewGroup) column.getChildAt(0)).getChildAt(0);
                ViewGroup info = (ViewGroup) body.getChildAt(1);
                names.add(((TextView) info.getChildAt(0)).getText().toString());
            }
        }
        return names;
    }

    /** The countdown on the card of a lottery. */
    private static CountdownView countdownOf(View page, String name) {
        // Finds the title's TextView, then returns the first CountdownView among its siblings in
        // the same parent. A name with no matching card makes find return null, and getParent then
        // fails.
        View title = find(page, name);
        ViewGroup info = (ViewGroup) title.getParent();
        for (int i = 0; i < info.getChildCount(); i++) {
            if (info.getChildAt(i) instanceof CountdownView) return (CountdownView) info.getChildAt(i);
        }
        throw new AssertionError("no countdown on " + name);
    }

    private static View find(View view, String text) {
        // Searches depth-first, checking each view before its children, and returns the first
        // TextView whose whole text equals the given string, or null when none matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
