/*
 * Shows a fixed explanation screen from its layout; the only interaction is the back button, which
 * onClick handles by closing the activity.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.charge;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;

public class ChargeExplainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_explain);
    }

    @OnClick(R.id.back_charge_explain)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_charge_explain:
                finish();
                break;
        }
    }
}
