/*
 * Confirms a submitted bank recharge by showing the amount passed in the "value" extra, followed
 * by the yuan unit. Its submit button leads to the recharge records when a user id is stored and
 * the agent flag is off; otherwise it shows a toast. In every case the screen then finishes.
 */
package com.cp99.tz01.lottery.ui.fragment.charge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.ui.activity.personalCenter.recharge.RechargeRecordActivity;
import com.cp99.tz01.lottery.util.ToastUtils;

/**
 *  充值页 提交成功控制界面
 */
public class BankChargeSuccessActivity extends BaseActivity {

    @BindView(R.id.text_charge_bank_success_money)
    TextView moneyEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_charge_success);
        // 获取传入的充值金额
        String value = getIntent().getStringExtra("value");
        // The label is built by string concatenation, so the extra is shown exactly as passed,
        // without formatting.
        moneyEdit.setText("充值金额"+value+getString(R.string.unit_yuan));
    }

    @OnClick({R.id.back_bank_charge_success, R.id.btn_charge_bank_success_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.back_bank_charge_success:
                finish();
                break;
            // 查看充值订单
            case R.id.btn_charge_bank_success_submit:
                // An empty stored user id is treated as not logged in.
                if (!TextUtils.isEmpty(AppSettings.UserIdPrefs.get(BankChargeSuccessActivity.this))) {
                    //全局一个标识
                    if (!AppSettings.AgentFlagPrefs.get(BankChargeSuccessActivity.this)) {
                        openActivity(RechargeRecordActivity.class);
                    } else {
                        ToastUtils.showCenteredResource(R.string.please_free_trial_limit, BankChargeSuccessActivity.this);
                    }
                } else {
                    ToastUtils.showCenteredResource(R.string.please_login, BankChargeSuccessActivity.this);
                }
               // Finishing on every branch means this screen closes whether or not the record
               // screen opened.
               finish();
                break;
        }
    }
}
