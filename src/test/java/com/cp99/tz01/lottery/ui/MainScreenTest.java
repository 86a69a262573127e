/*
 * Smoke tests of app start and of the main screen's five tabs, with the stub server answering. One
 * test starts the launcher activity found through the package manager and runs the clock past the
 * splash. It then checks the home tab's content and the single calls to the home and release
 * endpoints. The other clicks tabs 1 to 4, waiting for each tab's first request or text.
 */
package com.cp99.tz01.lottery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.support.AppTestCase;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * Runs on AppTestCase's setup, so each test starts from a reset server with the splash's
 * permissions granted.
 */
public class MainScreenTest extends AppTestCase {

    @Test
    public void appStartsThroughTheSplashToTheHomeTab() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // The entry screen is whichever activity the manifest declares as launcher, taking the
        // first match.
        launch.setClassName(app, found.get(0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Three seconds of looper time, enough for the splash to start the next activity.
        idleFor(3000);

        Activity main = next(splash);
        assertEquals(MainActivity.class, main.getClass());
        CommonTabLayout tabs = main.findViewById(R.id.tl_main);
        assertEquals(5, ((ViewGroup) tabs).getChildCount());
        // banner, menu, hot lotteries and notices from the stand-in
        waitForText(main, "热门彩种");
        waitForText(main, "北京PK10");
        assertTrue(texts(main.getWindow().getDecorView()).contains("优惠活动"));
        // Exactly one call each: starting the app fetches the home data and the release check
        // once.
        assertEquals(1, server.calls("api/v2/home/index").size());
        assertEquals(1, server.calls("api/v2/app/getAppRlease").size());
    }

    @Test
    public void eachTabOpensWithItsFirstScreen() {
        MainActivity main = launch(MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.tl_main);

        // Each tab is checked by the request it sends first and, where given, by a text it then
        // shows.
        click(((ViewGroup) tabs).getChildAt(1));
        waitFor("the buy tab's lottery types", () -> server.calls("api/v2/lottery/queryLotteryList").size() > 0);
        waitForText(main, "全部彩种");

        click(((ViewGroup) tabs).getChildAt(2));
        waitFor("the latest draws", () -> server.calls("api/v2/lottery/queryPrizeList").size() > 0);
        waitForText(main, "重庆时时彩");

        click(((ViewGroup) tabs).getChildAt(3));
        waitFor("the trend kinds", () -> server.calls("api/v2/trend/queryDisplays").size() > 0);
        waitFor("the trend data", () -> server.calls("api/v2/trend/queryTrend").size() > 0);

        click(((ViewGroup) tabs).getChildAt(4));
        // The personal-centre tab shows a sign-in prompt because this test signs nobody in.
        waitForText(main, "登录");
    }
}
