/*
 * Opens the avatar picker from the personal tab and checks that saving with nothing picked sends
 * nothing. It also checks that only the last tapped avatar shows its ring. After saving, the
 * picked image's URL must reach both the stored user and the app settings, and it must come back
 * with the next login.
 */
package com.cp99.tz01.lottery.account;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.changeUserIcon.ChangeUserIconActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChangeUserIconTest extends AccountTestCase {

    @Test
    public void thePickedAvatarIsSavedAndKept() {
        signIn(DEMO, DEMO_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        openPersonalTab(main);
        tap(main, R.id.image_personal_login_avatar);
        ChangeUserIconActivity icons = next(main, ChangeUserIconActivity.class);
        RecyclerView list = icons.findViewById(R.id.recycler_change_user_icon);
        // The picker fills its list from the server, so all six avatars have to be laid out before
        // their frames can be tapped.
        waitFor("the avatars", () -> list.getChildCount() == 6);

        // nothing picked: nothing is sent
        tap(icons, R.id.btn_change_user_icon_save);
        idleFor(300);
        assertEquals(0, server.calls("api/v2/user/updateUserImg").size());

        click(list.getChildAt(1).findViewById(R.id.icon_frame));
        click(list.getChildAt(2).findViewById(R.id.icon_frame));
        // Picking is single choice: after taps on the second and the third avatar, only the third
        // one's orange ring is visible.
        for (int i = 0; i < 6; i++) {
            View ring = list.getChildAt(i).findViewById(R.id.circle_orange);
            assertEquals("ring " + i, i == 2, ring.getVisibility() == View.VISIBLE);
        }
        tap(icons, R.id.btn_change_user_icon_save);
        waitForFinish(icons);
        assertEquals("头像更换成功", ShadowToast.getTextOfLatestToast());
        JsonArray offered = server.store().getAsJsonArray("headImages");
        String picked = offered.get(2).getAsJsonObject().get("netUrl").getAsString();
        assertEquals(picked, storedUser(DEMO).get("imgUrl").getAsString());
        assertEquals(picked, AppSettings.ImgUrlPrefs.get(app));
        // the next login brings the same avatar back
        AppSettings.ImgUrlPrefs.save("", app);
        signIn(DEMO, DEMO_PASSWORD);
        assertEquals(picked, AppSettings.ImgUrlPrefs.get(app));
    }
}
