/*
 * Robolectric tests of the recharge records screen, which loads its pages through the
 * queryRechargeList path. openRecords signs in, launches the screen and waits for its first
 * request. storeRecharges replaces the server's seeded records before launch, so the first page
 * already reads them. The tests count calls to the path to tell which page or filter request has
 * happened, and read the last body for its paging and filter fields.
 */
package com.cp99.tz01.lottery.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.personalCenter.charge.ChargeTypeActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.recharge.RechargeRecordActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.recharge.RecordDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RechargeRecordTest extends MoneyTestCase {

    /**
     * The path is shared by the call-count waits and the body checks.
     */
    private static final String PATH = "api/v2/user/queryRechargeList";

    private RechargeRecordActivity openRecords() {
        signInDemo();
        RechargeRecordActivity records = launch(RechargeRecordActivity.class);
        // Exactly one call means the first page has been requested. Later waits compare the count
        // with 2, 3 or 4 to detect each further request.
        waitFor("the first page", () -> server.calls(PATH).size() == 1);
        return records;
    }

    /** Replaces the stored recharges with n of the demo user, one a day back from 2024-02-28. */
    private void storeRecharges(int n) {
        // For index i the id is R(1000+i) and the amount is i+1. For example, i=0 gives R1000,
        // 2024-02-28 and 1.00, and i=27 gives 2024-02-01. At i=28 the month steps back, giving
        // 2024-01-28, so with 40 records the last one, i=39, is dated 2024-01-17 with 40.00.
        JsonArray records = new JsonArray();
        for (int i = 0; i < n; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("userId", "10001");
            r.addProperty("userRechargeId", "R" + (1000 + i));
            r.addProperty("createTime", String.format(Locale.ROOT, "2024-%02d-%02d 10:00:00", 2 - i / 28, 28 - i % 28));
            r.addProperty("rechargeType", "3");
            r.addProperty("rechargeTypeDesc", "微信扫码");
            r.addProperty("totalFee", (i + 1) + ".00");
            r.addProperty("totalFeeDetail", "微信扫码充值" + (i + 1) + ".00元");
            r.addProperty("status", "01");
            r.addProperty("statusDesc", "充值成功");
            records.add(r);
        }
        // add replaces the existing rechargeRecords array in the store instead of appending to it.
        server.store().add("rechargeRecords", records);
    }

    @Test
    public void recordsComeNewestFirstAndOpenTheirDetail() {
        RechargeRecordActivity records = openRecords();
        waitForText(records, "中国工商银行充值800.00元");
        // The indices count text views across the rows in screen order, so they depend on how many
        // texts each row shows.
        List<String> shown = texts(records.findViewById(R.id.recycler_recharge_record));
        assertEquals("支付宝扫码充值100.00元", shown.get(0));
        assertEquals("充值失败", shown.get(2));
        assertEquals("微信扫码充值200.00元", shown.get(3));
        assertEquals("中国工商银行充值800.00元", shown.get(6));
        // a successful recharge in green, a failed one in the primary colour
        assertEquals(app.getColor(R.color.green_09af1c), textView(records, "充值成功").getCurrentTextColor());
        assertEquals(app.getColor(R.color.colorPrimary), textView(records, "充值失败").getCurrentTextColor());

        // The row opens the detail screen, which shows the order id, the time, the bank, the
        // status and the amount with its unit.
        click(textView(records, "中国工商银行充值800.00元"));
        Activity detail = next(records);
        assertEquals(RecordDetailActivity.class, detail.getClass());
        List<String> fields = texts(detail.getWindow().getDecorView());
        assertTrue(fields.contains("R20240301093000001"));
        assertTrue(fields.contains("2024-03-01 09:30:00"));
        assertTrue(fields.contains("中国工商银行"));
        assertTrue(fields.contains("充值成功"));
        assertTrue(fields.contains("800.00元"));
    }

    @Test
    public void filterDrawerNarrowsTheRecordsByTypeAndDate() {
        RechargeRecordActivity records = openRecords();
        waitForText(records, "中国工商银行充值800.00元");
        click(records.findViewById(R.id.text_recharge_record_screen));
        waitForDrawer(records, R.id.drawer_recharge_record, R.id.screen_list_drawer, true);
        waitForText(records, "公司入款");

        // Tapping the bank option twice turns it on and then off again, so the request carries
        // only the two other type codes.
        click(textIn(records.findViewById(R.id.screen_list_drawer), "微信"));
        click(textIn(records.findViewById(R.id.screen_list_drawer), "支付宝"));
        click(textIn(records.findViewById(R.id.screen_list_drawer), "网银"));
        click(textIn(records.findViewById(R.id.screen_list_drawer), "网银"));
        // Only the start date is picked. The end date is left alone and is sent as today's date.
        click(records.findViewById(R.id.cardview_screen_date_begin));
        pickDate(2024, 3, 5);
        assertEquals("2024-03-05", ((TextView) records.findViewById(R.id.text_screen_date_begin)).getText().toString());
        click(records.findViewById(R.id.text_screen_confirm));
        // A second call on the path is the filtered request, and it restarts at page 1.
        waitFor("the filtered page", () -> server.calls(PATH).size() == 2);

        JsonObject sent = lastBody(PATH);
        assertEquals(List.of("2", "3"), strings(sent.getAsJsonArray("rechargeTypeArray")));
        assertEquals("2024-03-05", sent.get("startTime").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), sent.get("endTime").getAsString());
        assertEquals(1, sent.get("current").getAsInt());
        waitForDrawer(records, R.id.drawer_recharge_record, R.id.screen_list_drawer, false);
        // Only the two seeded records matching the filter remain as rows.
        waitFor("two rows", () -> rows(records.findViewById(R.id.recycler_recharge_record)) == 2);
        List<String> shown = texts(records.findViewById(R.id.recycler_recharge_record));
        assertTrue(shown.contains("微信扫码充值200.00元"));
        assertFalse(shown.contains("中国工商银行充值800.00元"));

        // cancel closes the drawer and asks for nothing
        click(records.findViewById(R.id.text_recharge_record_screen));
        waitForDrawer(records, R.id.drawer_recharge_record, R.id.screen_list_drawer, true);
        click(records.findViewById(R.id.text_screen_cancel));
        waitForDrawer(records, R.id.drawer_recharge_record, R.id.screen_list_drawer, false);
        // The call count is unchanged, so cancelling made no request.
        assertEquals(2, server.calls(PATH).size());
    }

    @Test
    public void pagesAreAppendedUntilAnEmptyPageWhichKeepsTheRows() {
        // With 40 records the pages hold 20 rows, and scrolling to the end asks for the next page.
        storeRecharges(40);
        RechargeRecordActivity records = openRecords();
        RecyclerView list = records.findViewById(R.id.recycler_recharge_record);
        waitFor("page 1", () -> rows(list) == 20);

        scrollToEnd(list);
        waitFor("page 2", () -> rows(list) == 40);
        assertEquals(2, lastBody(PATH).get("current").getAsInt());
        scrollToEnd(list);
        waitFor("page 3", () -> server.calls(PATH).size() == 3);
        assertEquals(3, lastBody(PATH).get("current").getAsInt());
        // The adapter's item count, including the loading footer, falls to 40 once the empty third
        // page arrives and the footer is removed.
        waitFor("the empty page 3 (the loading row gone)", () -> list.getAdapter().getItemCount() == 40);
        // the empty third page ends the paging but keeps the rows
        assertEquals(40, rows(list));
        assertTrue(list.isShown());
        assertFalse(records.findViewById(R.id.layout_recharge_record_empty).isShown());
        // Another scroll, followed by 200 ms of idling, makes no fourth call, because the empty
        // page ended the paging.
        scrollToEnd(list);
        idleFor(200);
        assertEquals(3, server.calls(PATH).size());

        // pulling down loads page 1 again in place of the list
        pullToRefresh((SwipeRefreshLayout) records.findViewById(R.id.srl_recharge_record));
        waitFor("page 1 again", () -> server.calls(PATH).size() == 4);
        // The refresh asks for page 1 again and replaces the rows, so the count goes back to 20
        // instead of growing.
        assertEquals(1, lastBody(PATH).get("current").getAsInt());
        waitFor("20 rows", () -> rows(list) == 20);
    }

    @Test
    public void withoutRecordsTheEmptyPageLeadsToCharging() {
        // With no records the list is hidden and the empty page's button opens the charge types
        // screen and finishes the records screen.
        storeRecharges(0);
        RechargeRecordActivity records = openRecords();
        waitForText(records, "暂无充值记录");
        assertFalse(records.findViewById(R.id.recycler_recharge_record).isShown());
        click(records.findViewById(R.id.btn_recharge_record_recharge_immediately));
        assertEquals(ChargeTypeActivity.class.getName(),
                shadowOf(records).getNextStartedActivity().getComponent().getClassName());
        assertTrue(records.isFinishing());
    }
}
