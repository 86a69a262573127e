package com.cp99.tz01.lottery.helpagent;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.support.AppTestCase;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import stubs.api.StubApiServer;

/**
 * What the help and agent tests share: reaching screens from the personal tab, and doing what a
 * user does with lists, pop-up menus, pickers and pull-to-refresh.
 */
public abstract class Screens extends AppTestCase {

    /** Opens the main screen's personal tab and taps the menu entry with this label. */
    protected Activity openFromPersonalMenu(String label) {
        MainActivity main = launch(MainActivity.class);
        ViewGroup tabs = main.findViewById(R.id.tl_main);
        // The personal tab is taken to be the fifth child of the tab layout, so reordering the
        // tabs changes which screen this opens.
        click(tabs.getChildAt(4));
        AdapterView<?> grid = main.findViewById(R.id.personal_center_grid_layout);
        // The grid fills its children after launch, and clickItem only looks at child views, so
        // tapping at once would find nothing.
        waitFor("the personal menu", () -> grid.getChildCount() > 0);
        clickItem(grid, label);
        return next(main);
    }

    /** Opens the main screen on the home tab and waits for its content (which brings the menu). */
    protected MainActivity openHome() {
        MainActivity main = launch(MainActivity.class);
        waitFor("the home menu", () -> main.findViewById(R.id.layout_home_menu_promotion) != null);
        return main;
    }

    /** Taps the item of a list or grid that shows this text. */
    protected static void clickItem(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (texts(child).contains(text)) {
                // Child indexes count from the first row shown, so the adapter position adds the
                // first visible position: first visible 3 and child 2 give position 5.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        // Only rows that have a child view are searched, so a row scrolled out of view fails here
        // as well.
        fail("no item \"" + text + "\"");
    }

    /** Makes the seeded demo user an agent (userType "10") as the server would answer at login. */
    protected void makeDemoUserAnAgent() {
        setDemoUserType("10");
    }

    /** Gives the seeded demo user this type ("10" agent, "01" member) before signing in. */
    protected void setDemoUserType(String userType) {
        for (JsonElement u : server.store().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            // Only the row with userCode "demo01" changes. When there is none, nothing changes and
            // nothing fails.
            if ("demo01".equals(user.get("userCode").getAsString())) user.addProperty("userType", userType);
        }
    }

    protected static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The texts of every row the list's adapter holds (bound one by one, shown or not). */
    protected static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a fresh holder instead of reading attached children, so rows off
            // screen are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // A row with the texts "a" and "b" gives "a|b".
            out.add(String.join("|", allTexts(holder.itemView)));
        }
        return out;
    }

    /** The texts of every text view under the root, shown or not. */
    protected static List<String> allTexts(View root) {
        List<String> out = new ArrayList<>();
        // Texts are trimmed here, unlike in findText, which compares exactly.
        if (root instanceof TextView) out.add(((TextView) root).getText().toString().trim());
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(allTexts(group.getChildAt(i)));
        }
        return out;
    }

    /** Taps the row with this text in the drop-down popup shown last (waiting for it to show). */
    protected static void pickFromPopup(Activity activity, String text) {
        // The lambda can only capture effectively final locals, so this one-slot array carries the
        // found list out of the wait.
        ListView[] shown = new ListView[1];
        waitFor("a pop-up with \"" + text + "\"", () -> {
            List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
            // Windows are walked from the last one added, so the newest popup wins.
            for (int i = windows.size() - 1; i >= 0; i--) {
                ListView list = findList(windows.get(i));
                if (list != null) {
                    shown[0] = list;
                    // The newest window holding a list decides. If it lacks the text, the wait
                    // keeps polling instead of trying older windows.
                    return allTexts(list).contains(text);
                }
            }
            return false;
        });
        clickItem(shown[0], text);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * In the picker shown last (a dialog of wheels), turns the wheels to these values, left to
     * right, as a user scrolls them, then taps its submit text.
     */
    protected static void pick(String submit, int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(root, wheels);
        // Extra values fail with an index error, and wheels past the last value keep their values.
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            // NumberPicker.setValue does not notify its change listener, so the listener is called
            // below with the old and new value, as scrolling would.
            wheel.setValue(values[i]);
            try {
                java.lang.reflect.Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
                f.setAccessible(true);
                NumberPicker.OnValueChangeListener listener = (NumberPicker.OnValueChangeListener) f.get(wheel);
                if (listener != null) listener.onValueChange(wheel, old, values[i]);
            } catch (ReflectiveOperationException e) {
                // A renamed private field ends the test here instead of silently skipping the
                // listener.
                throw new AssertionError(e);
            }
        }
        click(findText(root, submit));
    }

    private static void collectWheels(View view, List<NumberPicker> out) {
        // Wheels nested inside another picker are not collected.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The text view with exactly this text under the root, shown or not; null where there is none. */
    protected static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the dialog shown last. */
    protected static List<String> dialogTexts() {
        return allTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** A screen's presenter (its private "presenter" field), to wait on what it has loaded. */
    @SuppressWarnings("unchecked")
    protected static <T> T presenterOf(Activity activity) {
        try {
            // getDeclaredField looks only at the runtime class, so a "presenter" declared in a
            // superclass is not found and the test fails.
            java.lang.reflect.Field f = activity.getClass().getDeclaredField("presenter");
            f.setAccessible(true);
            return (T) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The last request the stand-in received on this path. */
    protected StubApiServer.Call lastCall(String path) {
        List<StubApiServer.Call> calls = server.calls(path);
        // fail throws, so the index below is never -1.
        if (calls.isEmpty()) fail("no call on " + path);
        return calls.get(calls.size() - 1);
    }

    /** Adds a JSON row to a list of the stand-in's store. */
    protected JsonObject addRow(String key, String json) {
        // The JSON must be an object. An array or a bare value throws.
        JsonObject row = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        // The key must name an existing array in the store.
        server.store().getAsJsonArray(key).add(row);
        return row;
    }
}
