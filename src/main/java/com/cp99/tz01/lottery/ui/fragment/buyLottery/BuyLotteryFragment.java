/*
 * Shows lottery categories as tabs over a pager, with one category page per lottery type. The
 * presenter is created in initView, and the list it loads arrives in showLotteryTypes. That method
 * either builds the pages or falls back to a swipe-to-refresh layout for a retry. Loading starts
 * only from loadIfPending or a swipe refresh, because start does nothing here. When a tab other
 * than the first is selected, a copy of the first tab's title is pinned in a fixed header that
 * selects the first tab again, and the copy is removed on returning to the first page.
 */
package com.cp99.tz01.lottery.ui.fragment.buyLottery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.entity.betting.LotteryTypeEntity;
import com.cp99.tz01.lottery.ui.activity.allLottery.AllLotteryActivity;
import com.cp99.tz01.lottery.ui.fragment.buyLotCategory.BuyLotCategoryV2Fragment;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.FixedSlidingTabLayout;
import com.cp99.tz01.lottery.widget.FriendlySwipeRefreshLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 投注界面
 */
public class BuyLotteryFragment extends BaseFragment implements BuyLotteryContract.LotteryView
        , FixedSlidingTabLayout.OnFixedTabScrollListener, OnTabSelectListener {

    private BuyLotteryContract.Presenter presenter;
    @BindView(R.id.viewpager_buy_lottery)
    ViewPager mViewPager;
    @BindView(R.id.layout_fix_head)
    RelativeLayout fixHeadLayout;
    @BindView(R.id.tl_buy_lottery)
    FixedSlidingTabLayout mTabLayout;
    @BindView(R.id.srl_buy_lottery)
    FriendlySwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set when a swipe refresh starts a load and cleared by showLotteryTypes on both of its
     * branches, so repeated swipes during one request do not send more requests.
     */
    private boolean refreshing = false;
    /**
     * Offset from the previous scroll callback at position 0; a drop in it means the pager is
     * moving back toward the first page.
     */
    private float lastScrollOffset;
    /**
     * Holds the category pages built from the last non-empty result; it is cleared and refilled on
     * each such result.
     */
    private ArrayList<Fragment> categoryFragments = new ArrayList<>();
    /**
     * True until loadIfPending has sent the first request; reset in initView so a recreated view
     * loads again.
     */
    private boolean pendingLoad = true;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy_lottery, container, false);
    }

    @Override
    public void initView(View self) {
        pendingLoad = true;
        // The presenter keeps this fragment as its view until its onDestroy nulls that reference.
        presenter = new BuyLotteryPresenter(getContext(), this);
        mTabLayout.setOnTabSelectListener(this);
        mTabLayout.setFixPageScrolledListener(this);
        setupRefresh();
        presenter.start();
    }

    @Override
    public void onFixPageScrolled(FixedSlidingTabLayout tabLayout, int position, int positionOffset, int positionOffsetPixels, int scrollViewOffset) {

    }

    @Override
    public void onTabSelect(int position) {
        // Any tab after the first gets the pinned header; selecting the first removes it, since
        // that tab is then the selected one.
        if (position > 0) {
            addFixHeadTab();
        } else {
            fixHeadLayout.removeAllViews();
        }
    }

    private void addFixHeadTab() {
        // The child-count check keeps at most one header copy, however many later tabs are
        // selected in a row.
        if (fixHeadLayout.getChildCount() == 0) {
            // Without tabs or an adapter there is no first title to copy, so nothing is added.
            if (mTabLayout.getTabCount() > 0 && mViewPager.getAdapter() != null) {
                final View tab = View.inflate(getContext(), R.layout.layout_tab, null);
                CharSequence fixHeadContent = mViewPager.getAdapter().getPageTitle(0);
                TextView textView = (TextView) tab.findViewById(R.id.tv_tab_title);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                if (fixHeadContent != null) {
                    textView.setText(fixHeadContent);
                }
                // Tapping the pinned copy selects the first tab.
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTabLayout.setCurrentTab(0);
                    }
                });
                // The copy fills the header's height, with margins of 12 dp left and 7 dp right
                // and padding of 20 dp left and 3 dp right inside the tab.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                int marginLeft = ViewUtils.dpToPxRounded(12.0f, getContext());
                int marginRight = ViewUtils.dpToPxRounded(7.0f, getContext());
                params.setMargins(marginLeft, 0, marginRight, 0);
                tab.setPadding(ViewUtils.dpToPxRounded(20.0f, getContext()), 0, ViewUtils.dpToPxRounded(3.0f, getContext()), 0);
                fixHeadLayout.addView(tab, params);
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only scrolling from the first page is tracked. For example, offsets of 0.6 and then 0.4
        // mean a swipe back toward page 0, so the header is removed; 0.4 and then 0.6 leave it in
        // place.
        if (position == 0) {
            if (lastScrollOffset > positionOffset && fixHeadLayout.getChildCount() > 0) {
                fixHeadLayout.removeAllViews();
            }
            lastScrollOffset = positionOffset;
        }
    }

    @OnClick(R.id.text_buy_lottery_all)
    void onClick(View view) {
        // Only the all-lottery label is bound to this handler, and it opens AllLotteryActivity
        // with an empty bundle.
        if (view.getId() == R.id.text_buy_lottery_all) {
            openActivity(AllLotteryActivity.class, new Bundle());
        }
    }

    /**
     * 加载彩种数据
     */
    public void loadIfPending() {
        // The flag is cleared before the request, so a second call does nothing even if the load
        // later fails. A null presenter, before initView runs, leaves the load pending.
        if (pendingLoad && null != presenter) {
            pendingLoad = false;
            presenter.loadLotteryTypes();
        }

    }

    /**
     * 更新彩种分类
     */
    private void setupRefresh() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!refreshing) {
                    refreshing = true;
                    presenter.loadLotteryTypes();
                }
            }
        });
    }


    public void refreshCategories() {
        // Calls onEmpty on every category page built so far; with no pages yet it does nothing.
        if (categoryFragments != null && categoryFragments.size() > 0) {
            for (Fragment fragment : categoryFragments) {
                if (fragment instanceof BuyLotCategoryV2Fragment) {
                    ((BuyLotCategoryV2Fragment) fragment).onEmpty();
                }
            }
        }
    }

    @Override
    public void showLotteryTypes(List<LotteryTypeEntity> result) {
        if (result != null && result.size() > 0) {
            // A non-empty list swaps the refresh layout out for the pager; if the pager was
            // already showing, the visibility stays as it is.
            if (ViewUtils.isVisible(mSwipeRefreshLayout)) {
                refreshing = false;
                mSwipeRefreshLayout.setRefreshing(false);
                ViewUtils.setVisibleOrGone(mSwipeRefreshLayout, false);
                ViewUtils.setVisibleOrGone(mViewPager, true);
            } else if (!ViewUtils.isVisible(mViewPager)) {
                ViewUtils.setVisibleOrGone(mViewPager, true);
            }
            // A limit equal to the page count keeps every category page alive offscreen, so
            // switching tabs does not rebuild them.
            mViewPager.setOffscreenPageLimit(result.size());
            categoryFragments.clear();
            int i = 0;
            String[] mTitles = new String[result.size()];
            for (LotteryTypeEntity entity : result) {
                // Each page gets its type code under "type" and its lotteries under "data"; the
                // tab title comes from the type name at the same index.
                BuyLotCategoryV2Fragment fragment = new BuyLotCategoryV2Fragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", entity.getLotteryType());
                bundle.putParcelableArrayList("data", entity.getLotteryList());
                fragment.setArguments(bundle);
                categoryFragments.add(fragment);
                mTitles[i] = entity.getLotteryTypeName();
                i++;
            }
            // Titles and pages line up by index, so title i labels page i.
            mTabLayout.setupWithViewPager(mViewPager, mTitles, getActivity(), categoryFragments);
        } else {
            // An empty or null list, which includes the presenter's error path, shows the refresh
            // layout so the user can pull to retry, and stops the spinner.
            if (!ViewUtils.isVisible(mSwipeRefreshLayout)) {
                ViewUtils.setVisibleOrGone(mSwipeRefreshLayout, true);
                ViewUtils.setVisibleOrGone(mViewPager, false);
            }
            refreshing = false;
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter cancel its running requests and drop its reference to this view.
        presenter.onDestroy();
    }

}
