/*
 * Robolectric tests of the agent's sub-user management screens. They cover the direct sub-user
 * list and its type filter and search, drilling into a sub-agent's team and back by the level
 * trail, and a sub-user's details. They also cover changing a rebate, opening a sub-agent's team
 * report and adding a sub-user. Every test first signs in as an agent, then drives the views and
 * checks two things: the texts the screens show, and what the fake server recorded, either the
 * parameters of its calls or the JSON records in its store. Rows of the expandable list are read
 * as "|"-joined texts, so a row is found and checked by its user-code prefix. The action helper
 * expands a row and taps whichever child view is shown.
 */
package com.cp99.tz01.lottery.helpagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.ui.activity.agentCenter.agent.AgentCenterActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.angecyReport.AgencyReportActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.manage.AddUserActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.manage.AgentManageActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.manage.AgentManageContract2;
import com.cp99.tz01.lottery.util.Md5Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class AgentManageTest extends Screens {
    /**
     * Path of the sub-user list request. Tests read its last recorded parameters, or count its
     * calls to tell whether the screen asked the server again.
     */
    private static final String LIST = "api/v2/agent/subuser/list";

    @Before
    public void signInAgent() {
        // The demo account is made an agent before it is used to sign in, so the session that
        // follows belongs to an agent.
        makeDemoUserAnAgent();
        signIn("demo01", "abc12345");
        // the system parameter AGENT_LEVEL_SWITCH ("1"), as the home tab saves it
        AppSettings.SettingsPrefs.save(true, app);
    }

    /**
     * Launches the screen and returns it only after two loads have arrived: the three direct
     * sub-users and the presenter's maximum bonus group. This lets each test act on a fully loaded
     * screen.
     */
    private AgentManageActivity openManage() {
        AgentManageActivity manage = launch(AgentManageActivity.class);
        waitForGroups(manage, 3);
        AgentManageContract2.AgentManagePresenter presenter = presenterOf(manage);
        // The modify and add flows show a rebate range, so tests wait here until the presenter
        // holds its upper bound.
        waitFor("the bonus groups", () -> presenter.getMaxGroup() != null);
        return manage;
    }

    /**
     * The expandable list whose groups are the sub-users; a group's children hold that sub-user's
     * action buttons.
     */
    private static ExpandableListView groups(Activity manage) {
        return manage.findViewById(R.id.expand_agent_manage_lower);
    }

    private static void waitForGroups(Activity manage, int count) {
        // Waits for an exact group count rather than a non-empty list, so a reload that is still
        // showing the old rows does not satisfy it.
        waitFor(count + " sub-users", () -> groups(manage).getExpandableListAdapter().getGroupCount() == count);
    }

    /** The user codes of the listed sub-users. */
    private static List<String> codes(Activity manage) {
        // Each group view is built fresh from the adapter, and its texts are joined by "|". An
        // example is "agent_zhang|代理|4.0%(1880)|532.5|…", with the user code as the first field.
        List<String> out = new ArrayList<>();
        ExpandableListView list = groups(manage);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            View row = list.getExpandableListAdapter().getGroupView(i, false, null, list);
            out.add(String.join("|", allTexts(row)));
        }
        return out;
    }

    /** Opens the row of this sub-user and taps one of its actions. */
    private static void action(Activity manage, String code, int actionId) {
        ExpandableListView list = groups(manage);
        List<String> rows = codes(manage);
        // Stops at the first row whose text starts with the code plus "|". The separator keeps
        // "member_li01" from matching a longer code with the same start. If no row matches,
        // rows.get throws and the test fails.
        int group = 0;
        while (!rows.get(group).startsWith(code + "|")) group++;
        // Clicks only a collapsed row, because a click on an expanded group would toggle it shut
        // again.
        if (!list.isGroupExpanded(group)) clickItem(list, code);
        // Scans the child views on screen and taps the first one with this id that is shown, since
        // several rows can carry views with the same id.
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(actionId);
            if (found != null && found.isShown()) {
                click(found);
                return;
            }
        }
        // Reached when no shown view with that id exists under any visible row.
        fail("no action under " + code);
    }

    /**
     * Finds a sub-user in the fake server's stored "agentSubusers" array by user code, giving what
     * the server saved rather than what the screen shows. It returns null when the code is absent.
     */
    private JsonObject subuser(String code) {
        for (JsonElement e : server.store().getAsJsonArray("agentSubusers")) {
            if (code.equals(e.getAsJsonObject().get("userCode").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The agent's direct sub-users with type, rebate, balance and team size; type filter and search. */
    @Test
    public void subUsersAreListedFilteredAndSearched() {
        // Enters through the agent centre to check that its "manage" entry leads to the management
        // screen.
        AgentCenterActivity centre = launch(AgentCenterActivity.class);
        click(centre.findViewById(R.id.layout_agent_center_manage));
        Activity manage = next(centre);
        assertEquals(AgentManageActivity.class, manage.getClass());
        waitForGroups(manage, 3);
        List<String> rows = codes(manage);
        // Row layout: code, type, rebate with the bonus group in brackets, balance. The message
        // argument prints the row when the prefix does not match.
        assertTrue(rows.get(0), rows.get(0).startsWith("agent_zhang|代理|4.0%(1880)|532.5"));
        // The team size of agent_zhang, 2, appears as a whole field between separators.
        assertTrue(rows.get(0).contains("|2|"));
        assertTrue(rows.get(1).startsWith("member_li01|会员|2.5%(1850)|"));
        assertTrue(rows.get(2).startsWith("member_wang2|会员|0.0%(1800)|"));

        // Picking "代理" in the type popup sends userType "10" and leaves one row; picking "会员"
        // below sends "00" and leaves two.
        click(manage.findViewById(R.id.text_agent_manage_userType));
        pickFromPopup(manage, "代理");
        waitForGroups(manage, 1);
        assertEquals("10", lastCall(LIST).str("userType"));
        assertEquals("代理", text(manage, R.id.text_agent_manage_userType).getText().toString());

        click(manage.findViewById(R.id.text_agent_manage_userType));
        pickFromPopup(manage, "会员");
        waitForGroups(manage, 2);
        assertEquals("00", lastCall(LIST).str("userType"));

        // the search looks through the whole team
        EditText search = manage.findViewById(R.id.edit_agent_manage_search);
        // member_zhao3 is not a direct sub-user (he appears under agent_zhang in the next test),
        // so finding him shows the search covers the whole team.
        search.setText("zhao");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs pending main-looper work so the search request is issued before waiting on its
        // result.
        idle();
        waitFor("the search", () -> codes(manage).size() == 1 && codes(manage).get(0).startsWith("member_zhao3|"));
        assertEquals("zhao", lastCall(LIST).str("userCode"));
    }

    /** "Next" shows an agent's own sub-users; the level trail leads back up. */
    @Test
    public void nextLevelDrillsDownAndTheTrailLeadsBack() {
        AgentManageActivity manage = openManage();
        // "Next" on a sub-agent reloads the list with that agent's id, 20001, as the userId
        // parameter.
        action(manage, "agent_zhang", R.id.layout_agent_manage_child_next);
        waitFor("agent_zhang's team", () -> codes(manage).size() == 2);
        assertTrue(codes(manage).get(0).startsWith("member_zhao3|"));
        assertTrue(codes(manage).get(1).startsWith("member_sun04|"));
        assertEquals("20001", lastCall(LIST).str("userId"));
        // The level trail gains one entry per drill-down: the top level, then agent_zhang.
        RecyclerView trail = manage.findViewById(R.id.recycler_agent_manage_level);
        assertEquals(2, trail.getAdapter().getItemCount());
        assertTrue(rows(trail).get(1).contains("agent_zhang"));

        // modifying a rebate below the first level is refused
        action(manage, "member_zhao3", R.id.layout_agent_manage_child_modify);
        // Below the first level, the modify action answers with this toast.
        assertEquals("暂不允许修改下级会员的返点", ShadowToast.getTextOfLatestToast());

        // Tapping the first trail entry reloads the top level's three rows and trims the trail
        // back to one entry.
        click(trail.findViewHolderForAdapterPosition(0).itemView);
        waitForGroups(manage, 3);
        assertEquals(1, trail.getAdapter().getItemCount());

        // members have no "next" level
        int asked = server.calls(LIST).size();
        // The call count is taken first; after 100 ms of idling it must be unchanged, and the
        // trail must still hold one entry. Together these show that "next" on a member neither
        // queries the server nor adds a level.
        action(manage, "member_li01", R.id.layout_agent_manage_child_next);
        idleFor(100);
        assertEquals(asked, server.calls(LIST).size());
        assertEquals(1, trail.getAdapter().getItemCount());
    }

    /** A sub-user's details. */
    @Test
    public void detailShowsTheSubUsersAccount() {
        AgentManageActivity manage = openManage();
        // Nothing is expanded yet, so the first child of the list is agent_zhang's group row,
        // which carries the detail button.
        View row = groups(manage).getChildAt(0);
        click(row.findViewById(R.id.text_agent_manage_parent_detail));
        List<String> shown = texts(manage.getWindow().getDecorView());
        // Expected texts: code, type, rebate, bonus group in full-width brackets, balance 532.5元,
        // two further amounts, team size 2 and "0天".
        assertTrue(shown.toString(), shown.containsAll(List.of("agent_zhang", "代理", "4.0%", "（1880）", "532.5元", "2000.0元", "800.0元", "2", "0天")));
    }

    /** The rebate of a direct sub-user is changed with the seek bar; the list shows it. */
    @Test
    public void modifyChangesASubUsersBonusGroup() {
        AgentManageActivity manage = openManage();
        action(manage, "member_li01", R.id.layout_agent_manage_child_modify);
        // The modify panel opens on the sub-user's current rebate, 2.5%（1850）.
        assertTrue(texts(manage.getWindow().getDecorView()).contains("2.5%（1850）"));
        SeekBar bar = manage.findViewById(R.id.seekBar_agent_modify);
        // The expected texts fit one seek-bar step per 0.1% and per 2 of bonus group from 1800.
        // Progress 25 gives 2.5% and 1850, 40 gives 4.0% and 1880, and the maximum 50 gives 5.0%
        // and 1900.
        assertEquals(50, bar.getMax());
        assertEquals(25, bar.getProgress());
        bar.setProgress(40);
        idle();
        assertTrue(texts(manage.getWindow().getDecorView()).contains("4.0%（1880）"));
        click(manage.findViewById(R.id.btn_manage_modify_confirm));
        // Opening made the first list call, so a second call means confirming reloaded the list.
        waitFor("the list reloaded", () -> server.calls(LIST).size() == 2);
        // Checks the request fields sent to the update endpoint, then the record the fake server
        // stored.
        assertEquals("member_li01", server.calls("api/v2/agent/updateSubuser").get(0).str("userCode"));
        assertEquals("1880", server.calls("api/v2/agent/updateSubuser").get(0).str("bonusGroupName"));
        assertEquals(1880, subuser("member_li01").get("bonusGroupName").getAsInt());
        // member_li01 keeps the second place and now shows the new rebate.
        waitFor("the new rebate", () -> codes(manage).get(1).startsWith("member_li01|会员|4.0%(1880)|"));
    }

    /** A sub-agent's "report" opens the team report for that user. */
    @Test
    public void reportOpensTheTeamReportOfThatUser() {
        AgentManageActivity manage = openManage();
        action(manage, "agent_zhang", R.id.layout_agent_manage_child_report);
        // The report action starts the team report directly. The "id" extra carries the user id
        // and "value" carries the user code, the same pair the team report test passes in by hand.
        Intent intent = shadowOf(manage).getNextStartedActivity();
        assertEquals(AgencyReportActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("20001", intent.getStringExtra("id"));
        assertEquals("agent_zhang", intent.getStringExtra("value"));
    }

    /** A new sub-user is stored under the agent (md5 password, chosen group) and listed. */
    @Test
    public void addSubUserStoresItAndTheListShowsIt() {
        AgentManageActivity manage = openManage();
        click(manage.findViewById(R.id.text_agent_manage_add));
        // Started for a result. The same intent builds the add screen, so it receives whatever
        // extras the management screen set.
        Intent started = shadowOf(manage).getNextStartedActivityForResult().intent;
        AddUserActivity add = Robolectric.buildActivity(AddUserActivity.class, started).setup().get();
        // The maximum bonus group, 1900, comes from the server. The rebate starts at the top of
        // the range, 5.0%（1900）.
        waitFor("the bonus range", () -> "1900".equals(text(add, R.id.text_manage_add_max_bonus_group_name).getText().toString()));
        assertEquals("5.0%（1900）", text(add, R.id.text_manage_add_rebate).getText().toString());

        ((EditText) add.findViewById(R.id.edit_manage_add_username)).setText("newagent01");
        ((EditText) add.findViewById(R.id.edit_manage_add_password)).setText("pass1234");
        // Choosing the agent type is expected to store userType "10", the same code the type
        // filter sends for "代理".
        click(add.findViewById(R.id.rb_manage_add_type_agent));
        ((SeekBar) add.findViewById(R.id.seekBar_agent_manage_add)).setProgress(30);
        // Seek-bar progress 30 yields 3.0% and 1800 + 30 × 2 = 1860.
        idle();
        assertEquals("3.0%（1860）", text(add, R.id.text_manage_add_rebate).getText().toString());
        click(add.findViewById(R.id.btn_manage_add_create));
        waitFor("the add screen to close", add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject stored = subuser("newagent01");
        // 10001 is the signed-in agent's own id, the same id the personal report sends.
        assertEquals("10001", stored.get("parentId").getAsString());
        assertEquals("10", stored.get("userType").getAsString());
        assertEquals(1860, stored.get("bonusGroupName").getAsInt());
        // The server holds the md5 of the typed password, not the password itself.
        assertEquals(Md5Util.md5("pass1234"), stored.get("password").getAsString());

        // Robolectric does not deliver the result to the management screen on its own, so the test
        // hands it back. The screen then reloads and lists four sub-users.
        shadowOf(manage).receiveResult(started, Activity.RESULT_OK, null);
        waitForGroups(manage, 4);
        assertTrue(String.join(",", codes(manage)).contains("newagent01|代理|3.0%(1860)"));
    }

    /** Rules: a name of 6-14 and a password of 6+ characters; a taken name answers the server's error and the screen stays. */
    @Test
    public void addSubUserChecksItsInputAndATakenName() {
        // Launched without extras, so only the add screen's own loading of the bonus range
        // happens.
        AddUserActivity add = launch(AddUserActivity.class);
        waitFor("the bonus range", () -> "1900".equals(text(add, R.id.text_manage_add_max_bonus_group_name).getText().toString()));
        EditText name = add.findViewById(R.id.edit_manage_add_username);
        EditText password = add.findViewById(R.id.edit_manage_add_password);
        ((RadioButton) add.findViewById(R.id.rb_manage_add_type_member)).setChecked(true);
        // "short" has 5 characters, one fewer than the 6-character minimum for names.
        name.setText("short");
        password.setText("pass1234");
        click(add.findViewById(R.id.btn_manage_add_create));
        // The 15-character text is cut to 14, which shows a length limit on the field itself.
        name.setText("a_name_too_long");
        assertEquals("a_name_too_lon", name.getText().toString()); // the field holds 14 at most
        name.setText("member01");
        // A 5-character password is below the minimum of 6.
        password.setText("12345");
        click(add.findViewById(R.id.btn_manage_add_create));
        // After 200 ms of idling, neither refused attempt may have reached the add endpoint.
        idleFor(200);
        assertEquals(0, server.calls("api/v2/agent/addSubuser").size());

        // The name and password pass the local checks, but the name belongs to an existing
        // sub-user, so the refusal comes from the server.
        name.setText("member_li01");
        password.setText("123456");
        click(add.findViewById(R.id.btn_manage_add_create));
        waitFor("the refusal", () -> "用户名已存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(false, add.isFinishing());
        // The store still holds its five seeded sub-users: three direct and two under agent_zhang.
        assertEquals(5, server.store().getAsJsonArray("agentSubusers").size());
    }
}
