/*
 * Screen with a back button, a sliding tab layout and a ViewPager inflated from
 * activity_reward_detail. The two view fields are filled by RewardDetailActivity_ViewBinding.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.rewardDetail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

public class RewardDetailActivity extends BaseActivity {

            @BindView(R.id.tl_reward_detail)
            SlidingTabLayout mTabLayout;

            @BindView(R.id.viewpager_reward_detail)
            ViewPager mViewPager;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        setContentView(R.layout.activity_reward_detail);
            }

            /**
             * The back view is the only bound click target, so the default branch does nothing.
             */
            @OnClick({ R.id.back_reward_detail })
            void onClick(View v) {
                        switch (v.getId()) {
                        case R.id.back_reward_detail:
                                    finish();
                                    break;
                        default:
                                    break;
                        }
            }
}
