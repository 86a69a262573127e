/*
 * Checks the withdrawal records screen: the list and its detail screen, the filter by state and
 * date, and paging that starts over. openRecords signs in and waits for the first request, so the
 * exact call counts that follow are predictable. withdrawal builds records whose id and amount
 * come from the index, which lets the tests tell the rows apart by their text. Extra records are
 * added to the seeded takeFeeRecords, or the whole array is replaced for paging.
 */
package com.cp99.tz01.lottery.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash.CashRecordActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash.CashRecordDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;
import java.util.Locale;

/**
 * Each test builds on the sign-in and server store set up by MoneyTestCase.
 */
public class CashRecordTest extends MoneyTestCase {

    /**
     * The endpoint whose recorded calls count the page requests.
     */
    private static final String PATH = "api/v2/user/queryTakeFeeList";

    private CashRecordActivity openRecords() {
        signInDemo();
        CashRecordActivity records = launch(CashRecordActivity.class);
        // Waiting for the first call keeps the later exact call counts in line.
        waitFor("the first page", () -> server.calls(PATH).size() == 1);
        return records;
    }

    /**
     * The id is "T" plus 2000 + i, and the amount is 100 + i; for example, i = 200 gives T2200 and
     * 300.0, listed as 提现300.00元.
     */
    private static JsonObject withdrawal(int i, String status, String statusDesc, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", "10001");
        r.addProperty("userTakeFeeId", "T" + (2000 + i));
        r.addProperty("takeFee", 100.0 + i);
        r.addProperty("accountName", "张伟");
        r.addProperty("bankName", "中国建设银行");
        r.addProperty("bankNo", "6217001234567890123");
        r.addProperty("status", status);
        r.addProperty("statusDesc", statusDesc);
        r.addProperty("takeFeeTime", time);
        r.addProperty("remark", "");
        return r;
    }

    @Test
    public void withdrawalsAreListedAndOpenTheirDetail() {
        // A pending record dated 8 March sorts above the seeded successful 150.00 withdrawal from
        // 7 March.
        server.store().getAsJsonArray("takeFeeRecords").add(withdrawal(200, "00", "审核中", "2024-03-08 09:00:00"));
        CashRecordActivity records = openRecords();
        waitForText(records, "提现150.00元");
        List<String> shown = texts(records.findViewById(R.id.recycler_cash_record));
        assertEquals(List.of("提现300.00元", "2024-03-08 09:00:00", "审核中",
                "提现150.00元", "2024-03-07 16:00:00", "提现成功"), shown);

        click(textView(records, "提现150.00元"));
        Activity detail = next(records);
        assertEquals(CashRecordDetailActivity.class, detail.getClass());
        // The detail screen shows the seeded record's id, time, bank, card number and state, and
        // its amount as 150.0元 with one decimal, unlike the list.
        List<String> fields = texts(detail.getWindow().getDecorView());
        assertTrue(fields.contains("T20240307160000001"));
        assertTrue(fields.contains("2024-03-07 16:00:00"));
        assertTrue(fields.contains("中国建设银行"));
        assertTrue(fields.contains("6217001234567890123"));
        assertTrue(fields.contains("提现成功"));
        assertTrue(fields.contains("150.0元"));
    }

    @Test
    public void filterDrawerNarrowsTheWithdrawalsByStateAndDate() {
        // The 300.00 record is pending and dated March; the 150.00 record is pending but dated 2
        // Feb, so the 1 March start date excludes it, and the seeded 7 March record has a
        // different state.
        server.store().getAsJsonArray("takeFeeRecords").add(withdrawal(200, "00", "审核中", "2024-03-08 09:00:00"));
        server.store().getAsJsonArray("takeFeeRecords").add(withdrawal(50, "00", "审核中", "2024-02-08 09:00:00"));
        CashRecordActivity records = openRecords();
        waitForText(records, "提现150.00元");
        click(records.findViewById(R.id.text_cash_record_screen));
        waitForDrawer(records, R.id.drawer_cash_record, R.id.screen_list_drawer, true);
        waitForText(records, "提现失败");

        click(textIn(records.findViewById(R.id.screen_list_drawer), "审核中"));
        click(records.findViewById(R.id.cardview_screen_date_begin));
        pickDate(2024, 3, 1);
        click(records.findViewById(R.id.text_screen_confirm));
        waitFor("the filtered page", () -> server.calls(PATH).size() == 2);
        JsonObject sent = lastBody(PATH);
        // The pending state is sent as status code 00.
        assertEquals(List.of("00"), strings(sent.getAsJsonArray("statusArray")));
        assertEquals("2024-03-01", sent.get("startTime").getAsString());
        waitForDrawer(records, R.id.drawer_cash_record, R.id.screen_list_drawer, false);
        RecyclerView list = records.findViewById(R.id.recycler_cash_record);
        // Only the pending March record remains, which is the 300.00 withdrawal.
        waitFor("one row", () -> rows(list) == 1);
        assertEquals("提现300.00元", texts(list).get(0));
    }

    @Test
    public void pagingStartsAgainOnRefreshAndOnANewFilter() {
        JsonArray stored = new JsonArray();
        for (int i = 0; i < 25; i++) {
            // 25 successful withdrawals dated 28 Feb down to 4 Feb; adding the array replaces the
            // seeded records.
            stored.add(withdrawal(i, "01", "提现成功", String.format(Locale.ROOT, "2024-02-%02d 10:00:00", 28 - i)));
        }
        server.store().add("takeFeeRecords", stored);
        CashRecordActivity records = openRecords();
        RecyclerView list = records.findViewById(R.id.recycler_cash_record);
        // The first page holds 20 rows, and page 2 brings the last 5.
        waitFor("page 1", () -> rows(list) == 20);
        scrollToEnd(list);
        waitFor("page 2", () -> rows(list) == 25);
        // a short page ends the paging
        scrollToEnd(list);
        idleFor(200);
        assertEquals(2, server.calls(PATH).size());

        // a refresh replaces the rows with page 1 and pages again
        pullToRefresh((SwipeRefreshLayout) records.findViewById(R.id.srl_cash_record));
        waitFor("page 1 again", () -> server.calls(PATH).size() == 3);
        waitFor("20 rows", () -> rows(list) == 20);
        scrollToEnd(list);
        waitFor("page 2 again", () -> server.calls(PATH).size() == 4);
        // After the refresh, the next scroll asks for page 2 (current 2) rather than continuing
        // from the old count.
        assertEquals(2, lastBody(PATH).get("current").getAsInt());
        waitFor("25 rows", () -> rows(list) == 25);

        // a confirmed filter asks for page 1
        click(records.findViewById(R.id.text_cash_record_screen));
        waitForDrawer(records, R.id.drawer_cash_record, R.id.screen_list_drawer, true);
        click(records.findViewById(R.id.cardview_screen_date_begin));
        pickDate(2024, 2, 1);
        click(records.findViewById(R.id.text_screen_confirm));
        // A start date of 1 Feb keeps all 25 records, and a confirmed filter asks for page 1
        // again.
        waitFor("the filtered page", () -> server.calls(PATH).size() == 5);
        assertEquals(1, lastBody(PATH).get("current").getAsInt());
        waitFor("20 rows", () -> rows(list) == 20);
        assertFalse(texts(list).isEmpty());
    }
}
