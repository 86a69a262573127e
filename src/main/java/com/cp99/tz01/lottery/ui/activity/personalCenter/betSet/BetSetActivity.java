/*
 * Shows one tab per lottery type; each page is a BetSetFragment given that type's play list.
 * onCreate builds the pager adapter and the tab strip, then creates the presenter, whose onCreate
 * starts the type query. The reply arrives in showTypes, which rebuilds the fragment list and
 * refreshes both the pager and the tabs. The fragments list and the adapter's types list are read
 * together by position and must stay the same length.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.betSet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.homepage.LotteryTypeEntity;
import com.cp99.tz01.lottery.ui.fragment.betSet.BetSetFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩种设置页面
 */
public class BetSetActivity extends BaseActivity implements BetSetContract.BetSetView, OnTabSelectListener {
    @BindView(R.id.viewpager_setting)
    ViewPager mViewPager;
    @BindView(R.id.tl_setting)
    SlidingTabLayout mTabLayout;

    private BetSetPagerAdapter pagerAdapter;
    private BetSetContract.BetSetPresenter presenter;
    /**
     * The pager adapter reads this list for its count and its pages; showTypes refills it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_set);
        setupViewPager(savedInstanceState);
    }


    private void setupViewPager(Bundle savedInstanceState) {
        pagerAdapter = new BetSetPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Created after the adapter exists, because its onCreate starts the query whose reply
        // calls showTypes, and showTypes uses pagerAdapter.
        presenter = new BetSetPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.back_setting)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_setting:
                finish();
                break;
        }
    }

    @Override
    public void showTypes(List<LotteryTypeEntity> types) {
        // Clearing first keeps a second reply from stacking extra tabs; an empty type list leaves
        // no tabs.
        fragments.clear();
        for (LotteryTypeEntity type : types) {
            BetSetFragment fragment = new BetSetFragment();
            Bundle bundle = new Bundle();
            // The fragment gets its play list under the "data" argument key.
            bundle.putParcelableArrayList("data", type.getLotteryPlayList());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter.setTypes(types);
        // The pager is notified before the tab strip, so the tabs rebuild from the new count and
        // titles.
        pagerAdapter.notifyDataSetChanged();
        mTabLayout.notifyDataSetChanged();
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    private class BetSetPagerAdapter extends FragmentPagerAdapter {
        private List<LotteryTypeEntity> types;

        public BetSetPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setTypes(List<LotteryTypeEntity> types) {
            this.types = types;
        }

        @Override
        public int getCount() {
            // The count comes from fragments, while titles come from types at the same position.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types.get(position).getLotteryTypeName();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
