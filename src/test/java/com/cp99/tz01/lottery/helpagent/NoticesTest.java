/*
 * Checks the notice screens reached from the message centre and the home tab: newest notices, game
 * notices, the empty panel, and the signed-in user's messages. Each test taps an entry, takes the
 * activity it started, waits for the list or panel to fill asynchronously, and compares rows
 * (texts joined with "|") and the request parameters the server received. Sign-in is done per test
 * where needed, as there is no common setup.
 */
package com.cp99.tz01.lottery.helpagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice.InfoNoticeActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice.NoticeActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice.UserNoticeActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class NoticesTest extends Screens {

    /** The newest notices are those of types "01" and "03", newest first, with their content. */
    @Test
    public void newestNoticesListTypes01And03() {
        Activity info = openFromPersonalMenu("信息留言");
        assertEquals(InfoNoticeActivity.class, info.getClass());
        click(info.findViewById(R.id.layout_notice_newest));
        Activity notices = next(info);
        assertEquals(NoticeActivity.class, notices.getClass());
        // NoticeActivity serves both notice kinds; its title shows which one the entry chose.
        assertEquals("最新公告", text(notices, R.id.text_notice_title).getText().toString());
        waitForText(notices, "系统维护公告");
        RecyclerView list = notices.findViewById(R.id.recycler_notice);
        waitFor("three notices", () -> list.getAdapter().getItemCount() == 3);
        List<String> rows = rows(list);
        // Rows end with title and content; what precedes them is not checked.
        assertTrue(rows.get(0).endsWith("|系统维护公告|本平台将于1月5日凌晨2:00-4:00进行系统维护。"));
        assertTrue(rows.get(1).contains("|充值渠道更新|"));
        assertTrue(rows.get(2).contains("|账户安全提醒|"));
        // Both types go out in one request, comma-separated.
        assertEquals("01,03", lastCall("api/v2/cms/queryAnnounceEssayList").str("type"));
    }

    /** Game notices (type "02"), from the message centre and from the home tab's marquee. */
    @Test
    public void gameNoticesListType02FromBothEntries() {
        Activity info = launch(InfoNoticeActivity.class);
        click(info.findViewById(R.id.layout_notice_game));
        Activity notices = next(info);
        assertEquals("游戏公告", text(notices, R.id.text_notice_title).getText().toString());
        waitForText(notices, "六合彩开奖时间调整");
        // The game list holds none of the newest-notice titles, so the type filter applies.
        assertFalse(texts(notices.getWindow().getDecorView()).contains("系统维护公告"));

        // The home tab's notice entry opens the same NoticeActivity, on the game type.
        MainActivity main = openHome();
        click(main.findViewById(R.id.text_home_menu_notice));
        Activity fromHome = next(main);
        assertEquals(NoticeActivity.class, fromHome.getClass());
        RecyclerView list = fromHome.findViewById(R.id.recycler_notice);
        waitFor("three game notices", () -> list.getAdapter().getItemCount() == 3);
        assertTrue(rows(list).get(2).contains("|PC蛋蛋新玩法上线|"));
    }

    /** Empty page: no notice of the type shows the "no records" panel. */
    @Test
    public void noNoticesShowTheEmptyPanel() {
        // JsonObject.add replaces the store's notices with an empty array, so every notice type
        // comes back empty.
        server.store().add("notices", new JsonArray());
        Activity info = launch(InfoNoticeActivity.class);
        click(info.findViewById(R.id.layout_notice_game));
        Activity notices = next(info);
        View empty = notices.findViewById(R.id.layout_no_data_records);
        waitFor("the empty panel", () -> empty.getVisibility() == View.VISIBLE);
        // The adapter is empty while the panel shows.
        assertEquals(0, ((RecyclerView) notices.findViewById(R.id.recycler_notice)).getAdapter().getItemCount());
    }

    /** The member messages are the signed-in user's, newest first. */
    @Test
    public void memberMessagesListTheUsersMessages() {
        // Signed in here, since this class signs in only where a test needs it.
        signIn("demo01", "abc12345");
        Activity info = launch(InfoNoticeActivity.class);
        click(info.findViewById(R.id.layout_notice_member));
        Activity messages = next(info);
        assertEquals(UserNoticeActivity.class, messages.getClass());
        assertEquals("会员消息", text(messages, R.id.text_notice_title).getText().toString());
        RecyclerView list = messages.findViewById(R.id.recycler_notice);
        waitFor("three messages", () -> list.getAdapter().getItemCount() == 3);
        List<String> rows = rows(list);
        // Newest first; the first row ends with its title and the full message text.
        assertTrue(rows.get(0).endsWith("|充值到账通知|您充值的 100.00元 已到账，祝您游戏愉快。"));
        assertTrue(rows.get(1).contains("|中奖通知|"));
        assertTrue(rows.get(2).contains("|活动奖励已发放|"));
        // The whole list comes from a single request.
        assertEquals(1, server.calls("api/user/queryUserMessage").size());
    }

    /** Rule: without a signed-in user nothing is asked and "please log in" shows. */
    @Test
    public void memberMessagesAskToLogInFirst() {
        Activity info = launch(InfoNoticeActivity.class);
        click(info.findViewById(R.id.layout_notice_member));
        // The messages screen is still reached, yet it makes no request and toasts "请先登录".
        next(info);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("api/user/queryUserMessage").size());
    }
}
