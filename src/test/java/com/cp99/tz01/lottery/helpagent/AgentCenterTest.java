/*
 * Drives the agent centre through the UI: an agent reaches it from the personal tab, a user of
 * type "01" is not offered it, and its explanation row opens a page of agent rules. Each test
 * first sets the demo user's type in the server's data, signs in, works the screens as a user
 * would, then asserts on shown texts, the class of the activity started next, or the URL a web
 * view loaded.
 */
package com.cp99.tz01.lottery.helpagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.model.TextItem;
import com.cp99.tz01.lottery.ui.activity.CommonWebViewActivity;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.agent.AgentCenterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class AgentCenterTest extends Screens {

    /** An agent's personal tab lists the agent centre, which shows the user and a live balance. */
    @Test
    public void agentCentreShowsTheAgentAndFollowsTheBalance() {
        makeDemoUserAnAgent();
        signIn("demo01", "abc12345");
        Activity centre = openFromPersonalMenu("代理中心");
        assertEquals(AgentCenterActivity.class, centre.getClass());
        assertEquals("demo01", text(centre, R.id.text_agent_center_username).getText().toString());
        // The balance may come formatted with or without decimals, so the pattern accepts "1000元",
        // "1000.0元" and "1000.00元" alike.
        assertTrue(text(centre, R.id.text_agent_center_amount).getText().toString().matches("1000(\\.0+)?元"));

        // A TextItem posted on the default EventBus carries a new balance; the centre is expected
        // to show its text with "元" appended, here "1018.00元".
        TextItem balance = new TextItem();
        balance.setText("1018.00");
        EventBus.getDefault().post(balance);
        // Runs queued main-thread work, so a subscriber that updates the view on the main thread
        // has done so before the text is read.
        idle();
        assertEquals("1018.00元", text(centre, R.id.text_agent_center_amount).getText().toString());
    }

    /** Rule: a member (not an agent) is not offered the agent centre. */
    @Test
    public void aMemberIsNotOfferedTheAgentCentre() {
        setDemoUserType("01");
        signIn("demo01", "abc12345");
        MainActivity main = launch(MainActivity.class);
        // The fifth tab of the main tab layout opens the personal menu grid.
        click(((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(4));
        AdapterView<?> grid = main.findViewById(R.id.personal_center_grid_layout);
        // The grid fills later; waiting for children keeps the assertFalse below from passing on
        // an empty grid.
        waitFor("the personal menu", () -> grid.getChildCount() > 0);
        // Seeing the help entry proves the menu was filled, so the absence of the agent entry
        // means something.
        assertTrue(allTexts(grid).contains("帮助中心"));
        assertFalse(allTexts(grid).contains("代理中心"));
    }

    /** The explanation row shows the agent rules page. */
    @Test
    public void explanationShowsTheAgentRulesPage() {
        makeDemoUserAnAgent();
        signIn("demo01", "abc12345");
        AgentCenterActivity centre = launch(AgentCenterActivity.class);
        click(centre.findViewById(R.id.layout_agent_center_explain));
        Activity page = next(centre);
        assertEquals(CommonWebViewActivity.class, page.getClass());
        assertTrue(texts(page.getWindow().getDecorView()).contains("代理说明"));
        WebView web = findWebView(page.getWindow().getDecorView());
        // Robolectric's web view shadow records the last loaded URL, so the page is checked by its
        // asset path rather than by rendering it.
        assertEquals("file:///android_asset/html/agentExplain.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first, pre-order search of the view tree: returns the first WebView found, or null
     * when none is in the tree.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
