/*
 * Shows the trend charts for one lottery. The intent supplies the lottery id and title, the
 * presenter fetches that lottery's displays, and it calls back onTrendsLoaded with the chosen
 * display's children. Each child becomes a tab page holding a TrendFragment. Tapping the name row
 * opens a grid dialog at the top listing the presenter's displays; picking one goes through
 * presenter.selectTrend, which calls onTrendsLoaded again so the tabs and pages are rebuilt. A
 * page fetches its data only when it becomes current, through loadData from either the pager or
 * the tab strip.
 */
package com.cp99.tz01.lottery.ui.activity.trend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.TrendGridAdapter;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.betting.TrendItemEntity;
import com.cp99.tz01.lottery.ui.fragment.trend.TrendFragment;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 走势图总界面
 */
public class TrendActivity extends BaseActivity implements TrendDetailContract.TrendDetailView, OnTabSelectListener {
    @BindView(R.id.text_trend_name)
    TextView nameText;
    @BindView(R.id.text_trend_lottery_name)
    TextView lotteryNameText;
    @BindView(R.id.tab_trend)
    SlidingTabLayout tabs;
    @BindView(R.id.viewpager_trend)
    ViewPager viewpager;

    /**
     * One fragment per tab, in the same order as titles. Both are replaced on every onTrendsLoaded
     * and read by the pager adapter, so they must stay the same length.
     */
    private ArrayList<TrendFragment> fragments = new ArrayList<>();
    private DialogPlus popupWindow;
    private boolean popupShowing = false;
    private TrendDetailContract.TrendDetailPresenter presenter;
    private String lotteryId;
    /**
     * Last grid position picked in the dialog. The presenter keeps its own index and ignores a
     * repeat of the current one.
     */
    private int selectedLotteryIndex;
    /**
     * Tab captions filled in onTrendsLoaded in the same order as fragments; getPageTitle reads
     * them by position.
     */
    String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend);
        // The presenter must exist before the lifecycle calls below and before loadTrends, since
        // its callback writes into the bound views.
        presenter = new TrendDetailPresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        tabs.setOnTabSelectListener(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to a page triggers its fetch. Tapping a tab goes through onTabSelect
                // instead, so both routes end in loadData.
                if (fragments.get(position)!=null){
                    fragments.get(position).loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The lottery id is both the request key and the "value" argument passed to every
        // fragment.
        lotteryId=getIntent().getStringExtra("id");
        lotteryNameText.setText(getIntent().getStringExtra("title"));
        presenter.loadTrends(lotteryId);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();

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


    @Override
    public void onTrendsLoaded(int index, String name, List<TrendItemEntity> trends) {
        titles = new String[trends.size()];
        nameText.setText(name);
        viewpager.setOffscreenPageLimit(trends.size());
        fragments.clear();
        int i = 0;
        for (TrendItemEntity s : trends) {
            titles[i] = s.getDisplayName();
            TrendFragment fragment = new TrendFragment();
            Bundle args = new Bundle();
            args.putInt("position", i);
            args.putString("value", lotteryId);
            args.putString("id", s.getDisplayId());
            fragment.setArguments(args);
            fragments.add(fragment);
            i++;
        }
        // A new adapter each time replaces the old pages. The tabs are attached after the adapter
        // is set so they read the new titles.
        TrendPagerAdapter adapter = new TrendPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tabs.setViewPager(viewpager);
        tabs.setCurrentTab(0);
        tabs.notifyDataSetChanged();
        // The first page becomes current without a page change, so it is loaded here directly.
        if (fragments.size()>0&&fragments.get(0)!=null){
            fragments.get(0).loadData();
        }
    }

    @Override
    public void onTabSelect(int position) {
        if (fragments.get(position)!=null){
            fragments.get(position).loadData();
        }

    }

    @Override
    public void onTabReselect(int position) {

    }

    @OnClick({R.id.back_trend, R.id.layout_trend_name})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_trend:
                finish();
                break;
            case R.id.layout_trend_name:
                // The name row toggles: a visible dialog is closed, otherwise a fresh one is
                // built.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupShowing = false;
                    popupWindow.dismiss();
                } else {
                    showLotteryPopup();
                }
                break;
        }
    }

    private void showLotteryPopup() {
        // Three-column grid over the presenter's full display list. Each opening builds a new
        // dialog and adapter from the current list.
        GridHolder config = new GridHolder(3);
        TrendGridAdapter adapter = new TrendGridAdapter(this);
        adapter.setItems(presenter.getTrends());
        // Anchored at the top with a 44dp top margin, 10dp side padding and 12dp bottom padding.
        // It is cancelable, so tapping outside or pressing back closes it and runs onDismiss.
        popupWindow = DialogPlus.newDialog(this).setContentHolder(config).setGravity(Gravity.TOP).setAdapter(adapter).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(DialogPlus dialog, Object object, View view, int position) {
                popupShowing = false;
                // Asks the presenter to switch displays. It does nothing if the entry is already
                // current; otherwise onTrendsLoaded rebuilds the tabs.
                selectedLotteryIndex = position;
                presenter.selectTrend(selectedLotteryIndex);
                popupWindow.dismiss();
            }
        }).setPadding(
                ViewUtils.dpToPxRounded(10.0F, this), 0,
                ViewUtils.dpToPxRounded(10.0F, this), ViewUtils.dpToPxRounded(12.0F, this)
        ).setExpanded(false).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus popupWindow) {
                popupShowing = false;
            }
        }).setCancelable(true).setMargin(
                0, ViewUtils.dpToPxRounded(44.0F, this),
                0, 0
        ).create();

        if (popupWindow != null) {
            popupShowing = true;
            popupWindow.show();
        }
    }

    /**
     * Serves the activity's fragments and titles lists directly, so it reflects whatever
     * onTrendsLoaded last stored.
     */
    private class TrendPagerAdapter extends FragmentStatePagerAdapter {

        public TrendPagerAdapter(FragmentManager fm) {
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
            return titles[position];
        }
    }
}
