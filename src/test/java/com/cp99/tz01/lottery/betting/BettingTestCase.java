package com.cp99.tz01.lottery.betting;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.support.AppTestCase;
import com.cp99.tz01.lottery.ui.activity.betting.BettingActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the betting area's tests: the betting screen's ball rows, dialogs, toasts. */
public abstract class BettingTestCase extends AppTestCase {
    /** Opens the betting screen as the category cards do, and waits for the play and the period. */
    protected BettingActivity openBetting(String lotteryId, String code) {
        Bundle extras = new Bundle();
        extras.putString("id", lotteryId);
        extras.putString("code", code);
        extras.putString("pic", "");
        BettingActivity activity = launch(BettingActivity.class, extras);
        waitForBetting(activity);
        return activity;
    }

    /** Picks one bet per row of threes in confirm mode and confirms the odds dialog at a unit price. */
    protected BettingActivity confirmOneBet(String unit) {
        signIn("demo01", "abc12345");
        com.cp99.tz01.lottery.base.AppSettings.ExtraPrefs.save(true, app);
        BettingActivity betting = openBetting("cqssc", "ssc");
        for (int row = 0; row < 5; row++) tapBall(betting, row, "3");
        clickId(betting, R.id.layout_betting_confirm);
        ((android.widget.EditText) latestDialog().findViewById(R.id.edit_betting_unit_money)).setText(unit);
        click(latestDialog().findViewById(R.id.btn_betting_positive));
        return betting;
    }

    /**
     * While the flag is set, the periods of this path come as a server gives a period that has no
     * end time yet: it ends at the server's time.
     */
    protected java.util.concurrent.atomic.AtomicBoolean periodsWithoutEndTime(String path) {
        stubs.api.StubApiServer.Route open = server.routeOf(path);
        java.util.concurrent.atomic.AtomicBoolean set = new java.util.concurrent.atomic.AtomicBoolean(true);
        server.route(path, call -> {
            JsonObject answer = (JsonObject) open.handle(call);
            for (JsonElement record : answer.getAsJsonArray("recordList")) {
                if (set.get()) record.getAsJsonObject().add("endTime", record.getAsJsonObject().get("sysDate"));
            }
            return answer;
        });
        return set;
    }

    /** Makes the period that an intent hands on end within a second. */
    protected static void endingPeriod(android.content.Intent intent) {
        com.cp99.tz01.lottery.entity.betting.LotteryRecordEntity ending = intent.getParcelableExtra("record");
        ending.setEndTime(ending.getSysDate() + 500);
        intent.putExtra("record", ending);
    }

    /** Half a second of real time with the main thread running, as a user waits. */
    protected static void waitHalfASecond() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            idleFor(10);
            Thread.sleep(10);
        }
    }

    protected void waitForBetting(BettingActivity activity) {
        waitFor("the play's balls", () -> ballGrids(activity).size() > 0);
        waitFor("the open period", () -> text(activity, R.id.text_betting_period_end).startsWith("距第"));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The ball grids of the play, one per row, in order. */
    protected static List<GridView> ballGrids(Activity activity) {
        List<GridView> grids = new ArrayList<>();
        collectGrids(activity.findViewById(R.id.layout_betting_container), grids);
        return grids;
    }

    private static void collectGrids(View view, List<GridView> out) {
        if (view instanceof GridView) {
            android.widget.ListAdapter adapter = ((GridView) view).getAdapter();
            if (adapter != null && adapter.getCount() > 0
                    && adapter.getItem(0) instanceof com.cp99.tz01.lottery.entity.betting.BettingBallEntity) {
                out.add((GridView) view);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectGrids(group.getChildAt(i), out);
        }
    }

    /** Taps the ball with this text in a row, as the user does. */
    protected static void tapBall(Activity activity, int row, String ball) {
        tapText(ballGrids(activity).get(row), ball);
    }

    /**
     * Taps the shown text under the root as the user does: the nearest view on its way up that
     * handles clicks, or the item of the list or grid it sits in.
     */
    protected static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) fail("no shown text \"" + text + "\"");
        while (true) {
            if (view.hasOnClickListeners() || view.isClickable()) {
                view.performClick();
                break;
            }
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            if (parent == root.getParent()) fail("\"" + text + "\" can't be tapped");
            view = parent;
        }
        idle();
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Ticks the position box with this name above the ball rows. */
    protected static void tapPosition(Activity activity, String name) {
        View cell = (View) findText(activity.findViewById(R.id.layout_betting_container), name).getParent();
        click(cell.findViewById(R.id.check_bet_pos_bar_grid_item));
    }

    /** Opens the play picker and picks group, second level and play, as the user does. */
    protected static void pickPlay(Activity activity, String group, String second, String play) {
        clickId(activity, R.id.layout_betting_play_name);
        ViewGroup picker = activity.findViewById(R.id.layout_betting_play_picker);
        for (int i = 0; i < picker.getChildCount() - 1; i++) {
            View child = picker.getChildAt(i);
            if (child instanceof TextView && group.equals(((TextView) child).getText().toString())) {
                ViewGroup list = (ViewGroup) picker.getChildAt(i + 1);
                for (int j = 0; j < list.getChildCount(); j++) {
                    View item = list.getChildAt(j);
                    if (second.equals(((TextView) item.findViewById(R.id.text_betting_play_item_name)).getText().toString())) {
                        tapText(item.findViewById(R.id.grid_betting_play_item), play);
                        return;
                    }
                }
            }
        }
        fail("no play " + group + "-" + second + "-" + play);
    }

    /** The balls shown checked in a row, read from the row's adapter. */
    protected static List<String> checkedBalls(Activity activity, int row) {
        AdapterView<?> grid = ballGrids(activity).get(row);
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            com.cp99.tz01.lottery.entity.betting.BettingBallEntity ball =
                    (com.cp99.tz01.lottery.entity.betting.BettingBallEntity) grid.getAdapter().getItem(i);
            if (ball.isChecked()) checked.add(ball.getText());
        }
        return checked;
    }

    protected static void clickId(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the latest dialog's shown views. */
    protected static List<String> dialogTexts() {
        Dialog dialog = latestDialog();
        if (dialog == null) fail("no dialog");
        return texts(dialog.getWindow().getDecorView());
    }

    /** The demo user's record in the stand-in's store. */
    protected JsonObject storedUser() {
        for (JsonElement u : server.store().getAsJsonArray("users")) {
            if ("demo01".equals(u.getAsJsonObject().get("userCode").getAsString())) return u.getAsJsonObject();
        }
        throw new AssertionError("no demo user");
    }

    /** How many bets the stand-in keeps. */
    protected int storedBetCount() {
        return server.store().has("bets") ? server.store().getAsJsonArray("bets").size() : 0;
    }

    /** The stand-in's lottery of an id. */
    protected JsonObject storedLottery(String lotteryId) {
        for (JsonElement e : server.store().getAsJsonArray("bettingLotteries")) {
            if (lotteryId.equals(e.getAsJsonObject().get("lotteryId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no lottery " + lotteryId);
    }
}
