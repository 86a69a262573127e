/*
 * Shows one recharge record passed in the launching intent under the key "data", filling five
 * labels from it and offering only a back button. Without that extra, the labels keep their layout
 * text.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.homepage.RechargeRecordEntity;

public class RecordDetailActivity extends BaseActivity {

    @BindView(R.id.text_record_item_trade_no)
    TextView tradeNoText;

    @BindView(R.id.text_record_item_trade_time)
    TextView tradeTimeText;

    @BindView(R.id.text_record_item_trade_way)
    TextView tradeWayText;

    @BindView(R.id.text_record_item_trade_status)
    TextView tradeStatusText;

    @BindView(R.id.text_record_item_trade_money)
    TextView tradeMoneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        RechargeRecordEntity record = getIntent().getParcelableExtra("data");
        if (record != null) {
            tradeNoText.setText(record.getUserRechargeId());
            tradeTimeText.setText(record.getCreateTime());
            tradeWayText.setText(record.getRechargeTypeDesc());
            tradeStatusText.setText(record.getStatusDesc());
            // String concatenation prints the fee's own text form with the unit string appended
            // directly, with no separator.
            tradeMoneyText.setText(record.getTotalFee() + getString(R.string.unit_yuan));
        }
    }

    /**
     * Only the back view is bound, so the switch has a single real case.
     */
    @OnClick(R.id.back_record_item) void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_record_item:
                finish();
                break;
            default:
                break;
        }
    }
}
