/*
 * Covers the bet history screen reached from the personal centre. openBetHistory opens it through
 * the menu, then waits until all four status tabs have queried the betting list and every tab's
 * list holds rows, because later steps depend on each tab having settled. The helpers reach the
 * current tab's page and list through the pager adapter, read row texts, switch tabs, and drive
 * the date picker's number wheels. Tests compare the recorded query bodies (status, page, size,
 * lottery and start-day filters) with the rows shown, covering paging, filters shared across tabs,
 * the empty state and the signed-out state.
 */
package com.cp99.tz01.lottery.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.login.LoginActivity;
import com.cp99.tz01.lottery.ui.activity.lotteryOrder.LotteryOrderActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.api.StubApiServer;

/** Bet history (LotteryOrderActivity, OrderAllFragment): tabs by status, filters, paging, empty list. */
public class BetHistoryTest extends ResultsTestCase {

    /**
     * These are kept so a test can later feed the history's result back to the main screen with
     * the same intent that opened it.
     */
    private MainActivity main;
    private Intent openedFromMain;

    /**
     * Every list query the screen sent, in order; the first four are the tabs' opening loads, so
     * test indexes count on from 4.
     */
    private List<StubApiServer.Call> queries() {
        return server.calls("api/v2/betting/queryBettingInfoList");
    }

    /** From the personal centre's menu, as the user opens it. */
    private Activity openBetHistory() {
        // Tab 4 is the personal centre, whose menu holds the history entry.
        main = mainOnTab(4);
        waitForText(main, "彩票记录");
        pickItem(main, "彩票记录");
        // Peeking reads the intent without consuming it, so next(main) can still start the
        // activity.
        openedFromMain = shadowOf(main).peekNextStartedActivity();
        Activity orders = next(main);
        assertEquals(LotteryOrderActivity.class, orders.getClass());
        // The screen sends one query per tab when it opens.
        waitFor("the four tabs' lists", () -> queries().size() == 4);
        waitForText(orders, "重庆时时彩");
        // (the text may be any tab's: each tab's list must have come, or a filter picked meanwhile is dropped)
        ViewPager pager = orders.findViewById(R.id.viewpager_lottery_order);
        // Each tab's fragment view is read from the adapter, and any tab whose list is still empty
        // keeps the wait going.
        waitFor("every tab's bets", () -> {
            for (int tab = 0; tab < 4; tab++) {
                View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
                if (((RecyclerView) page.findViewById(R.id.recycler_order)).getAdapter().getItemCount() == 0) return false;
            }
            return true;
        });
        return orders;
    }

    /** The page of the tab now selected. */
    private static View shownPage(Activity orders) {
        ViewPager pager = orders.findViewById(R.id.viewpager_lottery_order);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static RecyclerView shownList(Activity orders) {
        return shownPage(orders).findViewById(R.id.recycler_order);
    }

    /** The lottery names of the shown tab's rows. */
    private static List<String> shownNames(Activity orders) {
        RecyclerView list = shownList(orders);
        List<String> names = new ArrayList<>();
        // A list that is not visible yields no names, so an empty-state page reads as an empty
        // list.
        if (list.getVisibility() != View.VISIBLE) return names;
        // Only attached children are read, so this sees the rows laid out on screen rather than
        // every adapter item; the first text of each row is its lottery name.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = texts(list.getChildAt(i));
            if (!texts.isEmpty()) names.add(texts.get(0));
        }
        return names;
    }

    private static void selectTab(Activity orders, int tab) {
        click(((ViewGroup) orders.findViewById(R.id.tl_lottery_order)).getChildAt(tab));
        // Half a second gives the tab switch, and any load it starts, time to run.
        idleFor(500);
    }

    /** Picks a day in the date picker now shown and confirms it. */
    private static void pickDay(int year, int month, int day) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        // Values go to the wheels in the order they are found in the layout: year, month, day.
        int[] values = {year, month, day};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // setValue alone does not call the value-change listener, so the callback is invoked
            // by hand with the old and new values to make the picker's selection follow.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        // Confirms with the button found by its label.
        click(find(picker.getWindow().getDecorView(), "确定"));
    }

    /**
     * Depth-first, so the wheels come out in layout order.
     */
    private static void collectWheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Returns the first TextView, depth-first, whose whole text equals the label, or null when
     * there is none.
     */
    private static View find(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theHistoryListsTheUsersBetsInATabPerStatus() {
        Activity orders = openBetHistory();
        List<String> statuses = new ArrayList<>();
        // Each opening query asks for page 1 of 20 rows, and their statuses together cover the
        // four tabs in whatever order they arrived.
        for (StubApiServer.Call call : queries()) {
            statuses.add(str(call.body, "status"));
            assertEquals("1", str(call.body, "current"));
            assertEquals("20", str(call.body, "size"));
        }
        // The empty status is the all-bets tab's query.
        assertTrue(statuses.containsAll(Arrays.asList("", "02", "00", "05")));

        // all the demo user's bets, newest first: name, period, stake, play, then status or prize
        assertEquals(5, shownList(orders).getAdapter().getItemCount());
        assertEquals(Arrays.asList("重庆时时彩", "江苏快3", "重庆时时彩"), shownNames(orders).subList(0, 3));
        assertEquals(Arrays.asList("重庆时时彩", "20240601031期", "4.00元", "定位胆", "待开奖"),
                texts(shownList(orders).getChildAt(0)));

        // In tab 1 the last column shows the prize amount instead of a status.
        selectTab(orders, 1);
        assertEquals(Arrays.asList("重庆时时彩", "20240601028期", "2.00元", "定位胆", "19.60元"),
                texts(shownList(orders).getChildAt(0)));
        assertEquals(1, shownNames(orders).size());
        selectTab(orders, 3);
        assertEquals(Arrays.asList("江苏快3"), shownNames(orders));
    }

    @Test
    public void filtersByLotteryAndStartDayApplyToEachTabUntilCleared() {
        Activity orders = openBetHistory();

        click(orders.findViewById(R.id.layout_lottery_order_all_lottery));
        pickItem(orders, "江苏快3");
        assertEquals("江苏快3", text(orders, R.id.tet_lottery_order_all_lottery).getText().toString());
        // Queries 0 to 3 are the opening loads, so the lottery filter sends the fifth, at index 4.
        waitFor("the filtered list", () -> queries().size() == 5);
        assertEquals("jsk3", str(queries().get(4).body, "lotteryId"));
        waitFor("the jsk3 bets", () -> shownNames(orders).equals(Arrays.asList("江苏快3", "江苏快3")));

        click(orders.findViewById(R.id.layout_lottery_order_starttime));
        pickDay(2024, 6, 1);
        assertEquals("2024-06-01", text(orders, R.id.text_lottery_order_starttime).getText().toString());
        // The start day sends the sixth query, which still carries the lottery filter.
        waitFor("the list from that day", () -> queries().size() == 6);
        assertEquals("2024-06-01", str(queries().get(5).body, "gtBuyTime"));
        assertEquals("jsk3", str(queries().get(5).body, "lotteryId"));
        waitFor("one bet left", () -> shownNames(orders).size() == 1);

        // another tab loads with the same filters when it is first shown after they changed
        selectTab(orders, 2);
        waitFor("the waiting tab", () -> queries().size() == 7);
        // Index 6 is tab 2's first query since the filters changed, and it carries both filters.
        assertEquals("00", str(queries().get(6).body, "status"));
        assertEquals("jsk3", str(queries().get(6).body, "lotteryId"));
        assertEquals("2024-06-01", str(queries().get(6).body, "gtBuyTime"));
        // (a refresh still under way drops a new query: wait for its answer)
        waitFor("the waiting jsk3 bet", () -> shownNames(orders).equals(Arrays.asList("江苏快3")));

        // Clearing resets both labels and queries again with empty filters.
        click(textView(orders, "清空"));
        assertEquals("全部彩种", text(orders, R.id.tet_lottery_order_all_lottery).getText().toString());
        assertEquals("", text(orders, R.id.text_lottery_order_starttime).getText().toString());
        // The wait accepts any count above 7 and reads only the newest query.
        waitFor("the cleared list", () -> queries().size() > 7);
        StubApiServer.Call cleared = queries().get(queries().size() - 1);
        assertEquals("", str(cleared.body, "lotteryId"));
        assertEquals("", str(cleared.body, "gtBuyTime"));
        waitFor("both waiting bets", () -> shownNames(orders).equals(Arrays.asList("重庆时时彩", "江苏快3")));
    }

    @Test
    public void moreBetsLoadTwentyAtATime() {
        // Twenty copies of the first bet are added with distinct ids and times, giving 25 bets in
        // total: page one holds 20 and page two the other 5.
        JsonArray bets = server.store().getAsJsonArray("bets");
        JsonObject template = bets.get(0).getAsJsonObject();
        for (int i = 10; i < 30; i++) {
            // A deep copy makes each added bet its own object, so the id and time changes do not
            // touch the template.
            JsonObject bet = template.deepCopy();
            bet.addProperty("userBettingRecordId", "R240531000" + i);
            bet.addProperty("createTime", "2024-05-29 10:00:" + i);
            bets.add(bet);
        }
        Activity orders = openBetHistory();
        RecyclerView list = shownList(orders);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        scrollToEnd(list);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 25);
        // Index 4 is the first query after the four opening loads.
        StubApiServer.Call second = queries().get(4);
        assertEquals("2", str(second.body, "current"));
        assertEquals("", str(second.body, "status"));
        // A second scroll after the short page sends nothing, so the count stays at 5.
        scrollToEnd(list);
        idleFor(300);
        assertEquals(5, queries().size());
    }

    @Test
    public void anEmptyListOffersToBetAndGoesToTheBuyTab() {
        Activity orders = openBetHistory();
        // Tab 2 is the pending-draw tab, the one whose query carries status 00.
        selectTab(orders, 2);
        click(orders.findViewById(R.id.layout_lottery_order_all_lottery));
        // Picking a lottery with no pending bets brings up the empty state and its bet button.
        pickItem(orders, "北京赛车");
        waitForText(orders, "暂无待开奖记录");

        // The button finishes the history with RESULT_OK instead of opening anything itself.
        click(shownPage(orders).findViewById(R.id.btn_order_betting_immediately));
        assertTrue(orders.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(orders).getResultCode());

        // the personal centre hands the result on: the main screen shows the buy tab
        shadowOf(main).receiveResult(openedFromMain, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, ((CommonTabLayout) main.findViewById(R.id.tl_main)).getCurrentTab());
    }

    @Test
    public void signedOutItOffersLoginAndBackClosesThePickerFirst() {
        // Launched while no one is signed in.
        LotteryOrderActivity orders = launch(LotteryOrderActivity.class);
        assertTrue(orders.findViewById(R.id.layout_lottery_order_no_login).isShown());
        assertFalse(orders.findViewById(R.id.layout_lottery_order_login).isShown());
        click(orders.findViewById(R.id.btn_lottery_order_login));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        // While signed out, no list query is sent.
        assertTrue(queries().isEmpty());

        signIn(DEMO_USER, DEMO_PASSWORD);
        LotteryOrderActivity signedIn = launch(LotteryOrderActivity.class);
        // Opens the lottery picker and waits for one of its entries.
        click(signedIn.findViewById(R.id.layout_lottery_order_all_lottery));
        waitForText(signedIn, "香港六合彩");
        // Back first closes the open picker: the activity stays and the picker's entries are gone.
        signedIn.onBackPressed();
        idleFor(1000);
        assertFalse(signedIn.isFinishing());
        assertFalse(texts(signedIn.getWindow().getDecorView()).contains("香港六合彩"));
        // With the picker closed, the back button finishes the screen.
        click(signedIn.findViewById(R.id.back_lottery_order));
        assertTrue(signedIn.isFinishing());
    }
}
