/*
 * Checks the bet-settings and game-rules screens, each a tab strip over a view pager with one page
 * per lottery type from the server. A tab click is followed by idle time so the pager moves before
 * its current item is read. The selected page is then found by its left edge, or, for the rules,
 * through the fragment tag the pager adapter gives it.
 */
package com.cp99.tz01.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.personalCenter.betSet.BetSetActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.gameRule.GameRuleActivity;

import org.junit.Test;

import java.util.List;

/** The bet limits and the game rules, one tab per lottery type. */
public class PlayInfoTest extends AccountTestCase {

    /**
     * The selected page (the pager lays page n out at n widths; its smooth scroll there runs only
     * while drawing, which this host doesn't do).
     */
    private static android.view.View currentPage(ViewPager pager) {
        // Example: item 2 on a 1000-pixel pager with no margin sits at left 2000.
        int left = pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == left) return pager.getChildAt(i);
        }
        // Fails the test rather than returning a neighbouring page when no child sits at the
        // expected offset.
        throw new AssertionError("no page at " + left);
    }

    @Test
    public void theBetSettingsListTheLimitsOfEachType() {
        BetSetActivity betSet = launch(BetSetActivity.class);
        waitForText(betSet, "重庆时时彩");
        // The first play-list request is checked to carry an empty lottery type rather than one
        // type's code.
        assertEquals("", server.calls("api/v2/lottery/queryLotteryPlayList").get(0).str("lotteryType"));
        List<String> tabs = texts(betSet.findViewById(R.id.tl_setting));
        assertEquals(java.util.Arrays.asList("重庆时时彩", "北京赛车", "江苏快三", "六合彩"), tabs);
        waitForText(betSet, "五星直选");
        List<String> page = texts(betSet.findViewById(R.id.viewpager_setting));
        // The first tab's page lists each play with its limits; the failure message prints the
        // whole page.
        assertTrue(page.toString(), page.containsAll(java.util.Arrays.asList("五星直选", "50000", "10000", "大小单双", "100000", "20000")));

        click(textView(betSet, "江苏快三"));
        // Half a second of idle time lets the tab click reach the pager before its current item is
        // read.
        idleFor(500);
        assertEquals(2, ((ViewPager) betSet.findViewById(R.id.viewpager_setting)).getCurrentItem());
        waitForText(betSet, "三同号");
        // Texts of the whole pager would include neighbouring pages, so only the selected page is
        // read, and a play from the first tab must be absent from it.
        page = texts(currentPage(betSet.findViewById(R.id.viewpager_setting)));
        assertTrue(page.toString(), page.containsAll(java.util.Arrays.asList("和值", "三同号", "2000")));
        assertFalse(page.contains("五星直选"));
    }

    @Test
    public void theGameRulesShowTheRulePageOfEachType() {
        GameRuleActivity rules = launch(GameRuleActivity.class);
        waitForText(rules, "北京赛车");
        assertEquals(java.util.Arrays.asList("重庆时时彩", "北京赛车", "江苏快三", "六合彩"),
                texts(rules.findViewById(R.id.tl_game_rule)));
        click(textView(rules, "六合彩"));
        idleFor(500);
        ViewPager pager = rules.findViewById(R.id.viewpager_game_rule);
        // Index 3 is the fourth tab, the last one listed.
        assertEquals(3, pager.getCurrentItem());
        // (this host doesn't lay web views out: the selected page is found as its pager adapter tags it)
        WebView web = (WebView) rules.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_game_rule + ":" + pager.getCurrentItem()).getView();
        // The rule page's HTML is the data last loaded into the web view with a base URL.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>六合彩玩法说明</h3>"));
    }
}
