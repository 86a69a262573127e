/*
 * Tests the intelligent tracking screen opened from the bet-slip screen after one 2-yuan bet: the
 * intent it receives, the normal plan with its per-row edits, the doubling plan, the refetch of
 * the open period, and the betting request it sends. openTracking keeps the slip screen and the
 * intent it started in fields; later steps use them to check the extras and to hand the tracking
 * result back to the slip screen. Amounts are read from the summary text as a bet count and a yuan
 * total. The betting request body is read back from server.calls to check per-period multiples,
 * totalMoney, autoStop and the balance that is left.
 */
package com.cp99.tz01.lottery.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;
import com.cp99.tz01.lottery.ui.activity.bettingSlips.BettingSlipsActivity;
import com.cp99.tz01.lottery.ui.activity.tracking.IntelligentTrackingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.api.StubApiServer;

/** Intelligent tracking from the bet-slip screen, with its normal and doubling plans. */
public class TrackingTest extends BettingTestCase {

    /**
     * Both fields are set only by openTracking, so tests that need them must call it first.
     */
    private BettingSlipsActivity slips;
    private Intent trackingIntent;

    /** One bet of 2 yuan on the slip screen, then its tracking button. */
    private IntelligentTrackingActivity openTracking() {
        BettingActivity betting = confirmOneBet("2");
        slips = (BettingSlipsActivity) next(betting);
        // Waits until the slip total shows 2.0 yuan before opening tracking, so the slip screen
        // has finished loading its bet.
        waitFor("the total", () -> text(slips, R.id.text_betting_slips_total).equals("共2.0元"));
        clickId(slips, R.id.layout_betting_slips_tracking);
        // peekNextStartedActivity leaves the intent in the queue, so next(slips) still finds it,
        // while the field keeps it for later checks.
        trackingIntent = shadowOf(slips).peekNextStartedActivity();
        IntelligentTrackingActivity tracking = (IntelligentTrackingActivity) next(slips);
        return tracking;
    }

    private static String amount(Activity tracking) {
        return text(tracking, R.id.text_intelligent_tracking_amount);
    }

    /**
     * Returns each bettingRecordList entry's num, one per period and in order, which is that
     * period's multiple.
     */
    private static List<Integer> nums(StubApiServer.Call call) {
        List<Integer> nums = new ArrayList<>();
        for (com.google.gson.JsonElement e : call.body.getAsJsonArray("bettingRecordList")) {
            nums.add(e.getAsJsonObject().get("num").getAsInt());
        }
        return nums;
    }

    /** A finger's tap at the middle of the view. */
    private static void touch(android.view.View view) {
        // Sends a DOWN event and then an UP event 50 ms later, both at the centre of the view in
        // its own coordinates, straight to the view's dispatchTouchEvent.
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void trackingScreenOpensWithTheSlipsAndThePeriod() {
        IntelligentTrackingActivity tracking = openTracking();
        assertEquals("cqssc", trackingIntent.getStringExtra("id"));
        // The extras carry the slip total (2.0), the bet count (1) and a data list holding the one
        // slip.
        assertEquals(2.0, trackingIntent.getDoubleExtra("value", 0), 0);
        assertEquals(1, trackingIntent.getIntExtra("count", 0));
        assertEquals(1, trackingIntent.getParcelableArrayListExtra("data").size());
        // The tracking screen shows the same period end as the slip screen it came from.
        assertEquals(text(slips, R.id.text_betting_slips_period_end), text(tracking, R.id.text_intelligent_tracking_period_end));
        assertEquals(Arrays.asList("普通追号", "翻倍追号"), texts(tracking.findViewById(R.id.tab_intelligent_tracking)));
        // the normal plan opens with ten periods at multiple 1
        waitFor("the normal plan", () -> amount(tracking).equals("10注 20元"));

        click(tracking.findViewById(R.id.back_intelligent_tracking));
        assertTrue(tracking.isFinishing());
    }

    @Test
    public void endingPeriodIsReplacedAndOneWithNoEndTimeIsAskedForASecondLater() throws Exception {
        BettingActivity betting = confirmOneBet("2");
        slips = (BettingSlipsActivity) next(betting);
        waitFor("the total", () -> text(slips, R.id.text_betting_slips_total).equals("共2.0元"));
        clickId(slips, R.id.layout_betting_slips_tracking);
        // The intent is taken out of the queue and the activity is built from it by hand. This
        // lets endingPeriod change the intent, and lets the record answers be set to lack an end
        // time, before the screen's first request.
        Intent intent = shadowOf(slips).getNextStartedActivity();
        endingPeriod(intent);
        java.util.concurrent.atomic.AtomicBoolean noEndTime = periodsWithoutEndTime("api/v2/lottery/queryLotteryRecordList");
        IntelligentTrackingActivity tracking = Robolectric.buildActivity(IntelligentTrackingActivity.class, intent).setup().get();
        waitFor("the open period", () -> periodCalls() > 0);
        // After the first one-period ask, half a second with no second ask shows the retry is not
        // sent at once.
        waitHalfASecond();
        assertEquals(1, periodCalls());

        noEndTime.set(false);
        cn.iwgang.countdownview.CountdownView countdown = tracking.findViewById(R.id.text_intelligent_tracking_countdown);
        waitFor("the countdown", () -> countdown.getRemainTime() > 0);
        // Once answers carry an end time again, exactly one more one-period ask has been made, for
        // a total of 2.
        assertEquals(2, periodCalls());
    }

    /** The asks for the open period alone (the plans ask for 10 periods). */
    private int periodCalls() {
        // Counts only requests with num "1"; the plan's load asks with num "10" and is left out.
        int n = 0;
        for (StubApiServer.Call call : server.calls("api/v2/lottery/queryLotteryRecordList")) {
            if ("1".equals(call.str("num"))) n++;
        }
        return n;
    }

    @Test
    public void normalPlanBetsEveryPeriodAtItsMultiple() {
        IntelligentTrackingActivity tracking = openTracking();
        waitFor("the normal plan", () -> amount(tracking).equals("10注 20元"));
        assertEquals("10", server.calls("api/v2/lottery/queryLotteryRecordList").get(0).str("num"));

        ((EditText) tracking.findViewById(R.id.edit_normal_tracking_periods)).setText("5");
        ((EditText) tracking.findViewById(R.id.edit_normal_tracking_multiple)).setText("3");
        // Five periods at multiple 3 on a 2-yuan bet give 5 × 3 × 2 = 30 yuan, and the first row's
        // amount is 3 × 2 = 6.
        clickId(tracking, R.id.text_normal_tracking_generate);
        waitFor("five periods at 3", () -> amount(tracking).equals("5注 30元"));
        RecyclerView rows = tracking.findViewById(R.id.recycler_normal_tracking);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("6", ((TextView) rows.getChildAt(0).findViewById(R.id.text_normal_tracking_item_amount)).getText().toString());

        // one more on the first period
        click(rows.getChildAt(0).findViewById(R.id.text_normal_tracking_item_add));
        // Raising the first row to 4 gives 4 × 2 + 4 × 3 × 2 = 8 + 24 = 32 yuan, and that row
        // shows 8.
        waitFor("the first period at 4", () -> amount(tracking).equals("5注 32元"));
        assertEquals("8", ((TextView) rows.getChildAt(0).findViewById(R.id.text_normal_tracking_item_amount)).getText().toString());
        // a long number pasted after it is refused
        EditText multiple = rows.getChildAt(0).findViewById(R.id.edit_normal_tracking_item_multiple);
        // Appending eleven digits leaves the field at "4", so the over-long input is refused as a
        // whole.
        multiple.getText().insert(multiple.length(), "12345678901");
        idle();
        assertEquals("4", multiple.getText().toString());

        // "stop when win" is on at first
        clickId(tracking, R.id.layout_betting_confirm);
        // A successful bet shows the toast, then closes the screen with RESULT_OK.
        waitForToast("投注成功");
        waitFor("the screen to close", tracking::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(tracking).getResultCode());

        StubApiServer.Call call = server.calls("api/v2/lottery/betting").get(0);
        // The multiples 4 + 3 + 3 + 3 + 3 = 16, times 2 yuan, give the 32 total. autoStop is "1"
        // because the switch starts on, and bettingMoney stays the single bet's 2 yuan. The
        // balances 968 here and 952 in the doubling test are each 1000 less that test's total.
        assertEquals(Arrays.asList(4, 3, 3, 3, 3), nums(call));
        assertEquals(32.0, call.body.get("totalMoney").getAsDouble(), 0);
        JsonObject entry = call.body.getAsJsonArray("bettingInfoList").get(0).getAsJsonObject();
        assertEquals("1", entry.get("autoStop").getAsString());
        assertEquals(2.0, entry.get("bettingMoney").getAsDouble(), 0);
        assertEquals(968.0, storedUser().get("balance").getAsDouble(), 0);
        assertEquals("968", AppSettings.BalancePrefs.get(app));

        // the slip screen closes too, the bets being placed
        shadowOf(slips).receiveResult(trackingIntent, Activity.RESULT_OK, null);
        assertTrue(slips.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(slips).getResultCode());
    }

    @Test
    public void doublingPlanMultipliesEveryFewPeriods() {
        IntelligentTrackingActivity tracking = openTracking();
        waitFor("the normal plan", () -> amount(tracking).equals("10注 20元"));
        // The default doubling plan's multiples add up to 62, and 62 × 2 yuan gives the 124 total.
        tapText(tracking.findViewById(R.id.tab_intelligent_tracking), "翻倍追号");
        // from 1, doubled every 2 periods: 1,1,2,2,4,4,8,8,16,16
        waitFor("the doubling plan", () -> amount(tracking).equals("10注 124元"));

        ((EditText) tracking.findViewById(R.id.edit_senior_tracking_periods)).setText("6");
        ((EditText) tracking.findViewById(R.id.edit_senior_tracking_start)).setText("2");
        ((EditText) tracking.findViewById(R.id.edit_senior_tracking_multiplier)).setText("3");
        // Starting at 2, tripled every 2 periods over 6 periods: 2 + 2 + 6 + 6 + 18 + 18 = 52, and
        // 52 × 2 gives 104 yuan.
        clickId(tracking, R.id.text_senior_tracking_generate);
        // 2,2,6,6,18,18
        waitFor("the new plan", () -> amount(tracking).equals("6注 104元"));
        // Records the load count, so the next step can show that changing only the step makes no
        // new period request.
        int loads = server.calls("api/v2/lottery/queryLotteryRecordList").size();
        ((EditText) tracking.findViewById(R.id.edit_senior_tracking_step)).setText("3");
        // With step 3 the multiples are 2 + 2 + 2 + 6 + 6 + 6 = 24, and 24 × 2 gives 48 yuan.
        clickId(tracking, R.id.text_senior_tracking_generate);
        // same periods, multiples again: 2,2,2,6,6,6
        waitFor("the plan at step 3", () -> amount(tracking).equals("6注 48元"));
        assertEquals("the periods are kept", loads, server.calls("api/v2/lottery/queryLotteryRecordList").size());

        SwitchButton stop = tracking.findViewById(R.id.btn_intelligent_tracking_switch);
        // The switch is turned off with a touch, and once it is off the bet is sent with autoStop
        // "0".
        touch(stop);
        waitFor("the switch off", () -> !stop.isChecked());
        clickId(tracking, R.id.layout_betting_confirm);
        waitForToast("投注成功");
        StubApiServer.Call call = server.calls("api/v2/lottery/betting").get(0);
        assertEquals(Arrays.asList(2, 2, 2, 6, 6, 6), nums(call));
        assertEquals(48.0, call.body.get("totalMoney").getAsDouble(), 0);
        JsonArray entries = call.body.getAsJsonArray("bettingInfoList");
        assertEquals("0", entries.get(0).getAsJsonObject().get("autoStop").getAsString());
        assertEquals(952.0, storedUser().get("balance").getAsDouble(), 0);
    }
}
