/*
 * Tests the home header when signed out and signed in, and the first-run register guide, which is
 * a GuideView added as a direct child of the window's decor view. guide scans only those direct
 * children. dismissGuide and touch are package-level so that other home tests can lift the guide
 * and send taps the same way. touch sends a down and an up event at view point (10, 10), 50 ms
 * apart.
 */
package com.cp99.tz01.lottery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.login.LoginActivity;
import com.cp99.tz01.lottery.ui.activity.register.RegisterActivity;
import com.cp99.tz01.lottery.widget.guide.GuideView;

import org.junit.Test;

import java.util.List;

/** The home header signed out and in, its buttons, the first-run register guide. */
public class HomeHeaderTest extends HomeTestCase {

    @Test
    public void signedOutHeaderOffersLoginAndRegister() {
        MainActivity main = openHome();
        View balance = main.findViewById(R.id.text_homepage_balance);
        // While signed out, the balance view is not shown. The guide is lifted so the header taps
        // that follow reach their targets.
        assertFalse(balance.isShown());
        dismissGuide(main);

        click(textView(main, "登录"));
        started(main, LoginActivity.class);
        click(textView(main, "注册"));
        started(main, RegisterActivity.class);
        // no IM token is asked for without a user
        assertEquals(0, server.calls("api/v2/rongyun/getToken").size());
    }

    @Test
    public void signedInHeaderShowsTheBalance() {
        signIn("demo01", "abc12345");
        MainActivity main = openHome();
        List<String> shown = texts(main.getWindow().getDecorView());
        // When signed in, the balance is shown and the login and register texts are absent.
        assertTrue(shown.contains("￥1000"));
        assertFalse(shown.contains("登录"));
        assertFalse(shown.contains("注册"));
        assertNull("no register guide for a signed-in user", guide(main));
    }

    @Test
    public void registerGuideShowsOnTheFirstRunOnlyAndLeadsToRegister() {
        MainActivity main = openHome();
        GuideView guide = guide(main);
        assertNotNull("the register guide shows", guide);
        assertTrue(texts(guide).contains("立即注册"));

        // Touching the guide removes it and starts the register screen.
        touch(guide);
        assertNull("the guide is gone", guide(main));
        started(main, RegisterActivity.class);

        // A second MainActivity opened in the same test finds no guide, so the first-run state
        // lasts across activity instances.
        MainActivity again = openHome();
        assertNull("the guide shows once", guide(again));
    }

    /**
     * Checks direct children of the decor only and returns the first GuideView found, or null.
     */
    private static GuideView guide(MainActivity main) {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideView) return (GuideView) decor.getChildAt(i);
        }
        return null;
    }

    /** Lifts the first-run guide without following it (it starts the register screen). */
    static void dismissGuide(MainActivity main) {
        GuideView guide = guide(main);
        if (guide != null) {
            touch(guide);
            // Consumes the register intent that the guide started, so the caller's later started
            // or getNextStartedActivity checks do not see it.
            org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        }
    }

    static void touch(View view) {
        // Both events use the same down time, and the up event comes 50 ms later. Coordinates are
        // taken in the view's own space, and idle runs whatever the tap queued.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        idle();
    }
}
