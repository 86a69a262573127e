/*
 * Drives the personal-info screen against the test server's user records. It covers the real-name
 * row with its change screen, and the login-password change screen. Each test signs the demo user
 * in, launches the info screen and taps a row to reach the next activity. It then checks the
 * toast, the server's stored user and, where relevant, what the app keeps in its settings.
 */
package com.cp99.tz01.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.ui.activity.personalCenter.loginPassword.LoginPwdModifyActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.personalInfo.PersonalInfoActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.realName.ModifyRealNameActivity;
import com.cp99.tz01.lottery.util.Md5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PersonalInfoTest extends AccountTestCase {

    @Test
    public void theRealNameRowShowsOnlyWithANameAndAChangeIsSentForReview() {
        signIn(DEMO, DEMO_PASSWORD);
        PersonalInfoActivity info = launch(PersonalInfoActivity.class);
        // With no real name stored for the demo user, the real-name row is hidden and the
        // fund-password status reads as not set.
        assertFalse(shown(info, R.id.layout_setting_fund_realname));
        assertEquals("未设置", ((TextView) info.findViewById(R.id.text_setting_fund_password_status)).getText().toString());
        info.finish();

        // The name is written into the server's user record, so the app sees it only after a fresh
        // sign-in and a newly launched info screen; the first screen is finished for that reason.
        storedUser(DEMO).addProperty("realName", "张小三");
        signIn(DEMO, DEMO_PASSWORD);
        info = launch(PersonalInfoActivity.class);
        assertTrue(shown(info, R.id.layout_setting_fund_realname));
        tap(info, R.id.layout_setting_fund_realname);
        ModifyRealNameActivity realName = next(info, ModifyRealNameActivity.class);
        // The old name is masked: the three-character name shows as two asterisks and its last
        // character.
        assertEquals("**三", ((TextView) realName.findViewById(R.id.text_modify_realname_oldname)).getText().toString());

        // only Chinese characters stay in the box
        type(realName, R.id.edit_modify_realname_newname, "Wang王 5五");
        assertEquals("王五", ((EditText) realName.findViewById(R.id.edit_modify_realname_newname)).getText().toString());
        tap(realName, R.id.btn_modify_realname_sure);
        waitForFinish(realName);
        // Submitting closes the change screen and reports that the change awaits review.
        assertEquals("姓名修改已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // The server record holds the new name right after submission.
        assertEquals("王五", storedUser(DEMO).get("realName").getAsString());
        // the name kept on the phone stays until the review is done
        assertEquals("张小三", AppSettings.RealNamePrefs.get(app));
    }

    @Test
    public void theLoginPasswordChangesOnlyWithTheOldOneAndTwoEqualNewOnes() {
        signIn(DEMO, DEMO_PASSWORD);
        PersonalInfoActivity info = launch(PersonalInfoActivity.class);
        tap(info, R.id.layout_setting_login_password);
        LoginPwdModifyActivity modify = next(info, LoginPwdModifyActivity.class);

        // a new password under 6 characters is not sent
        type(modify, R.id.edit_login_pwd_modify_odd, DEMO_PASSWORD);
        type(modify, R.id.edit_login_pwd_modify_new, "new12");
        type(modify, R.id.edit_login_pwd_modify_again, "new12");
        // This tap is refused for the five-character new password; only the new field is then
        // fixed, so the second tap fails on the mismatch with the still-short repeat, which is the
        // latest toast.
        tap(modify, R.id.btn_login_pwd_modify_confirm);
        type(modify, R.id.edit_login_pwd_modify_new, "new12345");
        tap(modify, R.id.btn_login_pwd_modify_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Neither refusal produced a modify-password request.
        assertEquals(0, server.calls("api/v2/user/modifyPassword").size());

        // Both new fields now match, but the old password is wrong, so the request goes out and
        // the server's refusal comes back as a toast while the screen stays open.
        type(modify, R.id.edit_login_pwd_modify_odd, "not-the-old-one");
        type(modify, R.id.edit_login_pwd_modify_again, "new12345");
        tap(modify, R.id.btn_login_pwd_modify_confirm);
        waitForToast("原密码错误");
        assertFalse(modify.isFinishing());

        type(modify, R.id.edit_login_pwd_modify_odd, DEMO_PASSWORD);
        tap(modify, R.id.btn_login_pwd_modify_confirm);
        waitForFinish(modify);
        assertEquals("登录密码修改成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the MD5 of the new password, and a sign-in with it returns the demo
        // user's id.
        assertEquals(Md5Util.md5("new12345"), storedUser(DEMO).get("passwordMd5").getAsString());
        assertEquals("10001", signIn(DEMO, "new12345").getUserId());
    }
}
