/*
 * Checks the help centre: the guide tiles and short question list of its main screen, the list of
 * one guide's essays, the full question list, the article screen, paging and the error path. Tests
 * tap through screens as a user would, wait for texts or adapter counts that arrive
 * asynchronously, and check both what is shown and the parameters the server received. Articles
 * are checked through the HTML last loaded into the detail WebView.
 */
package com.cp99.tz01.lottery.helpagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.detail.HelpDetailActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.guide.GuideDetailActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.help.HelpCenterActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.helpCenter.more.QuestionMoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class HelpCenterTest extends Screens {

    /** The help centre shows the guide tiles of group "3" and five questions of type "05". */
    @Test
    public void helpCentreShowsGuidesAndQuestions() {
        Activity help = openFromPersonalMenu("帮助中心");
        assertEquals(HelpCenterActivity.class, help.getClass());
        waitForText(help, "充值指南");
        waitForText(help, "忘记登录密码怎么办？");
        List<String> shown = texts(help.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("提款指南", "投注指南", "账户安全", "为什么投注失败？")));
        // The guide request asks for id 3, and the question request for type 05 capped at size 5.
        assertEquals("3", server.calls("api/v2/cms/queryHelpCenterByIdGuideList").get(0).str("id"));
        var questions = server.calls("api/v2/cms/queryAdvisoryEssayList").get(0);
        assertEquals("05", questions.str("type"));
        assertEquals("5", questions.str("size"));
    }

    /** A guide tile lists its essays; an essay opens its article. */
    @Test
    public void guideTileListsItsEssaysAndAnEssayOpensItsArticle() {
        Activity help = openFromPersonalMenu("帮助中心");
        waitForText(help, "提款指南");
        // The tile grid is an AdapterView, so clickItem finds the tile by the text it shows and
        // clicks its position.
        clickItem(help.findViewById(R.id.grid_help_guide), "提款指南");
        Activity guide = next(help);
        assertEquals(GuideDetailActivity.class, guide.getClass());
        // The detail title joins the centre's name and the tile's name with a hyphen.
        assertEquals("帮助中心-提款指南", text(guide, R.id.text_help_guide_detail_title).getText().toString());
        waitForText(guide, "如何申请提款");
        assertTrue(texts(guide.getWindow().getDecorView()).contains("提款到账时间"));
        // An essay of another guide is absent, so the list holds only the tapped tile's essays.
        assertEquals(false, texts(guide.getWindow().getDecorView()).contains("如何使用网银充值"));

        click(textView(guide, "提款到账时间"));
        Activity detail = next(guide);
        assertEquals(HelpDetailActivity.class, detail.getClass());
        waitForText(detail, "提款到账时间");
        WebView page = detail.findViewById(R.id.webview_help_detail);
        // The article goes in through loadDataWithBaseURL; the shadow keeps the markup of its last
        // such call.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data
                .contains("<p>提款审核通过后一般在30分钟内到账，节假日可能稍有延迟。</p>"));
    }

    /** "More" lists the questions; a question opens its article. */
    @Test
    public void moreQuestionsListsThemAndAQuestionOpensItsArticle() {
        Activity help = openFromPersonalMenu("帮助中心");
        waitForText(help, "更多 >");
        click(textView(help, "更多 >"));
        Activity more = next(help);
        assertEquals(QuestionMoreActivity.class, more.getClass());
        RecyclerView list = more.findViewById(R.id.recycler_question_more);
        // Eight questions of type 05 exist, more than the five the help centre itself shows.
        waitFor("the questions", () -> list.getAdapter().getItemCount() == 8);
        assertTrue(rows(list).get(7).contains("账户被冻结怎么办？"));

        click(textView(more, "返点是什么？"));
        Activity detail = next(more);
        waitForText(detail, "返点是什么？");
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview_help_detail)).getLastLoadDataWithBaseURL().data
                .contains("返点是按投注金额返还的比例奖励"));

        // a question from the help centre's own short list opens the same way
        click(textView(help, "为什么投注失败？"));
        // The help centre stays under the screens opened from it, so its short list can be tapped
        // again.
        Activity detail2 = next(help);
        waitForText(detail2, "为什么投注失败？");
    }

    /** Paging: 20 a page, the end of the list loads the next page, a pull starts again. */
    @Test
    public void questionPagesLoadAtTheEndAndARefreshStartsAgain() {
        for (int i = 1; i <= 17; i++) {
            // 17 more essays of type 05 join the 8 existing ones, 25 in all, which at 20 a page
            // makes a full page and a page of five.
            addRow("helpEssays", "{\"essayId\":\"X" + i + "\",\"type\":\"05\",\"title\":\"问题" + i + "\",\"content\":\"\"}");
        }
        QuestionMoreActivity more = launch(QuestionMoreActivity.class);
        RecyclerView list = more.findViewById(R.id.recycler_question_more);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);

        scrollToEnd(list);
        // Waits for the second request first, then for its rows, as the two happen one after the
        // other.
        waitFor("the second page", () -> server.calls("api/v2/cms/queryAdvisoryEssayList").size() == 2);
        waitFor("the rows appended", () -> list.getAdapter().getItemCount() == 25);
        assertEquals("2", server.calls("api/v2/cms/queryAdvisoryEssayList").get(1).str("current"));
        assertTrue(rows(list).get(24).contains("问题17"));

        // the list ended: scrolling on asks for nothing more
        scrollToEnd(list);
        idleFor(200);
        // After idling 200 ms the count is still two, so no third page was asked for.
        assertEquals(2, server.calls("api/v2/cms/queryAdvisoryEssayList").size());

        pullToRefresh(more.findViewById(R.id.srl_question_more));
        waitFor("the refresh", () -> server.calls("api/v2/cms/queryAdvisoryEssayList").size() == 3);
        waitFor("the list replaced", () -> list.getAdapter().getItemCount() == 20);
        assertEquals("1", server.calls("api/v2/cms/queryAdvisoryEssayList").get(2).str("current"));
        // The refresh indicator is cleared once the reloaded page is shown.
        assertEquals(false, ((SwipeRefreshLayout) more.findViewById(R.id.srl_question_more)).isRefreshing());
    }

    /** Error path: an article that does not exist shows the server's message. */
    @Test
    public void aMissingArticleShowsTheServersMessage() {
        Bundle extras = new Bundle();
        // An id the server has no article for.
        extras.putString("id", "NOPE");
        launch(HelpDetailActivity.class, extras);
        // String.valueOf turns a missing toast into "null", so the wait simply goes on until the
        // message shows.
        waitFor("the error", () -> "文章不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
