/*
 * Opens the game rules from the personal centre menu and checks that each lottery type's page
 * loads its HTML rules into its WebView. page() reaches a page's WebView through the pager adapter
 * and reads the last loadDataWithBaseURL call that Robolectric's shadow recorded, so the
 * assertions check the data handed to the WebView, not rendered output.
 */
package com.cp99.tz01.lottery.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.gameRule.GameRuleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The game rules (GameRuleFragment, one page per lottery type in GameRuleActivity). */
public class GameRuleTest extends ResultsTestCase {

    private static ShadowWebView.LoadDataWithBaseURL page(Activity rules, int index) {
        ViewPager pager = rules.findViewById(R.id.viewpager_game_rule);
        WebView web = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView()
                .findViewById(R.id.webview_game_rule_item);
        return shadowOf(web).getLastLoadDataWithBaseURL();
    }

    @Test
    public void eachLotteryTypesRulesShowInItsPage() {
        MainActivity main = launch(MainActivity.class);
        openTab(main, 4);
        pickItem(main, "玩法说明");
        Activity rules = next(main);
        assertEquals(GameRuleActivity.class, rules.getClass());
        waitForText(rules, "北京赛车");

        ShadowWebView.LoadDataWithBaseURL first = page(rules, 0);
        assertTrue(first.data.startsWith("<h3>重庆时时彩玩法说明</h3>"));
        assertEquals("text/html", first.mimeType);

        click(textView(rules, "北京赛车"));
        // The test waits until the second fragment has a view, because page() reads that view and
        // fails on null.
        waitFor("the second page", () -> ((FragmentPagerAdapter) ((ViewPager) rules.findViewById(R.id.viewpager_game_rule))
                .getAdapter()).getItem(1).getView() != null);
        assertTrue(page(rules, 1).data.startsWith("<h3>北京赛车玩法说明</h3>"));
    }
}
