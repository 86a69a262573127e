/*
 * Hosts an order-list fragment in this screen's container, passing it a "type" flag of true and a
 * back listener. Back presses go to the fragment rather than closing the screen directly, so the
 * activity finishes only when the fragment calls onBack.
 */
package com.cp99.tz01.lottery.ui.activity.lotteryOrder;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.ui.fragment.lotteryOrder.LotteryOrderFragment;

public class LotteryOrderActivity extends BaseActivity {

    private LotteryOrderFragment orderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_order);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        orderFragment = new LotteryOrderFragment();
        Bundle args = new Bundle();
        args.putBoolean("type", true);
        orderFragment.setArguments(args);
        orderFragment.setBackListener(new LotteryOrderFragment.BackListener() {
            @Override
            public void onBack() {
                LotteryOrderActivity.this.finish();
            }
        });
        transaction.add(R.id.layout_lottery_order, orderFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the screen never closes here; if orderFragment
        // were null the press would simply be ignored.
        if (orderFragment != null) {
            orderFragment.onBackPressed();
        }
    }

}
