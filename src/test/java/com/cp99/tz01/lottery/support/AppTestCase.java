package com.cp99.tz01.lottery.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.entity.homepage.HomepageUser;
import com.cp99.tz01.lottery.entity.request.LoginRequest2;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stubs.api.StubApiServer;

/**
 * Base of the app's tests: the stand-in API server, the permissions the splash asks for, and ways
 * to wait for network answers on the paused main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected StubApiServer server;
    private final List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Raised once per test. Each test's schedule handler keeps its own number, so tasks from
     * earlier tests become no-ops.
     */
    private static volatile int currentTest;

    @Before
    public void startHost() throws Exception {
        // Reset before every test, because tests count calls and change stored bets and balances.
        server = StubApiServer.start();
        server.reset();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("robolectric-device");
        // Butter Knife's click guard is static: a test that ended mid-click must not block the next
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the bus is static: screens that earlier tests left open would take this test's events
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Rx timers are static too: what screens that earlier tests left open scheduled (a list
        // polled every 30 s, a retry) must not call the stand-in during this test
        int test = ++currentTest;
        // Every task given to an Rx scheduler is wrapped. It runs only if the test that scheduled
        // it is still the current one.
        RxJavaPlugins.setScheduleHandler(run -> () -> {
            if (test == currentTest) run.run();
        });
        RxJavaPlugins.setErrorHandler(e -> {
            // Undeliverable errors are unwrapped so the check below sees the real cause.
            Throwable cause = e instanceof UndeliverableException ? e.getCause() : e;
            // a request cut off when its screen closes is no crash
            if (!(cause instanceof java.io.IOException) && !(cause instanceof InterruptedException)) crashes.add(cause);
        });
    }

    /** Errors RxJava could deliver nowhere: on a device they end the app. */
    @After
    public void noCrash() {
        // Reset first, so the schedule and error handlers are gone even when this method fails the
        // test.
        RxJavaPlugins.reset();
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
    }

    /** Signs the demo user in through the login path and stores the session as the app does. */
    protected HomepageUser signIn(String userCode, String password) {
        HomepageUser user = signInElsewhere(userCode, password);
        // Storing the user makes the app behave as signed in.
        UserSession.saveUserInfo(app, user);
        return user;
    }

    /** Signs the user in through the login path as another device does: the app keeps its session. */
    protected HomepageUser signInElsewhere(String userCode, String password) {
        LoginRequest2 request = new LoginRequest2();
        request.setUserCode(userCode);
        // The password goes out as an MD5 hash.
        request.setPassword(com.cp99.tz01.lottery.util.Md5Util.md5(password));
        // Blocks the test thread until the login answer comes.
        return ApiManager.getInstance().getApiService()
                .login(RequestHeaders.buildHeaders(app), request).blockingFirst().getData();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    protected <T extends Activity> T launch(Class<T> type, Bundle extras) {
        Intent intent = new Intent(app, type);
        if (extras != null) intent.putExtras(extras);
        // setup takes the activity through create, start, resume and visible. idle then runs what
        // that posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one started last. */
    protected Activity next(Activity from) {
        // Takes the intent off the queue; callers that need it too must peek it first.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail("no activity was started");
        try {
            // Only explicit intents work here: the activity is built from the component's class
            // name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, until the condition holds
     * (network answers come on real threads).
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Gives up after ten seconds of real time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper clock 20 ms and also sleeps 20 ms. Delayed posts
            // therefore fire about when they would on a device.
            idleFor(20);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until a shown view of the activity displays the text. */
    protected static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\"", () -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    /** The texts of the shown text views under the root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view and everything under it add nothing; texts are trimmed.
        if (!view.isShown()) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The shown text view with exactly this text. */
    protected static TextView textView(Activity activity, String text) {
        TextView found = find(activity.getWindow().getDecorView(), text);
        if (found == null) fail("no shown text \"" + text + "\"");
        return found;
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView t = find(group.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the view, or its nearest clickable parent, and runs the looper. */
    protected static void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        idle();
    }

    /** Waits until the latest toast shows this text. */
    protected static void waitForToast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Pulls the list down as a user does to refresh it (runs the layout's refresh listener). */
    protected static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            // The listener field is private. setRefreshing(true) only shows the spinner and does
            // not notify the listener, so onRefresh is called directly.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Scrolls the list as far down as it goes, as a user's swipe does (firing its scroll listener). */
    protected static void scrollToEnd(RecyclerView list) {
        // 1,000,000 px is beyond any list's length. RecyclerView stops at the end and notifies its
        // scroll listeners.
        list.scrollBy(0, 1000000);
        idle();
    }
}
