/*
 * Tests the home tab of MainActivity against a fake server whose JSON store a test changes either
 * before openHome or after the first load. They cover five areas: the banner pager's auto-turn
 * timing and the target each banner type opens; hot-lottery grid taps, which open betting, show a
 * maintenance toast or switch to the all-lotteries tab; the winners list scrolling by itself;
 * pull-to-refresh replacing the content; and the error view's tap-to-retry. Private helpers find
 * banner fragments by their "title" argument across nested fragment managers, tap grid cells with
 * performItemClick, and fire the refresh listener through reflection.
 */
package com.cp99.tz01.lottery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.CommonWebViewActivity;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;
import com.cp99.tz01.lottery.ui.activity.promotion.PromotionActivity;
import com.cp99.tz01.lottery.ui.activity.promotion.PromotionDetailActivity;
import com.cp99.tz01.lottery.ui.fragment.homePage.BannerFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The home content (banners, hot lotteries, winners list) and its pull-to-refresh. */
public class HomeContentTest extends HomeTestCase {

    @Test
    public void bannerTurnsEveryThreeSecondsAndOpensWhatEachBannerLeadsTo() {
        MainActivity main = openHome();
        ViewPager pager = main.findViewById(R.id.viewpager_homepage_main);
        // The fixture has three banners, one for each click type checked below.
        assertEquals(3, pager.getAdapter().getCount());
        // Waiting for the first turn lines the clock up with a turn. After 2900 ms more the pager
        // is still on item 1, and after 200 ms beyond that (3100 ms in all) it is on item 2. This
        // bounds the period between 2900 and 3100 ms.
        waitFor("the next banner", () -> pager.getCurrentItem() == 1);
        idleFor(2900);
        assertEquals(1, pager.getCurrentItem());
        idleFor(200);
        assertEquals(2, pager.getCurrentItem());

        // type -1: the banner's own web page
        click(banner(main, pager, 0).getView());
        Intent web = started(main, CommonWebViewActivity.class);
        assertEquals("新用户注册即送好礼", web.getStringExtra("title"));
        assertEquals("https://www.example.com/activity/newcomer", web.getStringExtra("url"));
        // type 1: the promotion it names
        click(banner(main, pager, 1).getView());
        // The promotion id arrives as the string "1", together with a fixed detail title.
        Intent detail = started(main, PromotionDetailActivity.class);
        assertEquals("1", detail.getStringExtra("id"));
        assertEquals("活动详情", detail.getStringExtra("title"));
        // another type: all promotions
        click(banner(main, pager, 2).getView());
        // Only the target class is checked here; no extras are asserted.
        started(main, PromotionActivity.class);
    }

    @Test
    public void hotLotteriesOpenBettingSayMaintenanceOrLeadToAllLotteries() {
        // The second hot lottery is marked with status "0" before the home loads, so the grid is
        // built with that lottery under maintenance.
        server.store().getAsJsonObject("homeIndex").getAsJsonArray("lotteryList").get(1).getAsJsonObject()
                .addProperty("status", "0");
        MainActivity main = openHome();
        GridView grid = main.findViewById(R.id.home_hot_grid_layout);

        // Cell 0 is the first item of lotteryList. The betting screen receives its id and code as
        // extras.
        tapCell(grid, 0);
        Intent betting = started(main, BettingActivity.class);
        assertEquals("cqssc", betting.getStringExtra("id"));
        assertEquals("ssc", betting.getStringExtra("code"));

        tapCell(grid, 1);
        assertEquals("该彩种维护中，请稍后再试", ShadowToast.getTextOfLatestToast());
        // A maintenance cell shows the toast and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The last cell is not a lottery. Instead of starting an activity, it switches
        // MainActivity's tab layout to index 1, and that tab then shows the all-lotteries text.
        tapCell(grid, grid.getAdapter().getCount() - 1);
        CommonTabLayout tabs = main.findViewById(R.id.tl_main);
        assertEquals(1, tabs.getCurrentTab());
        waitForText(main, "全部彩种");
    }

    @Test
    public void winnersListShowsTheRankingAndScrollsByItself() {
        MainActivity main = openHome();
        waitForText(main, "wa***88");
        // The ranking row shows the prize amount and the lottery bought, alongside the masked user
        // code.
        assertTrue(texts(main.getWindow().getDecorView()).contains("喜中128800.00元"));
        assertTrue(texts(main.getWindow().getDecorView()).contains("购买香港六合彩"));

        RecyclerView list = main.findViewById(R.id.recycler_winning_list);
        // The offset is read before and after 500 ms of idle time with no input. A larger offset
        // afterwards proves the list scrolled on its own.
        int before = list.computeVerticalScrollOffset();
        idleFor(500);
        assertTrue("the winners list moves on", list.computeVerticalScrollOffset() > before);
    }

    @Test
    public void pullingDownLoadsTheHomeContentAgain() throws Exception {
        MainActivity main = openHome();
        // the first ranking shown (its answer is in: it can't come after the second and replace it)
        waitForText(main, "wa***88");
        // The store is changed after the first load, so the refreshed answer differs: the first
        // lottery is renamed and the first ranking user changes.
        JsonObject first = server.store().getAsJsonObject("homeIndex").getAsJsonArray("lotteryList").get(0).getAsJsonObject();
        first.addProperty("lotteryName", "天津时时彩");
        server.store().getAsJsonArray("prizeRanking").get(0).getAsJsonObject().addProperty("userCode", "ne***99");

        pull(main.findViewById(R.id.srl_homepage_main));
        waitForText(main, "天津时时彩");
        waitForText(main, "ne***99");
        // The old lottery name is gone, and exactly two index calls were made: the first load and
        // the refresh.
        assertFalse(texts(main.getWindow().getDecorView()).contains("重庆时时彩"));
        assertEquals(2, server.calls("api/v2/home/index").size());
        // the content is replaced, not added a second time
        assertEquals(1, countHot(main));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndATapLoadsAgain() {
        // From here on the index endpoint answers with status 500 until recover is called.
        server.fail("api/v2/home/index", 500, "服务器繁忙");
        MainActivity main = launch(MainActivity.class);
        waitForText(main, "网络不给力，点击屏幕重试");
        // While the error view is up, the hot-lottery heading is not shown.
        assertFalse(texts(main.getWindow().getDecorView()).contains("热门彩种"));

        server.recover("api/v2/home/index");
        // The tap is made after recover, so the reload it triggers succeeds.
        click(textView(main, "网络不给力，点击屏幕重试"));
        waitForText(main, "热门彩种");
        assertFalse(texts(main.getWindow().getDecorView()).contains("网络不给力，点击屏幕重试"));
    }

    /**
     * Counts texts that equal the heading exactly. A result of 1 after a refresh shows the section
     * was replaced and not appended.
     */
    private static int countHot(MainActivity main) {
        int n = 0;
        for (String t : texts(main.getWindow().getDecorView())) if (t.equals("热门彩种")) n++;
        return n;
    }

    /** The banner page at this position, turned to as the user does. */
    private static Fragment banner(MainActivity main, ViewPager pager, int position) {
        // With smoothScroll false the pager jumps straight to the position. idle then lets it
        // create and attach the fragment for that page.
        pager.setCurrentItem(position, false);
        idle();
        // Positions 0 to 2 map to the three fixture titles. Any other position throws
        // ArrayIndexOutOfBoundsException.
        String title = new String[]{"新用户注册即送好礼", "首充加赠活动", "全部优惠活动"}[position];
        Fragment found = find(main.getSupportFragmentManager(), title);
        assertNotNull("banner " + title, found);
        return found;
    }

    /**
     * Depth-first over each fragment and its child fragment manager. Returns the first
     * BannerFragment whose "title" argument matches, or null if none does.
     */
    private static Fragment find(FragmentManager manager, String title) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof BannerFragment && title.equals(f.getArguments().getString("title"))) return f;
            Fragment inner = find(f.getChildFragmentManager(), title);
            if (inner != null) return inner;
        }
        return null;
    }

    private static void tapCell(GridView grid, int position) {
        // position serves both as the child index and as the adapter position. This only lines up
        // while the grid shows item 0 as its first visible child.
        grid.performItemClick(grid.getChildAt(position), position, grid.getAdapter().getItemId(position));
        idle();
    }

    /** What the layout does when the user pulls it down past the threshold. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout has no public getter for its listener, so the private mListener field
        // is read by reflection. If the library renamed that field, this would throw
        // NoSuchFieldException. setRefreshing(true) comes first to set the spinner state a real
        // pull leaves. onRefresh is then called directly, and idle runs the reload.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }
}
