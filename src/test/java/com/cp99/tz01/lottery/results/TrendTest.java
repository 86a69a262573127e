/*
 * Checks the trend charts against the stub server. Each test opens a trend screen and counts
 * queryTrend calls to tell which request is the newest. It then reads back what a pager page's
 * trend view draws through RecordingCanvas. One test enters from a lottery's detail screen and
 * walks position tabs and trend groups. The other uses the main screen's trend tab, switching
 * trend group and then lottery.
 */
package com.cp99.tz01.lottery.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.lottery.LotteryItemActivity;
import com.cp99.tz01.lottery.ui.activity.trend.TrendActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubs.api.StubApiServer;

/** The trend screen (TrendActivity) and the trend tab (HomeTrendFragment), and their charts. */
public class TrendTest extends ResultsTestCase {

    /**
     * All queryTrend calls so far, in order; tests index them to read each chart's request body.
     */
    private List<StubApiServer.Call> charts() {
        return server.calls("api/v2/trend/queryTrend");
    }

    /** What the chart of a page draws, once its data came. */
    private RecordingCanvas chart(ViewPager pager, int page, int calls) {
        // Waits for the calls-th request, so the chart read belongs to the newest data and not to
        // an earlier page's.
        waitFor("the chart's request", () -> charts().size() == calls);
        View view = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView()
                .findViewById(R.id.trend_view);
        // An empty text list means the view has not drawn its data yet; once it has, it is drawn
        // once more to return a fresh record.
        waitFor("the chart drawn", () -> !RecordingCanvas.draw(view).texts.isEmpty());
        return RecordingCanvas.draw(view);
    }

    @Test
    public void theTrendScreenChartsEachPositionAndSwitchesTrendGroups() {
        Bundle extras = new Bundle();
        extras.putString("id", "cqssc");
        extras.putString("title", "重庆时时彩");
        extras.putString("code", "ssc");
        // The detail screen takes the lottery id, title and code; cqssc is the id later sent to
        // queryDisplays.
        LotteryItemActivity item = launch(LotteryItemActivity.class, extras);
        click(textView(item, "走势图"));
        Activity trend = next(item);
        assertEquals(TrendActivity.class, trend.getClass());

        waitForText(trend, "个位");
        assertEquals("重庆时时彩", text(trend, R.id.text_trend_lottery_name).getText().toString());
        assertEquals("基本走势", text(trend, R.id.text_trend_name).getText().toString());
        assertEquals("cqssc", str(server.calls("api/v2/trend/queryDisplays").get(0).body, "lotteryId"));
        ViewPager pager = trend.findViewById(R.id.viewpager_trend);
        // The first chart is the first request: page 0 asks for displayId pos1.
        RecordingCanvas chart = chart(pager, 0, 1);
        assertEquals("pos1", str(charts().get(0).body, "displayId"));

        // the fixed column and the number columns, one ball per draw (the ten-thousands digit of
        // each draw's numbers, which the chart shows beside it), and the statistics
        assertTrue(chart.texts.containsAll(Arrays.asList("期号", "开奖号码", "0", "9", "出现次数", "平均遗漏", "最大遗漏", "最大连出")));
        // Thirty circles, one ball per draw row.
        assertEquals(30, chart.balls.size());
        String firstDraw = null;
        // The first text shaped like five comma-separated digits, e.g. 3,1,4,1,5, is the first
        // draw's numbers; if none matches, firstDraw stays null and substring throws.
        for (String text : chart.texts) {
            if (text.matches("\\d(,\\d){4}")) {
                firstDraw = text;
                break;
            }
        }
        assertEquals(firstDraw.substring(0, 1), chart.balls.get(0));

        // another tab charts its own position
        click(textView(trend, "个位"));
        // Page 4 charts the units position with the second request for pos5; its first ball is
        // character 8 of the draw text, since in 3,1,4,1,5 the digits sit at 0, 2, 4, 6 and 8.
        RecordingCanvas last = chart(pager, 4, 2);
        assertEquals("pos5", str(charts().get(1).body, "displayId"));
        assertEquals(firstDraw.substring(8, 9), last.balls.get(0));

        // the group picker rebuilds the tabs for the picked group
        click(trend.findViewById(R.id.layout_trend_name));
        // pickItem runs out the picker's closing animation, so the name and the new request are
        // there to check.
        pickItem(trend, "号码分布");
        assertEquals("号码分布", text(trend, R.id.text_trend_name).getText().toString());
        RecordingCanvas distribution = chart(pager, 0, 3);
        assertEquals("dist", str(charts().get(2).body, "displayId"));
        // The distribution chart draws more balls than the 30 of a per-position chart.
        assertTrue(distribution.balls.size() > 30);
    }

    @Test
    public void theTrendTabPicksAnotherTrendGroupAndAnotherLottery() {
        // No sign-in here: the trend tab loads signed out.
        MainActivity main = launch(MainActivity.class);
        // Tab 3 is the trend tab; opening it asks for the default lottery's displays and one
        // chart.
        openTab(main, 3);
        waitFor("the default lottery's trends", () -> charts().size() == 1);
        // the tab asks for its default lottery by the id "3"
        assertEquals("3", str(server.calls("api/v2/trend/queryDisplays").get(0).body, "lotteryId"));
        assertEquals("3", str(charts().get(0).body, "lotteryId"));
        assertEquals("重庆时时彩", text(main, R.id.text_home_trend_select_name).getText().toString());
        waitForText(main, "基本走势");

        click(main.findViewById(R.id.layout_home_trend_name));
        pickItem(main, "号码分布");
        assertEquals("号码分布", text(main, R.id.text_home_trend_name).getText().toString());
        waitFor("the distribution chart", () -> charts().size() == 2);
        assertEquals("dist", str(charts().get(1).body, "displayId"));

        click(main.findViewById(R.id.layout_home_trend_all_lottery));
        pickItem(main, "北京赛车");
        assertEquals("北京赛车", text(main, R.id.text_home_trend_select_name).getText().toString());
        waitForText(main, "冠军");
        // Switching lottery asks for displays again, now for bjpk10, and its first page is charted
        // by the third request.
        assertEquals("bjpk10", str(server.calls("api/v2/trend/queryDisplays").get(1).body, "lotteryId"));
        ViewPager pager = main.findViewById(R.id.viewpager_home_trend);
        RecordingCanvas chart = chart(pager, 0, 3);
        assertEquals("bjpk10", str(charts().get(2).body, "lotteryId"));
        // This lottery's chart columns run from 01 to 10.
        assertTrue(chart.texts.containsAll(Arrays.asList("01", "10")));
        assertEquals(30, chart.balls.size());
    }
}
