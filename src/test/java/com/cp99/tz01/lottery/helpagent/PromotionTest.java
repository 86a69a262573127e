/*
 * Checks the promotion screens: the list reached from the home tab, the detail page or link a card
 * opens, claiming a prize through the page's JavaScript bridge, and paging. Lists are checked by
 * waiting for adapter counts and reading rendered rows; requests are checked by their parameters
 * on the server. The prize test also listens on the default EventBus for the balance the app
 * posts, registering before the screen runs and unregistering when it ends.
 */
package com.cp99.tz01.lottery.helpagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.model.TextItem;
import com.cp99.tz01.lottery.ui.activity.CommonWebViewActivity;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.promotion.PromotionActivity;
import com.cp99.tz01.lottery.ui.activity.promotion.PromotionDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PromotionTest extends Screens {

    /** The home tab's promotion entry lists the shown promotions (isShow 1) only. */
    @Test
    public void promotionsListTheShownOnes() {
        MainActivity main = openHome();
        click(main.findViewById(R.id.layout_home_menu_promotion));
        Activity promotions = next(main);
        assertEquals(PromotionActivity.class, promotions.getClass());
        RecyclerView list = promotions.findViewById(R.id.recycler_promotion);
        waitFor("three promotions", () -> list.getAdapter().getItemCount() == 3);
        List<String> rows = rows(list);
        assertTrue(rows.get(0).contains("新人首充送18元"));
        assertTrue(rows.get(1).contains("每日签到领彩金"));
        assertTrue(rows.get(2).contains("代理招募计划"));
        // List requests carry frontType android.
        assertEquals("android", server.calls("api/v2/cms/queryDiscountActivityList").get(0).str("frontType"));
    }

    /** A card opens its promotion page; a link card (contentType -1) opens its URL in the web screen. */
    @Test
    public void aCardOpensItsPageOrItsLink() {
        PromotionActivity promotions = launch(PromotionActivity.class);
        waitForText(promotions, "每日签到领彩金");
        click(textView(promotions, "每日签到领彩金"));
        Activity detail = next(promotions);
        assertEquals(PromotionDetailActivity.class, detail.getClass());
        assertEquals("活动详情", text(detail, R.id.text_promotion_detail_toolbar_title).getText().toString());
        waitForText(detail, "每日签到领彩金");
        // The detail screen asks for the tapped card's resourceId.
        assertEquals("A002", server.calls("api/v2/cms/queryDiscountActivityById").get(0).str("resourceId"));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview_promotion_detail)).getLastLoadDataWithBaseURL().data
                .contains("<p>每日签到即可获得随机彩金，连续签到奖励更丰厚。</p>"));

        RecyclerView list = promotions.findViewById(R.id.recycler_promotion);
        // The third card is scrolled into view and layout is run before its text view is looked
        // up.
        list.scrollToPosition(2);
        idle();
        click(textView(promotions, "代理招募计划"));
        // A link card starts CommonWebViewActivity with the card's URL as the "url" extra, not the
        // detail screen.
        Intent link = shadowOf(promotions).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("file:///android_asset/html/agentExplain.html", link.getStringExtra("url"));
    }

    /** The page's button claims the prize: the balance is saved and announced, the page reloads; a second claim is refused. */
    @Test
    public void thePagesButtonClaimsThePrizeOnce() throws Exception {
        signIn("demo01", "abc12345");
        BalanceListener listener = new BalanceListener();
        List<String> announced = listener.announced;
        // Registered on the default bus for this test only; the finally block unregisters it so
        // later tests do not feed it.
        EventBus.getDefault().register(listener);
        try {
            Bundle extras = new Bundle();
            extras.putString("id", "A001");
            PromotionDetailActivity detail = launch(PromotionDetailActivity.class, extras);
            waitForText(detail, "新人首充送18元");
            WebView page = detail.findViewById(R.id.webview_promotion_detail);
            assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data
                    .contains("onclick=\"Android.confirmActivityPrize('P001')\""));

            // The first claim sends availableId P001, saves the balance 1018, posts it once on the
            // bus and makes the page reload, the second detail request.
            pressPrizeButton(page, "P001");
            waitFor("the page reloaded", () -> server.calls("api/v2/cms/queryDiscountActivityById").size() == 2);
            assertEquals("P001", server.calls("api/v2/cms/confirmActivityPrize").get(0).str("availableId"));
            assertEquals("1018", AppSettings.BalancePrefs.get(app));
            assertEquals(List.of("1018"), announced);

            // A second claim gets the server's refusal as a toast; the saved balance and the
            // announcements stay as they were.
            pressPrizeButton(page, "P001");
            waitFor("the refusal", () -> "您已领取过该奖励".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals("1018", AppSettings.BalancePrefs.get(app));
            assertEquals(1, announced.size());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    /** Hears the balance the app posts on the event bus, as the screens that show it do. */
    public static class BalanceListener {
        final List<String> announced = new ArrayList<>();

        @Subscribe
        public void onBalance(TextItem item) {
            announced.add(item.getText());
        }
    }

    /** What the page's button does: it calls the "Android" interface the screen registered. */
    private static void pressPrizeButton(WebView page, String availableId) throws Exception {
        // The object the screen registered under "Android"; its method is found by name and
        // invoked reflectively, with setAccessible so it can be called whatever the class's
        // access. idle() then runs the work the call posted.
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        Method method = bridge.getClass().getMethod("confirmActivityPrize", String.class);
        method.setAccessible(true);
        method.invoke(bridge, availableId);
        idle();
    }

    /** Paging: the end of the list loads the next page, and after a pull it does so again. */
    @Test
    public void promotionPagesLoadAtTheEndAlsoAfterAPull() {
        for (int i = 1; i <= 22; i++) {
            // 22 more shown promotions of frontType android join the existing ones.
            addRow("discountActivities", "{\"resourceId\":\"B" + i + "\",\"frontType\":\"android\",\"name\":\"活动" + i
                    + "\",\"netUrl\":\"\",\"targetUrl\":\"\",\"contentType\":1,\"isShow\":1,\"content\":\"\"}");
        }
        PromotionActivity promotions = launch(PromotionActivity.class);
        RecyclerView list = promotions.findViewById(R.id.recycler_promotion);
        String path = "api/v2/cms/queryDiscountActivityList";
        // The first page yields 19 rows; scrolling to the end appends the second page up to 25,
        // the last added promotion last.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 19);
        scrollToEnd(list);
        waitFor("the second page appended", () -> list.getAdapter().getItemCount() == 25);
        assertTrue(rows(list).get(24).contains("活动22"));

        list.scrollToPosition(0); // a pull starts at the top
        idle();
        pullToRefresh(promotions.findViewById(R.id.srl_promotion));
        // Three calls: first page, second page, then the pull's first page.
        waitFor("the first page again", () -> server.calls(path).size() == 3 && list.getAdapter().getItemCount() == 19);
        scrollToEnd(list);
        waitFor("the second page again", () -> list.getAdapter().getItemCount() == 25);
        // The fourth call asks for page 2 again, so the pull reset the page counter.
        assertEquals("2", server.calls(path).get(3).str("current"));
    }
}
