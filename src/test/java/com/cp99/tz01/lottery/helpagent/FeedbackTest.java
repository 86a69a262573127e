/*
 * Drives the feedback screens through Robolectric against the test server, signed in as demo01
 * before each test. Tests reach the list through the personal menu and settings, or launch it
 * directly, then wait for the adapter to reach the count the server's data yields. Rendered rows
 * (texts joined with "|" by rows) and the parameters of the latest request to the list path are
 * then checked. The add screen is built from the intent the list started, and its result is handed
 * back to the list so that it reloads.
 */
package com.cp99.tz01.lottery.helpagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.personalCenter.opinion.AddFeedbackActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.opinion.OpinionFeedbackActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.setting.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FeedbackTest extends Screens {
    /**
     * Path of the list request; lastCall(LIST) reads the most recent one, so assertions made after
     * a filter change see the new request's parameters.
     */
    private static final String LIST = "api/v2/user/queryCustomerFeedbackList";

    @Before
    public void signInDemo() {
        // Runs before every test, so each one starts signed in; the userId checked on the stored
        // feedback comes from this sign-in.
        signIn("demo01", "abc12345");
    }

    /**
     * Formats today minus monthsBack months as yyyy-MM-dd, with Locale.US so the digits stay ASCII
     * whatever the default locale is; day(0) is today. Calendar.add clamps the day, so on 31
     * August day(6) gives the last day of February.
     */
    private static String day(int monthsBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsBack);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** The user's feedback of the last six months, newest first; a row's tap shows the reply. */
    @Test
    public void feedbackListShowsTheUsersFeedbackAndAReply() {
        // The label is the settings entry of the personal menu; the returned activity must be
        // SettingActivity, whose opinion row leads to the list.
        Activity setting = openFromPersonalMenu("系统设置");
        assertEquals(SettingActivity.class, setting.getClass());
        click(setting.findViewById(R.id.layout_setting_opinion_feedback));
        Activity feedback = next(setting);
        assertEquals(OpinionFeedbackActivity.class, feedback.getClass());
        RecyclerView list = feedback.findViewById(R.id.recycler_opinion_feedback);
        // The list loads asynchronously, so the test waits for the adapter to hold the demo user's
        // three entries.
        waitFor("three rows", () -> list.getAdapter().getItemCount() == 3);
        List<String> rows = rows(list);
        // A row reads title|date|status; only the date's yyyy-MM-dd shape is checked here, not its
        // value.
        assertTrue(rows.get(0).matches("建议增加夜间模式\\|\\d{4}-\\d\\d-\\d\\d\\|未回复"));
        assertTrue(rows.get(1).endsWith("|已回复") && rows.get(1).startsWith("充值到账慢|"));
        assertTrue(rows.get(2).endsWith("|已忽略") && rows.get(2).startsWith("页面显示异常|"));
        // The default range runs from six months back to today, and the same two dates go out as
        // startTime and endTime.
        assertEquals(day(6), text(feedback, R.id.text_opinion_feedback_beginDate).getText().toString());
        assertEquals(day(0), text(feedback, R.id.text_opinion_feedback_endDate).getText().toString());
        assertEquals(day(6), lastCall(LIST).str("startTime"));
        assertEquals(day(0), lastCall(LIST).str("endTime"));
        // An empty stauts asks for every status; the filter test shows "01" for replied and "00"
        // for not replied.
        assertEquals("", lastCall(LIST).str("stauts"));

        // Tapping a row's title opens a dialog with the title, the content and the reply.
        click(textView(feedback, "充值到账慢"));
        assertTrue(dialogTexts().containsAll(List.of("充值到账慢", "昨天晚上充值等了二十分钟才到账。",
                "您好，昨晚银行通道繁忙，已为您加急处理，给您带来不便敬请谅解。")));
    }

    /** A new feedback is stored, and the list reloads with it on top. */
    @Test
    public void addedFeedbackIsStoredAndListed() {
        OpinionFeedbackActivity feedback = launch(OpinionFeedbackActivity.class);
        RecyclerView list = feedback.findViewById(R.id.recycler_opinion_feedback);
        waitFor("three rows", () -> list.getAdapter().getItemCount() == 3);
        // The add button starts AddFeedbackActivity for a result; the test takes that intent from
        // the shadow and builds the add screen itself.
        click(feedback.findViewById(R.id.image_opinion_feedback_add));
        Intent started = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(AddFeedbackActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume with the captured intent, so the add screen gets
        // the extras the list passed.
        AddFeedbackActivity add = org.robolectric.Robolectric.buildActivity(AddFeedbackActivity.class, started).setup().get();

        ((EditText) add.findViewById(R.id.edit_opinion_feedback_add_title)).setText("开奖推送");
        ((EditText) add.findViewById(R.id.edit_opinion_feedback_add_content)).setText("希望开奖后能推送结果通知。");
        click(add.findViewById(R.id.layout_opinion_feedback_add_commit));
        waitFor("the add screen to close", add::isFinishing);
        // RESULT_OK is what the list needs below to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The new entry is appended after the three existing ones in the store's feedbacks array,
        // so index 3 is the one just sent.
        JsonObject stored = server.store().getAsJsonArray("feedbacks").get(3).getAsJsonObject();
        assertEquals("开奖推送", stored.get("title").getAsString());
        assertEquals("希望开奖后能推送结果通知。", stored.get("content").getAsString());
        assertEquals("10001", stored.get("userId").getAsString());

        // Robolectric does not deliver the result by itself; receiveResult hands RESULT_OK to the
        // list, which then reloads to four rows.
        shadowOf(feedback).receiveResult(started, Activity.RESULT_OK, null);
        waitFor("four rows", () -> list.getAdapter().getItemCount() == 4);
        // The new entry comes first, with today's date and the not-replied status.
        assertEquals("开奖推送|" + day(0) + "|未回复", rows(list).get(0));
    }

    /** Rules: both fields are needed; a title holds at most 25 and content at most 100 characters. */
    @Test
    public void anIncompleteFeedbackIsNotSentAndLongTextIsCut() {
        // The first submit has a title but no content, the second content but no title; neither
        // may reach the server or close the screen.
        AddFeedbackActivity add = launch(AddFeedbackActivity.class);
        EditText title = add.findViewById(R.id.edit_opinion_feedback_add_title);
        EditText content = add.findViewById(R.id.edit_opinion_feedback_add_content);
        title.setText("标题");
        click(add.findViewById(R.id.layout_opinion_feedback_add_commit));
        title.setText("");
        content.setText("内容");
        click(add.findViewById(R.id.layout_opinion_feedback_add_commit));
        // Idling gives any request time to happen, so the zero call count below means nothing was
        // sent.
        idleFor(200);
        assertEquals(0, server.calls("api/v2/user/addCustomerFeedback").size());
        assertEquals(false, add.isFinishing());

        // Setting 26 and 101 characters leaves 25 and 100, so the fields cut the text as it is
        // set, before any submit.
        title.setText("题".repeat(26));
        content.setText("内".repeat(101));
        assertEquals(25, title.getText().length());
        assertEquals(100, content.getText().length());
        click(add.findViewById(R.id.layout_opinion_feedback_add_commit));
        waitFor("the add screen to close", add::isFinishing);
        // The title sent is the cut one of 25 characters.
        assertEquals("题".repeat(25), server.calls("api/v2/user/addCustomerFeedback").get(0).str("title"));
    }

    /** Filters: status (replied / not replied / all) and the begin date ask again and show what matches. */
    @Test
    public void statusAndDateFiltersNarrowTheList() {
        // A not-replied entry (stauts "00") dated today at 00:01 makes four rows, and later lets a
        // begin date of today keep just this one.
        addRow("feedbacks", "{\"userId\":\"10001\",\"title\":\"今天的建议\",\"content\":\"c\",\"reply\":\"\",\"stauts\":\"00\",\"daysAgo\":0,\"time\":\"00:01\"}");
        OpinionFeedbackActivity feedback = launch(OpinionFeedbackActivity.class);
        RecyclerView list = feedback.findViewById(R.id.recycler_opinion_feedback);
        waitFor("four rows", () -> list.getAdapter().getItemCount() == 4);

        click(feedback.findViewById(R.id.text_opinion_feedback_type));
        // Each choice reopens the drop-down, picks a label and causes a new list request with the
        // matching stauts.
        pickFromPopup(feedback, "已回复");
        // Only one entry is replied.
        waitFor("the replied one", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("01", lastCall(LIST).str("stauts"));
        assertEquals("已回复", text(feedback, R.id.text_opinion_feedback_type).getText().toString());
        assertTrue(rows(list).get(0).startsWith("充值到账慢|"));

        click(feedback.findViewById(R.id.text_opinion_feedback_type));
        pickFromPopup(feedback, "未回复");
        // Two not replied: the original one and the one added above; the ignored entry counts as
        // neither.
        waitFor("the two not replied", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("00", lastCall(LIST).str("stauts"));

        click(feedback.findViewById(R.id.text_opinion_feedback_type));
        pickFromPopup(feedback, "全部");
        // "全部" brings back all four, the ignored one included.
        waitFor("all four", () -> list.getAdapter().getItemCount() == 4);

        // the begin date turned to today leaves today's feedback only
        Calendar today = Calendar.getInstance();
        click(feedback.findViewById(R.id.text_opinion_feedback_beginDate));
        // The picker's wheels are year, month and day, left to right; Calendar.MONTH is
        // zero-based, hence the plus one. "确定" is its submit text.
        pick("确定", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        waitFor("today's only", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(day(0), text(feedback, R.id.text_opinion_feedback_beginDate).getText().toString());
        // The picked date is sent as startTime and shown on the begin-date field.
        assertEquals(day(0), lastCall(LIST).str("startTime"));
        assertTrue(rows(list).get(0).startsWith("今天的建议|"));
    }

    /** Paging: a load at the end appends the next page; a pull replaces the list with the first. */
    @Test
    public void moreFeedbackLoadsAtTheEndAndAPullStartsAgain() {
        for (int i = 1; i <= 22; i++) {
            // 22 entries one day old, at 00:01 to 00:22, plus the three existing ones make 25; the
            // time is zero-padded to two digits.
            addRow("feedbacks", "{\"userId\":\"10001\",\"title\":\"反馈" + i + "\",\"content\":\"c\",\"reply\":\"\",\"stauts\":\"00\",\"daysAgo\":1,\"time\":\"00:" + String.format("%02d", i) + "\"}");
        }
        OpinionFeedbackActivity feedback = launch(OpinionFeedbackActivity.class);
        RecyclerView list = feedback.findViewById(R.id.recycler_opinion_feedback);
        // Pages hold 20 rows, so the first request fills 20 and scrolling to the end asks for page
        // 2 (current "2"), which appends the last five.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        scrollToEnd(list);
        waitFor("the second page appended", () -> list.getAdapter().getItemCount() == 25);
        assertEquals("2", lastCall(LIST).str("current"));
        // The oldest existing entry ends the list.
        assertTrue(rows(list).get(24).startsWith("页面显示异常|"));

        pullToRefresh(feedback.findViewById(R.id.srl_opinion_feedback));
        // Requiring a third call makes sure the pull's own request was made and answered before
        // the row count is read.
        waitFor("the first page again", () -> server.calls(LIST).size() == 3 && list.getAdapter().getItemCount() == 20);
        assertEquals("1", lastCall(LIST).str("current"));
        // Newest first: 反馈22 down to 反馈3 fill the 20 rows of page 1, leaving the rest for page 2.
        assertTrue(rows(list).get(0).startsWith("反馈22|"));
        assertTrue(rows(list).get(19).startsWith("反馈3|"));
    }
}
