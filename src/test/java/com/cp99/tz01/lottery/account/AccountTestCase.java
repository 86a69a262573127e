package com.cp99.tz01.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.support.AppTestCase;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.widget.gridPassword.GridPasswordView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

/** What the account area's tests share: typing, toasts, the personal tab and the stored users. */
public abstract class AccountTestCase extends AppTestCase {
    /**
     * Sign-in details used throughout; after signing in with them the tests expect user id 10001
     * and a balance of 1000.
     */
    protected static final String DEMO = "demo01";
    protected static final String DEMO_PASSWORD = "abc12345";

    /** Types the text into the activity's edit box. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Lets work queued by the text change run before the next step reads the screen.
        idle();
    }

    /** Types digits into a grid password box (its hidden digits field). */
    protected static void typeDigits(Activity activity, int id, String digits) {
        GridPasswordView grid = activity.findViewById(id);
        ((EditText) grid.getChildAt(0)).setText(digits);
        idle();
    }

    protected static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A finger's tap on the view: down and up at its centre (for views that act on touches). */
    protected static void touch(View view) {
        // Both events share one down time and the up follows 50 ms later, so the view sees a short
        // tap rather than a long press.
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Obtained events come from a pool; they go back only after both have been dispatched.
        down.recycle();
        up.recycle();
        idleFor(500);
    }

    protected static void waitForFinish(Activity activity) {
        // The label names the activity, e.g. "LoginActivity to finish".
        waitFor(activity.getClass().getSimpleName() + " to finish", activity::isFinishing);
    }

    /** Opens the main screen's personal centre tab. */
    protected static void openPersonalTab(MainActivity main) {
        // The personal centre is the fifth tab (index 4); reordering the tabs breaks every test
        // that calls this.
        ViewGroup tabs = main.findViewById(R.id.tl_main);
        click(tabs.getChildAt(4));
    }

    /** The showing dialog that holds a view with this id, or null. */
    protected static View dialogView(int id) {
        // ShadowDialog also lists dialogs that were shown and have since been dismissed, so only
        // those still showing count; the first match wins.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog.findViewById(id);
        }
        return null;
    }

    /** Taps the personal centre's menu entry that shows this name. */
    protected static void tapMenu(MainActivity main, String name) {
        android.widget.GridView grid = main.findViewById(R.id.personal_center_grid_layout);
        // Only laid-out children are searched, so an entry scrolled out of the grid can't be
        // found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (texts(item).contains(name)) {
                // performItemClick needs the adapter position, which differs from the child index
                // once the grid has scrolled.
                int position = grid.getPositionForView(item);
                grid.performItemClick(item, position, grid.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        // The message lists the grid's texts, so a renamed entry shows up in the failure.
        fail("no menu entry " + name + " in " + texts(grid));
    }

    protected static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // False when the view is absent, or when it or any ancestor isn't visible.
        return view != null && view.isShown();
    }

    /** Starts the activity that the given one started last, checking its class. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Activity next = next(from);
        // Fails on a different class before the cast, with both classes in the message.
        assertEquals(type, next.getClass());
        return type.cast(next);
    }

    /**
     * Starts the activity that the given one started last and keeps its controller, so that a
     * test can take it through to onDestroy once it finishes.
     */
    protected static org.robolectric.android.controller.ActivityController<? extends Activity> startNext(Activity from) {
        // This consumes the intent, so a later getNextStartedActivity won't see it again.
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail("no activity was started");
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                    org.robolectric.Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Takes a finished activity through pause, stop and destroy, as the system does. */
    protected static void close(org.robolectric.android.controller.ActivityController<? extends Activity> controller) {
        // Destroying an activity that never finished would hide a screen that failed to close.
        if (!controller.get().isFinishing()) fail(controller.get().getClass().getSimpleName() + " did not finish");
        controller.pause().stop().destroy();
        idle();
    }

    /** The stand-in's stored user with this name. */
    protected JsonObject storedUser(String userCode) {
        for (JsonElement e : server.store().getAsJsonArray("users")) {
            if (userCode.equals(e.getAsJsonObject().get("userCode").getAsString())) return e.getAsJsonObject();
        }
        // fail throws, so the null below is never returned.
        fail("no stored user " + userCode);
        return null;
    }
}
