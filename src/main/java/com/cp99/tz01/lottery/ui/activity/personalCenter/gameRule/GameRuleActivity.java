/*
 * Shows play rules with one tab per lottery type. onCreate attaches an empty pager adapter to the
 * tab strip, then requests the rule list. When the list arrives, one GameRuleFragment is built per
 * entry, with the rule content as its argument and the type name as its tab title. The fragments
 * and titles lists are shared by showRules and the adapter and must stay the same length and
 * order. Missing data shows a no-data toast, a failed request shows the server message or a
 * network error, and leaving the screen cancels the request.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.gameRule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.api.ApiManager;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.base.BaseObserver;
import com.cp99.tz01.lottery.entity.homepage.LotteryRuleEntity;
import com.cp99.tz01.lottery.entity.homepage.LotteryTypeRuleListEntity;
import com.cp99.tz01.lottery.ui.fragment.gameRule.GameRuleFragment;
import com.cp99.tz01.lottery.util.RequestHeaders;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 玩法说明：每个彩种一个标签页，页内以网页显示其规则。
 */
public class GameRuleActivity extends BaseActivity {

    @BindView(R.id.tl_game_rule)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager_game_rule)
    ViewPager mViewPager;

    /**
     * Parallel to titles: index i is a page and titles.get(i) is its tab label. Both lists are
     * final, so the adapter always reads the same instances that showRules refills.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();
    private GameRulePagerAdapter pagerAdapter;
    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rule);
        disposables = new CompositeDisposable();
        pagerAdapter = new GameRulePagerAdapter(getSupportFragmentManager());
        // The adapter is attached before setViewPager so the tab strip reads titles from a pager
        // that already has an adapter, at first with zero pages.
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        loadRules();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @OnClick(R.id.back_game_rule)
    void onClick(View view) {
        finish();
    }

    private void loadRules() {
        ApiManager.getInstance().getApiService()
                .queryLotteryTypeRuleList(RequestHeaders.buildHeaders(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LotteryTypeRuleListEntity>(this) {
                    @Override
                    public void onHandleSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onHandleSuccess(LotteryTypeRuleListEntity data) {
                        // Only null data or a null list shows the toast. An empty list passes
                        // through and simply produces no tabs.
                        if (data != null && data.getLotteryTypeRuleList() != null) {
                            showRules(data.getLotteryTypeRuleList());
                        } else {
                            ToastUtils.showCenteredResource(R.string.no_data_respond, GameRuleActivity.this);
                        }
                    }

                    @Override
                    public void onHandleError(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showCenteredResource(R.string.network_error, GameRuleActivity.this);
                        } else {
                            ToastUtils.showCentered(msg, GameRuleActivity.this);
                        }
                    }

                    @Override
                    public void onHandleComplete() {
                    }
                });
    }

    /**
     * Clears both lists, then rebuilds them in the server's order. For example, three rules give
     * three fragments and three titles at positions 0 to 2.
     */
    private void showRules(List<LotteryRuleEntity> rules) {
        fragments.clear();
        titles.clear();
        for (LotteryRuleEntity rule : rules) {
            GameRuleFragment fragment = new GameRuleFragment();
            Bundle bundle = new Bundle();
            // The content travels in the fragment's arguments, which the system keeps if it
            // recreates the fragment.
            bundle.putString("data", rule.getContent());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(rule.getLotteryTypeName());
        }
        // The pager and the tab strip are notified separately. The strip rebuilds its tabs from
        // the adapter's titles when told to.
        pagerAdapter.notifyDataSetChanged();
        mTabLayout.notifyDataSetChanged();
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager does not already hold a
     * fragment for that position.
     */
    private class GameRulePagerAdapter extends FragmentPagerAdapter {

        GameRulePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on titles having an entry for every page index.
            return titles.get(position);
        }
    }
}
