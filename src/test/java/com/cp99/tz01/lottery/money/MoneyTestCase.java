package com.cp99.tz01.lottery.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.entity.ApiResponse;
import com.cp99.tz01.lottery.entity.LotteryBase;
import com.cp99.tz01.lottery.entity.request.BankBindRequest;
import com.cp99.tz01.lottery.entity.request.PayPasswordRequest;
import com.cp99.tz01.lottery.support.AppTestCase;
import com.cp99.tz01.lottery.util.Md5Util;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the money tests share: the demo user's session, fund password and card, pickers and lists. */
abstract class MoneyTestCase extends AppTestCase {

    /**
     * The demo user's credentials, used by every money test.
     */
    protected void signInDemo() {
        signIn("demo01", "abc12345");
    }

    /** Sets the fund password through the account area's setPayPwd path, as FundPasswordActivity does. */
    protected void setFundPassword(String pin) {
        PayPasswordRequest request = new PayPasswordRequest();
        request.setPayPwdType("1");
        request.setPayPwd(Md5Util.md5(pin));
        // blockingFirst waits for the answer, so the password is set before the caller goes on.
        // Code 0 is taken as success.
        ApiResponse<LotteryBase> answer = ApiManager.getInstance().getApiService()
                .setPayPwd(RequestHeaders.buildSignedHeaders(app), request).blockingFirst();
        assertEquals(0, answer.getCode());
    }

    /** Binds a card through the account area's bandingBankInfo path, as BindBankCardActivity does. */
    protected void bindCard(String accountName, String bankName, String bankNo) {
        BankBindRequest request = new BankBindRequest();
        request.setAccountName(accountName);
        request.setBankName(bankName);
        request.setOpenBankName("北京分行");
        request.setBankNo(bankNo);
        // Blocks like setFundPassword, so the card is bound before the caller continues.
        ApiResponse<LotteryBase> answer = ApiManager.getInstance().getApiService()
                .bindBankInfo(RequestHeaders.buildSignedHeaders(app), request).blockingFirst();
        assertEquals(0, answer.getCode());
    }

    /** The demo user in the stand-in's store. */
    protected JsonObject demoUser() {
        // Returns the first user whose userCode matches. The test fails if none does.
        for (com.google.gson.JsonElement u : server.store().getAsJsonArray("users")) {
            if ("demo01".equals(u.getAsJsonObject().get("userCode").getAsString())) return u.getAsJsonObject();
        }
        throw new AssertionError("no demo user");
    }

    /** The last body sent on a path. */
    protected JsonObject lastBody(String path) {
        List<stubs.api.StubApiServer.Call> calls = server.calls(path);
        if (calls.isEmpty()) fail("nothing sent to " + path);
        // The newest call on the path is the last in the list.
        return calls.get(calls.size() - 1).body;
    }

    protected static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        // A null array gives an empty list, not a failure.
        if (array != null) array.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** Clicks the shown text view of the dialog with exactly this text. */
    protected static void clickInDialog(Dialog dialog, String text) {
        TextView view = findText(dialog.getWindow().getDecorView(), text);
        if (view == null) fail("no \"" + text + "\" in the dialog");
        click(view);
    }

    /** The text view under the root with exactly this text. */
    protected static TextView textIn(View root, String text) {
        TextView view = findText(root, text);
        if (view == null) fail("no \"" + text + "\" there");
        return view;
    }

    private static TextView findText(View view, String text) {
        // Matches the whole trimmed text exactly. The search is depth-first and the first match
        // wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Turns the year, month and day wheels of the date picker that is showing, as a user scrolls
     * them, and taps its confirm.
     */
    protected static void pickDate(int year, int month, int day) {
        Dialog picker = latestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are taken in view order, which must be year, month, day. Fewer than three
        // throws.
        collectWheels(picker.getWindow().getDecorView(), wheels);
        int[] values = {year, month, day};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // setValue does not notify the listener, so it is called by hand, as a scroll would.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        clickInDialog(picker, "确定");
    }

    private static void collectWheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
            // Stops here so the picker's own child views are not searched.
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps the cell of a grid (or any adapter view) that shows this text. */
    protected static void clickCell(android.widget.AdapterView<?> grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (findText(cell, text) != null) {
                // Child i sits at adapter position first-visible + i. Only cells on screen are
                // searched.
                int position = grid.getFirstVisiblePosition() + i;
                grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
                // Lets the click's effects run before the test goes on.
                idle();
                return;
            }
        }
        fail("no cell \"" + text + "\"");
    }

    /** The support AlertDialog shown last, once one is showing. */
    protected static android.support.v7.app.AlertDialog waitForAlert(Dialog before) {
        // Excluding the earlier dialog stops a stale one from being returned. It must also still
        // be showing.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String message(android.support.v7.app.AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The rows of a list without the load-more footer. */
    protected static int rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        int count = adapter.getItemCount();
        // Only a last item of the footer's view type is dropped. An empty adapter counts 0.
        if (count > 0 && adapter.getItemViewType(count - 1) == Integer.MIN_VALUE + 7) count--;
        return count;
    }

    /**
     * Waits until the drawer has slid fully open or shut. The slide advances in the layout's
     * computeScroll, which the host calls on each frame it draws; Robolectric draws no frames, so
     * this calls it on each turn of the looper.
     */
    protected static void waitForDrawer(Activity activity, int layoutId, int drawerId, boolean open) {
        android.support.v4.widget.DrawerLayout layout = activity.findViewById(layoutId);
        View drawer = activity.findViewById(drawerId);
        waitFor(open ? "the drawer to open" : "the drawer to close", () -> {
            layout.computeScroll();
            // Open means fully open. Shut means not visible at all, so a drawer that is still
            // sliding shut does not count.
            return open ? layout.isDrawerOpen(drawer) : !layout.isDrawerVisible(drawer);
        });
    }

    /** Waits until the activity has started another one, and starts it. */
    protected Activity waitForNext(Activity from) {
        // peek leaves the intent in place, so next() can take and start it.
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }
}
