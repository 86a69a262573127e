/*
 * Tests the agent's invitation code screens: the list, the add/edit editor and the detail dialog
 * with its delete. The @Before signs the demo user in as an agent, and openList launches the list
 * and waits for the two starting codes and the presenter's bonus range. Taps on the list start
 * AddExtensionActivity for a result; startedEditor builds that editor from the captured intent and
 * keeps the intent in editorIntent, so a test can hand RESULT_OK back to the list and watch it
 * reload. Assertions check both what is shown and the records kept under "agentExpands" in the
 * server's store.
 */
package com.cp99.tz01.lottery.helpagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.ui.activity.agentCenter.agent.AgentCenterActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.extension.AddExtensionActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.extension.AgentExtensionActivity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.extension.AgentExtensionContract;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AgentExtensionTest extends Screens {
    /**
     * Counting calls to this path shows whether the list reloaded: opening it makes one call, each
     * reload one more.
     */
    private static final String LIST = "api/v2/user/queryUserExpandList";

    @Before
    public void signInAgent() {
        makeDemoUserAnAgent();
        signIn("demo01", "abc12345");
    }

    /**
     * Linear search of the stored codes by expandCode; null when no record matches, which the
     * delete test relies on.
     */
    private JsonObject expand(String code) {
        for (JsonElement e : server.store().getAsJsonArray("agentExpands")) {
            if (code.equals(e.getAsJsonObject().get("expandCode").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Waiting for getMaxBonus as well as the rows means the editor opened next can already show
     * the bonus range, which the add test reads as "1900".
     */
    private AgentExtensionActivity openList() {
        AgentExtensionActivity list = launch(AgentExtensionActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_agent_extension);
        waitFor("the codes", () -> rows.getAdapter().getItemCount() == 2);
        AgentExtensionContract.AgentExtensionPresenter presenter = presenterOf(list);
        waitFor("the bonus range", () -> presenter.getMaxBonus() != null);
        return list;
    }

    /**
     * Set by startedEditor. Robolectric's receiveResult looks up the request code by this intent,
     * so the very intent the list started must be handed back.
     */
    private Intent editorIntent;

    /** Opens the add/edit screen the list started last. */
    private AddExtensionActivity startedEditor(Activity list) {
        // This call takes the entry off Robolectric's queue of started activities, so each call
        // yields the next one started.
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        editorIntent = started;
        assertEquals(AddExtensionActivity.class.getName(), started.getComponent().getClassName());
        // Building with the captured intent hands the editor the same extras the list passed,
        // which decide between add and edit mode.
        return Robolectric.buildActivity(AddExtensionActivity.class, started).setup().get();
    }

    /**
     * Finds a view inside the row currently bound at this adapter position, such as its modify or
     * detail card.
     */
    private static View rowAction(RecyclerView rows, int position, int id) {
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The agent's invitation codes with type, rebate and status. */
    @Test
    public void invitationCodesAreListed() {
        AgentCenterActivity centre = launch(AgentCenterActivity.class);
        click(centre.findViewById(R.id.layout_agent_center_extension));
        Activity list = next(centre);
        assertEquals(AgentExtensionActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.recycler_agent_extension);
        waitFor("the codes", () -> rows.getAdapter().getItemCount() == 2);
        List<String> shown = rows(rows);
        // Each row reads as code, type, rebate percent with bonus group in brackets, then status;
        // only prefixes are compared.
        assertTrue(shown.toString(), shown.get(0).startsWith("DEMO8888|会员|2.5%(1850)|启用"));
        assertTrue(shown.get(1).startsWith("AGENT666|代理|4.0%(1880)|停用"));
    }

    /** A new code (random, agent type, chosen rebate) is stored, its link shown and copied, and the list shows it. */
    @Test
    public void newInvitationCodeIsStoredAndItsLinkCopied() {
        AgentExtensionActivity list = openList();
        click(list.findViewById(R.id.text_agent_extension_add));
        AddExtensionActivity add = startedEditor(list);
        assertEquals("1900", ((TextView) add.findViewById(R.id.text_extension_add_max_bonus_group_name)).getText().toString());

        click(add.findViewById(R.id.text_extension_add_invitation_code));
        EditText code = add.findViewById(R.id.edit_extension_add_invitation_code);
        // Tapping the code label fills the field with a generated code of 8 characters.
        waitFor("a random code", () -> code.getText().length() == 8);
        String chosen = code.getText().toString();
        click(add.findViewById(R.id.rb_extension_add_type_agent));
        ((SeekBar) add.findViewById(R.id.seekBar_agent_extension_add)).setProgress(20);
        idle();
        // The editor writes the bonus group in full-width brackets, unlike the ASCII brackets of
        // the list rows.
        assertEquals("2.0%（1840）", ((TextView) add.findViewById(R.id.text_extension_add_rebate)).getText().toString());
        click(add.findViewById(R.id.btn_extension_add_create));

        String link = "http://m.lottery.local/register?expandCode=" + chosen;
        // The link is built from the chosen code, so the dialog only matches once the server has
        // accepted this code.
        waitFor("the link dialog", () -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains(link));
        JsonObject stored = expand(chosen);
        // The agent radio is stored as type "10", and a new code starts enabled as status "1".
        assertEquals("10", stored.get("type").getAsString());
        assertEquals("1", stored.get("status").getAsString());
        assertEquals(1840, stored.get("bonusGroupName").getAsInt());

        View copy = ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_add_extension_copy);
        // Copying puts the link on the clipboard and also closes the editor with RESULT_OK, as the
        // next assertions check.
        click(copy);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Handing the result back makes the list reload, after which the new code is the third
        // row.
        shadowOf(list).receiveResult(editorIntent, Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.recycler_agent_extension);
        waitFor("three codes", () -> rows.getAdapter().getItemCount() == 3);
    }

    /** Rules: a code of fewer than 5 characters is not sent; a code in use answers the server's error. */
    @Test
    public void shortOrTakenCodesAreRefused() {
        AgentExtensionActivity list = openList();
        click(list.findViewById(R.id.text_agent_extension_add));
        AddExtensionActivity add = startedEditor(list);
        EditText code = add.findViewById(R.id.edit_extension_add_invitation_code);
        ((RadioButton) add.findViewById(R.id.rb_extension_add_type_member)).setChecked(true);
        // Four characters, one fewer than the minimum of five.
        code.setText("AB12");
        click(add.findViewById(R.id.btn_extension_add_create));
        // Gives any request time to go out; zero calls to addExpand shows the short code was
        // refused before sending.
        idleFor(200);
        assertEquals(0, server.calls("api/v2/user/addExpand").size());

        // DEMO8888 is already in the store, so the server answers with an error that appears as a
        // toast.
        code.setText("DEMO8888");
        click(add.findViewById(R.id.btn_extension_add_create));
        // String.valueOf turns a missing toast into "null", so the comparison cannot throw while
        // waiting.
        waitFor("the refusal", () -> "邀请码已被使用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(false, add.isFinishing());
        // The refused codes left the store at its starting two records.
        assertEquals(2, server.store().getAsJsonArray("agentExpands").size());
    }

    /** A code's status and rebate are changed; the list reloads. */
    @Test
    public void invitationCodeIsModified() {
        AgentExtensionActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recycler_agent_extension);
        // Row 1 is AGENT666, the disabled agent code at 4.0%.
        click(rowAction(rows, 1, R.id.card_extension_item_modify));
        AddExtensionActivity edit = startedEditor(list);
        assertEquals("修改邀请码", ((TextView) edit.findViewById(R.id.text_add_extension_title)).getText().toString());
        assertTrue(texts(edit.getWindow().getDecorView()).contains("AGENT666"));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_extension_add_type_agent)).isChecked());
        SwitchButton status = edit.findViewById(R.id.btn_extension_add_status_switch);
        assertEquals(false, status.isChecked());
        // Progress 40 matches the stored 4.0%(1880).
        assertEquals(40, ((SeekBar) edit.findViewById(R.id.seekBar_agent_extension_add)).getProgress());

        status.setChecked(true);
        ((SeekBar) edit.findViewById(R.id.seekBar_agent_extension_add)).setProgress(50);
        idle();
        click(edit.findViewById(R.id.btn_extension_add_create));
        waitFor("the editor to close", edit::isFinishing);
        JsonObject stored = expand("AGENT666");
        assertEquals("1", stored.get("status").getAsString());
        assertEquals(1900, stored.get("bonusGroupName").getAsInt());
        // E0002 is AGENT666's id, sent as expandId to the modify call.
        assertEquals("E0002", server.calls("api/v2/user/modifyExpand").get(0).str("expandId"));

        shadowOf(list).receiveResult(editorIntent, Activity.RESULT_OK, null);
        // Two list calls: the one from opening plus the reload after the result.
        waitFor("the list reloaded", () -> server.calls(LIST).size() == 2);
        waitFor("the new status", () -> rows(rows).get(1).startsWith("AGENT666|代理|5.0%(1900)|启用"));
    }

    /** The detail dialog shows the code and deletes it; the list reloads without it. */
    @Test
    public void invitationCodeIsDeletedFromItsDetail() {
        AgentExtensionActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recycler_agent_extension);
        // Row 0 is DEMO8888, whose detail shows its rebate as "返点：2.5%(1850)".
        click(rowAction(rows, 0, R.id.card_extension_item_detail));
        List<String> detail = dialogTexts();
        assertTrue(detail.toString(), detail.contains("DEMO8888"));
        assertTrue(String.join("\n", detail).contains("返点：2.5%(1850)"));
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        // Deleting reloads the list, leaving only AGENT666.
        waitFor("the list reloaded", () -> rows.getAdapter().getItemCount() == 1);
        // E0001 is DEMO8888's id, the one the delete call must carry.
        assertEquals("E0001", server.calls("api/v2/user/deleteExpand").get(0).str("expandId"));
        assertNull(expand("DEMO8888"));
        assertTrue(rows(rows).get(0).startsWith("AGENT666|"));
    }
}
