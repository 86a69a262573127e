/*
 * Shows the account-settings menu and sends each row tap to the matching screen. Two stored
 * preferences drive its state. The fund-password flag sets the status label once in onCreate and
 * chooses which fund-password screen a tap opens. The stored real name decides on every resume
 * whether the real-name row is shown. First-time fund-password setup is started for a result with
 * request code 1, and onActivityResult updates the label when that screen returns RESULT_OK.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.personalInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.ui.activity.personalCenter.fundPassword.FundPasswordActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.fundPassword.FundPwdModifyActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.loginPassword.LoginPwdModifyActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.myBankCard.MyBankCardActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.realName.ModifyRealNameActivity;

public class PersonalInfoActivity extends BaseActivity {


    @BindView(R.id.layout_setting_fund_realname)
    RelativeLayout realNameLayout;

    @BindView(R.id.text_setting_fund_password_status)
    TextView fundPwdStatusText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        refreshFundPwdStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once, so the row appears once a real name has been
        // saved elsewhere; an empty or null name hides it.
        String realName = AppSettings.RealNamePrefs.get(this);
        if (!TextUtils.isEmpty(realName)) {
            ViewUtils.setVisibleOrGone(realNameLayout, true);
        } else {
            ViewUtils.setVisibleOrGone(realNameLayout, false);
        }
    }

    /**
     * Called only from onCreate, so the label reflects the flag as it stood when the screen was
     * built; later changes reach it only through onActivityResult.
     */
    private void refreshFundPwdStatus() {
        boolean setPwd = AppSettings.PayPwdFlagPrefs.get(this);
        if (!setPwd) {
            fundPwdStatusText.setText(R.string.doesnot_set);
        } else {
            fundPwdStatusText.setText(R.string.has_set);
        }
    }


    @OnClick({R.id.back_personal_info, R.id.layout_setting_bank_card, R.id.layout_setting_login_password,
            R.id.layout_setting_fund_password, R.id.layout_setting_fund_realname}) void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_personal_info:
                finish();
                break;
            case R.id.layout_setting_bank_card:
                openActivity(MyBankCardActivity.class);
                break;

            case R.id.layout_setting_login_password:
                openActivity(LoginPwdModifyActivity.class);
                break;

            case R.id.layout_setting_fund_password:
                // With no fund password yet, the setup screen is opened for a result so the label
                // can change on return; otherwise the modify screen opens without expecting a
                // result.
                boolean setFundPwd = AppSettings.PayPwdFlagPrefs.get(this);
                if (!setFundPwd) {
                    Intent intent = new Intent(this, FundPasswordActivity.class);
                    openActivityForResult(intent, 1);
                } else {
                    openActivity(FundPwdModifyActivity.class);
                }
                break;

            case R.id.layout_setting_fund_realname:
                openActivity(ModifyRealNameActivity.class);
                break;

            default:
                break;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed setup leaves the label as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 1 matches the one used for FundPasswordActivity in onClick; the label
            // is set directly rather than by re-reading the preference.
            case 1:
                //设置资金密码
                fundPwdStatusText.setText(R.string.has_set);
                break;
        }
    }
}
