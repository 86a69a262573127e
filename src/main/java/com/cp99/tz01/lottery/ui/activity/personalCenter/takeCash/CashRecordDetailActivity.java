/*
 * Fills six text fields of a withdrawal detail screen from the CashRecordEntity in the launching
 * intent, and closes on the back control.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.takeCash;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.homepage.CashRecordEntity;

/**
 * 提现详情
 */
public class CashRecordDetailActivity extends BaseActivity {

    @BindView(R.id.text_cash_detail_no)
    TextView cashNoText;

    @BindView(R.id.text_cash_detail_time)
    TextView cashTimeText;

    @BindView(R.id.text_cash_detail_bank)
    TextView cashBankText;

    @BindView(R.id.text_cash_detail_bank_no)
    TextView bankNoText;

    @BindView(R.id.text_cash_detail_status)
    TextView statusText;

    @BindView(R.id.text_cash_detail_money)
    TextView moneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_record_detail);

        // The record is passed under the "data" key by CashRecordActivity.onItemClick; without it
        // the fields keep their layout defaults.
        CashRecordEntity entity = getIntent().getParcelableExtra("data");
        if (entity != null) {
            // Each field takes the entity's value as it is; the bank number is shown without
            // passing through a mask like CashActivity.maskBankNo.
            cashNoText.setText(entity.getUserTakeFeeId());
            cashTimeText.setText(entity.getTakeFeeTime());
            cashBankText.setText(entity.getBankName());
            bankNoText.setText(entity.getBankNo());
            statusText.setText(entity.getStatusDesc());
            // The amount is the entity's fee followed by the unit_yuan string, so a fee of 100
            // becomes "100" with that string appended.
            moneyText.setText(entity.getTakeFee() + getString(R.string.unit_yuan));
        }
    }

    @OnClick({R.id.back_cash_detail})
    void onClick(View view){
        switch (view.getId()) {
            // Only the back id is bound, so it is the sole case.
            case R.id.back_cash_detail:
                finish();
        }
    }

}
