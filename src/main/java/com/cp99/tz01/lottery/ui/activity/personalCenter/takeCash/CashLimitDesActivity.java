/*
 * Shows the fixed layout that explains the withdrawal limit, with a back control that closes the
 * screen.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;

/**
 * 提现额度说明
 */
public class CashLimitDesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_limit_des);
    }

    @OnClick(R.id.back_charge_limit_description)
    void onClick(View view) {
        // Only the back id is bound here, so it is the sole case.
        switch (view.getId()) {
            case R.id.back_charge_limit_description:
                finish();
        }
    }
}
