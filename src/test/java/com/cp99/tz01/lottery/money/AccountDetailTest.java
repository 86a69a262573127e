/*
 * Checks the account statement screen: the first page of trades, the filter drawer, and paging.
 * openStatement signs in and waits for the first request, so every exact count of calls to PATH
 * later on starts from one. The filter test reads the body of the last request to check the trade
 * type codes and the start date the app sent. The paging test replaces the stored trades with 25
 * rows so the page sizes can be traced, 20 and then 5.
 */
package com.cp99.tz01.lottery.money;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.personalCenter.accountDetail.AccountDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;
import java.util.Locale;

/**
 * Each test builds on the sign-in and server store set up by MoneyTestCase.
 */
public class AccountDetailTest extends MoneyTestCase {

    /**
     * The endpoint whose recorded calls count the page requests.
     */
    private static final String PATH = "api/v2/user/queryBalanceDetailList";

    private AccountDetailActivity openStatement() {
        signInDemo();
        AccountDetailActivity statement = launch(AccountDetailActivity.class);
        // Waiting for the first call keeps the later exact call counts in line.
        waitFor("the first page", () -> server.calls(PATH).size() == 1);
        return statement;
    }

    @Test
    public void statementListsTheTradesNewestFirst() {
        AccountDetailActivity statement = openStatement();
        waitForText(statement, "-150.00元");
        List<String> shown = texts(statement.findViewById(R.id.recycler_account_detail));
        // Each row shows three texts: the type, the time, and the signed amount with 元. Here the
        // two newest of six seeded trades are checked.
        assertEquals(List.of("提现", "2024-03-07 16:00:00", "-150.00元"), shown.subList(0, 3));
        assertEquals(List.of("投注", "2024-03-06 10:05:00", "-50.00元"), shown.subList(3, 6));
        assertEquals(6, rows(statement.findViewById(R.id.recycler_account_detail)));
    }

    @Test
    public void filterDrawerNarrowsTheStatementByTradeTypeAndDate() {
        AccountDetailActivity statement = openStatement();
        waitForText(statement, "-150.00元");
        click(statement.findViewById(R.id.text_account_detail_screen));
        waitForDrawer(statement, R.id.drawer_account_detail, R.id.screen_list_drawer, true);
        waitForText(statement, "派奖");

        // Selecting these two types sends their codes 03 and 04, in that order.
        click(textIn(statement.findViewById(R.id.screen_list_drawer), "投注"));
        click(textIn(statement.findViewById(R.id.screen_list_drawer), "派奖"));
        click(statement.findViewById(R.id.cardview_screen_date_begin));
        // The picked start date 2024-03-02 is sent as startTime "2024-03-02".
        pickDate(2024, 3, 2);
        click(statement.findViewById(R.id.text_screen_confirm));
        waitFor("the filtered page", () -> server.calls(PATH).size() == 2);
        JsonObject sent = lastBody(PATH);
        assertEquals(List.of("03", "04"), strings(sent.getAsJsonArray("tradeTypeArray")));
        assertEquals("2024-03-02", sent.get("startTime").getAsString());
        waitForDrawer(statement, R.id.drawer_account_detail, R.id.screen_list_drawer, false);

        RecyclerView list = statement.findViewById(R.id.recycler_account_detail);
        // Three seeded trades match both types on or after 2 March, listed newest first.
        waitFor("three rows", () -> rows(list) == 3);
        assertEquals(List.of("投注", "2024-03-06 10:05:00", "-50.00元", "派奖", "2024-03-02 21:40:00", "210.00元",
                "投注", "2024-03-02 14:20:00", "-60.00元"), texts(list));
    }

    @Test
    public void loadMoreAppendsAndRefreshReplacesThePages() {
        JsonArray stored = new JsonArray();
        // The 25 trades are dated 28 Feb down to 4 Feb (28 - 24) with amounts -1.00 to -25.00;
        // adding the array replaces the seeded balanceDetails.
        for (int i = 0; i < 25; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", "10001");
            row.addProperty("tradeType", "03");
            row.addProperty("tradeTypeDesc", "投注");
            row.addProperty("tradeTime", String.format(Locale.ROOT, "2024-02-%02d 10:00:00", 28 - i));
            row.addProperty("amount", "-" + (i + 1) + ".00");
            stored.add(row);
        }
        server.store().add("balanceDetails", stored);
        AccountDetailActivity statement = openStatement();
        RecyclerView list = statement.findViewById(R.id.recycler_account_detail);
        // The first page holds 20 rows.
        waitFor("page 1", () -> rows(list) == 20);

        // Page 2 returns the remaining 5 rows; that short page ends the paging, so scrolling to
        // the end again sends no third request.
        scrollToEnd(list);
        waitFor("page 2", () -> server.calls(PATH).size() == 2);
        waitFor("25 rows", () -> rows(list) == 25);
        scrollToEnd(list);
        idleFor(200);
        assertEquals(2, server.calls(PATH).size());

        // A refresh asks again for page 1 (current 1) and replaces the rows.
        pullToRefresh((SwipeRefreshLayout) statement.findViewById(R.id.srl_account_detail));
        waitFor("page 1 again", () -> server.calls(PATH).size() == 3);
        assertEquals(1, lastBody(PATH).get("current").getAsInt());
        waitFor("20 rows", () -> rows(list) == 20);
        scrollToEnd(list);
        waitFor("page 2 again", () -> server.calls(PATH).size() == 4);
        waitFor("25 rows", () -> rows(list) == 25);

        click(statement.findViewById(R.id.text_account_detail_screen));
        waitForDrawer(statement, R.id.drawer_account_detail, R.id.screen_list_drawer, true);
        click(statement.findViewById(R.id.cardview_screen_date_begin));
        // A start date of 1 Feb keeps all 25 trades, and a confirmed filter starts again from page
        // 1 with 20 rows.
        pickDate(2024, 2, 1);
        click(statement.findViewById(R.id.text_screen_confirm));
        waitFor("the filtered page", () -> server.calls(PATH).size() == 5);
        assertEquals(1, lastBody(PATH).get("current").getAsInt());
        waitFor("20 rows", () -> rows(list) == 20);
    }
}
