package com.cp99.tz01.lottery.results;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.support.AppTestCase;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;

import java.lang.reflect.Field;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Ways of the results, trend and bet-order screens: tabs, rows, grid pickers and draw pushes. */
abstract class ResultsTestCase extends AppTestCase {
    static final String DEMO_USER = "demo01";
    static final String DEMO_PASSWORD = "abc12345";
    /** The chat room the stand-in's system config names; draw results are pushed into it. */
    static final String DRAW_ROOM = "lottery-room-1";

    /** The main screen with the demo user signed in, on the given tab. */
    MainActivity mainOnTab(int tab) {
        signIn(DEMO_USER, DEMO_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        openTab(main, tab);
        return main;
    }

    static void openTab(MainActivity main, int tab) {
        // Tabs are picked by child index, so the numbers used in tests follow the tab order in the
        // layout.
        click(((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(tab));
    }

    /**
     * Pushes a draw result into the chat room as the back end does, once the app has joined it
     * (the home tab connects the signed-in user and joins the room named by the system config).
     */
    static void pushDraw(String lotteryId, String periodNo, String numbers, long prizeTime) {
        JsonObject draw = new JsonObject();
        draw.addProperty("lotteryId", lotteryId);
        draw.addProperty("periodNo", periodNo);
        draw.addProperty("lotteryNumber", numbers);
        draw.addProperty("prizeTime", prizeTime);
        // The body is the draw as JSON with four fields, sent to DRAW_ROOM.
        Message message = Message.obtain(DRAW_ROOM, TextMessage.obtain(draw.toString()));
        // deliver is retried until it returns true, which happens only once the app is in the
        // room; the limit is waitFor's ten seconds.
        waitFor("the app to join the draw room", () -> RongIMClient.deliver(message));
        idle();
    }

    /** The shown row of a list whose texts include the text. */
    static View row(RecyclerView list, String text) {
        // Only laid-out children are searched. A row scrolled out of view is not found, so scroll
        // to it first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // fail throws; the return only satisfies the compiler.
        fail("no shown row with \"" + text + "\" in " + texts(list));
        return null;
    }

    /** Taps the item of a shown grid or list (a dialog's grid, a menu) that shows the text. */
    static void pickItem(Activity activity, String text) {
        // Pickers fill and open asynchronously, so the item is waited for before it is tapped.
        waitFor("a grid item \"" + text + "\"", () -> gridItem(activity.getWindow().getDecorView(), text) != null);
        View item = gridItem(activity.getWindow().getDecorView(), text);
        // gridItem only returns direct children of an AbsListView, so the parent is always one.
        AbsListView grid = (AbsListView) item.getParent();
        // The item's adapter position and id are passed as a tap would pass them, so the grid's
        // item-click listener gets the same arguments.
        int position = grid.getPositionForView(item);
        grid.performItemClick(item, position, grid.getItemIdAtPosition(position));
        // pickers close with an animation, and act on their dismissal
        idleFor(1000);
    }

    private static View gridItem(View view, String text) {
        // Hidden subtrees are skipped, so a closed picker's grid is never matched.
        if (!view.isShown()) return null;
        if (view instanceof AbsListView) {
            AbsListView grid = (AbsListView) view;
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (texts(grid.getChildAt(i)).contains(text)) return grid.getChildAt(i);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = gridItem(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String str(JsonObject body, String name) {
        JsonElement e = body.get(name);
        // Null both for a missing field and for a JSON null.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
