/*
 * Tests the four-digit fund password from two entry points. From personal info it is set with a
 * matching second entry, and the OK result is handed back so the row reads as set. The row then
 * leads to the change screen, which rejects a wrong old password with a toast from the server.
 * From the personal tab, cashing out without a fund password shows a dialog whose set button opens
 * the same set screen. Once the password is set, cash-out opens at once.
 */
package com.cp99.tz01.lottery.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.ui.activity.MainActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.fundPassword.FundPasswordActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.fundPassword.FundPwdModifyActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.personalInfo.PersonalInfoActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash.CashActivity;
import com.cp99.tz01.lottery.util.Md5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FundPasswordTest extends AccountTestCase {

    @Test
    public void theFundPasswordIsSetThenChangedWithTheOldOne() {
        signIn(DEMO, DEMO_PASSWORD);
        PersonalInfoActivity info = launch(PersonalInfoActivity.class);
        tap(info, R.id.layout_setting_fund_password);
        Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
        FundPasswordActivity set = next(info, FundPasswordActivity.class);

        // typeDigits writes into each grid's hidden digits field. A mismatch between the two grids
        // is reported by a toast straight after the tap, with no waiting.
        typeDigits(set, R.id.gpv_fund_password, "1234");
        typeDigits(set, R.id.gpv_fund_password_again, "1243");
        tap(set, R.id.btn_fund_password_confirm);
        assertEquals("两次输入的资金密码不一致", ShadowToast.getTextOfLatestToast());
        typeDigits(set, R.id.gpv_fund_password_again, "1234");
        tap(set, R.id.btn_fund_password_confirm);
        waitForFinish(set);
        assertEquals("资金密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // The store keeps the MD5 of the digits, and the app settings record that a pay password
        // now exists.
        assertEquals(Md5Util.md5("1234"), storedUser(DEMO).get("payPassword").getAsString());
        assertTrue(AppSettings.PayPwdFlagPrefs.get(app));
        // The result is delivered by hand, since Robolectric does not return it on its own. The
        // status text is updated from this result.
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("已设置", ((TextView) info.findViewById(R.id.text_setting_fund_password_status)).getText().toString());

        // once set, the row leads to the change screen
        tap(info, R.id.layout_setting_fund_password);
        FundPwdModifyActivity modify = next(info, FundPwdModifyActivity.class);
        typeDigits(modify, R.id.gpv_fund_pwd_modify_old, "9999");
        typeDigits(modify, R.id.gpv_fund_pwd_modify_new, "5678");
        typeDigits(modify, R.id.gpv_fund_pwd_modify_again, "5678");
        tap(modify, R.id.btn_fund_pwd_modify_confirm);
        // A wrong old password is known only once the server answers, so the test waits for the
        // toast instead of reading it at once. The screen stays open for another try.
        waitForToast("原资金密码错误");
        assertFalse(modify.isFinishing());
        typeDigits(modify, R.id.gpv_fund_pwd_modify_old, "1234");
        tap(modify, R.id.btn_fund_pwd_modify_confirm);
        waitForFinish(modify);
        assertEquals("资金密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Util.md5("5678"), storedUser(DEMO).get("payPassword").getAsString());
    }

    @Test
    public void cashingOutWithoutAFundPasswordAsksToSetOneFirst() {
        signIn(DEMO, DEMO_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        openPersonalTab(main);
        tap(main, R.id.layout_personal_cash);
        // With no fund password, the cash entry shows a dialog instead of starting a screen.
        // dialogView finds the dialog's set button among the shown dialogs.
        android.view.View setButton = dialogView(R.id.btn_dialog_fund_password_set);
        assertTrue(setButton != null);
        click(setButton);
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        FundPasswordActivity set = next(main, FundPasswordActivity.class);
        typeDigits(set, R.id.gpv_fund_password, "2468");
        typeDigits(set, R.id.gpv_fund_password_again, "2468");
        tap(set, R.id.btn_fund_password_confirm);
        waitForFinish(set);
        // set: the cash-out screen opens, and next time it opens at once
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        idle();
        assertEquals(CashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, R.id.layout_personal_cash);
        assertEquals(CashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
