package com.cp99.tz01.lottery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cp99.tz01.lottery.support.AppTestCase;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Helpers of the home tab's tests: the home screen as the app opens it, its dialogs and what it starts. */
public abstract class HomeTestCase extends AppTestCase {

    /** Opens the main screen on the home tab and waits until the home content has come. */
    protected MainActivity openHome() {
        // This waits only for the home content. Tests that depend on later requests, such as the
        // configuration or the version check, still wait for those themselves.
        MainActivity main = launch(MainActivity.class);
        waitForText(main, "热门彩种");
        return main;
    }

    /** Adds a trial ("09") account to the stand-in's users and signs it in. */
    protected void signInTrialUser() {
        // A deep copy, so the first user stays untouched. The trial user keeps every field of the
        // first user except these three.
        JsonObject trial = server.store().getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        trial.addProperty("userId", "10009");
        trial.addProperty("userCode", "guest09");
        trial.addProperty("userType", "09");
        server.store().getAsJsonArray("users").add(trial);
        signIn("guest09", "abc12345");
    }

    /** The value of a key of the stand-in's system configuration. */
    protected void setConfig(String key, String value) {
        // Only existing keys are changed. An unknown key fails the test instead of being added, so
        // a misspelt key cannot pass unnoticed.
        for (com.google.gson.JsonElement e : server.store().getAsJsonArray("systemConfig")) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) {
                e.getAsJsonObject().addProperty("value", value);
                return;
            }
        }
        fail("no config key " + key);
    }

    /** The dialog shown last, which must still be showing. */
    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // A dialog that has already been dismissed fails here, even though it is still the latest
        // one.
        if (!dialog.isShowing()) fail("the last dialog is not showing");
        return dialog;
    }

    /** Waits for a showing dialog with this text (other dialogs, such as loading ones, may come after it). */
    protected static Dialog dialogWith(String text) {
        // A one-element array, because the lambda can capture only effectively final locals.
        Dialog[] found = new Dialog[1];
        waitFor("a dialog with \"" + text + "\"", () -> {
            // The first showing dialog with a matching text wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && dialogTexts(d).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Whether a showing dialog has this text. */
    protected static boolean anyDialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && dialogTexts(d).contains(text)) return true;
        }
        return false;
    }

    protected static List<String> dialogTexts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** Clicks the dialog's shown view with this text. */
    protected static void clickInDialog(Dialog dialog, String text) {
        TextView view = findText(dialog.getWindow().getDecorView(), text);
        // The failure lists the dialog's texts, to show what was there instead.
        if (view == null) fail("no \"" + text + "\" in the dialog: " + dialogTexts(dialog));
        click(view);
    }

    static TextView findText(View root, String text) {
        // A hidden view and everything under it are skipped, so a hidden button with the same text
        // never matches. The match is exact after trimming, and the search is depth first.
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView t = findText(group.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The activity the given one started last (without starting it), which must be of this type. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent from the queue. Each start can be checked only
        // once; the next call sees the following start, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
