/*
 * Shows lottery trend charts as tabbed pages, with a grid dialog to pick the lottery and another
 * to pick the trend type. The presenter loads lotteries and trends and calls back into
 * onLotteriesLoaded and onTrendsLoaded. onTrendsLoaded rebuilds the list of TrendFragment pages,
 * which the inner pager adapter reads directly. A weakly held Handler starts the first page's load
 * shortly afterwards. Picking a new lottery empties the tabs and asks the presenter to refresh the
 * trends once the dialog has closed. Two flags track which dialog is open, and the arrow icon
 * follows the trend picker's flag.
 */
package com.cp99.tz01.lottery.ui.activity.trend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.HomeTrendAdapter;
import com.cp99.tz01.lottery.adapter.TrendGridAdapter;
import com.cp99.tz01.lottery.base.BaseFragment;
import com.cp99.tz01.lottery.entity.betting.TrendItemEntity;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.ui.fragment.trend.TrendFragment;
import com.cp99.tz01.lottery.widget.dialog.DialogBuilder;
import com.cp99.tz01.lottery.widget.dialog.DialogDismissListener;
import com.cp99.tz01.lottery.widget.dialog.DialogItemClickListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeTrendFragment extends BaseFragment implements TrendListContract.TrendListView, com.flyco.tablayout.listener.OnTabSelectListener {
    @BindView(R.id.text_home_trend_select_name)
    TextView selectLotteryName;
    @BindView(R.id.text_home_trend_name)
    TextView nameText;
    @BindView(R.id.image_home_trend_name_triangle)
    ImageView nameTriangleImage;
    @BindView(R.id.tab_home_trend)
    SlidingTabLayout tabs;
    @BindView(R.id.layout_home_trend)
    LinearLayout trendLayout;
    @BindView(R.id.viewpager_home_trend)
    ViewPager viewpager;
    @BindView(R.id.layout_network_error)
    LinearLayout networkErrorLayout;
    /**
     * Titles run parallel to fragments by index, and getPageTitle reads them by position.
     */
    String[] tabTitles;
    private TrendListContract.TrendListPresenter presenter;
    /**
     * Set while the trend-type picker is open; the arrow animation reads it at its end to choose
     * the up or down icon.
     */
    private boolean trendTypeShowing = false;
    private boolean lotterySelectorShowing = false;
    private ArrayList<TrendFragment> fragments = new ArrayList<>();
    /**
     * Makes loadDefaultTrend run once; it is set again only by initView.
     */
    private boolean needsLoad = true;
    /**
     * Set when a lottery is picked, so the dismiss listener knows whether to rebuild the tabs and
     * refresh.
     */
    private boolean lotteryChanged = false;
    private TrendHandler refreshHandler;
    private DialogPlus trendTypePicker;
    private DialogBuilder lotterySelectorDialog;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_trend, container, false);
    }

    @Override
    public void initView(View contentViewRoot) {
        ViewUtils.setVisibleOrGone(networkErrorLayout, false);
        needsLoad = true;
        presenter = new TrendListPresenterImpl(getContext(), this);
        tabs.setOnTabSelectListener(this);
        // Selecting a page by swiping or programmatically starts that page's data load.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check skips callbacks for positions the current list no longer has,
                // for example right after it has been cleared.
                if (fragments.size() > position && fragments.get(position) != null) {
                    fragments.get(position).loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running arrow rotation when the fragment leaves the foreground.
        nameTriangleImage.clearAnimation();
    }

    /**
     * Loads the default lottery once, and only after initView has created the presenter.
     */
    public void loadDefaultTrend() {
        if (needsLoad && presenter != null) {
            needsLoad = false;
            showContent();
            selectLotteryName.setText(R.string.lottery_trend_default_lottery_name);
            presenter.setLotteryId("3");
            presenter.loadTrends("3");
        }
    }

    public void showContent() {
        ViewUtils.setVisibleOrGone(trendLayout, true);
        ViewUtils.setVisibleOrGone(networkErrorLayout, false);
    }

    @Override
    public void onTrendsLoaded(String value, String name, List<TrendItemEntity> trendItems) {
        // Each call replaces all pages: old fragments are dropped, and a new adapter is set so the
        // pager and tabs pick up the new count and titles.
        tabTitles = new String[trendItems.size()];
        nameText.setText(name);
        // The offscreen limit is the page count, so every page stays alive once created; with no
        // items it falls back to 1.
        viewpager.setOffscreenPageLimit(trendItems.size() == 0 ? 1 : trendItems.size());

        fragments.clear();
        int i = 0;
        for (TrendItemEntity item : trendItems) {
            tabTitles[i] = item.getDisplayName();
            final TrendFragment fragment = new TrendFragment();
            Bundle bundle = new Bundle();
            // Each page gets its index, the lottery value and the trend display id as arguments.
            bundle.putInt("position", i);
            bundle.putString("value", value);
            bundle.putString("id", item.getDisplayId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
            i++;
        }
        TrendPagerAdapter adapter = new TrendPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(adapter);
        tabs.setViewPager(viewpager);
        tabs.setCurrentTab(0);
        tabs.notifyDataSetChanged();

        // Setting a new adapter gives page 0 no selection callback, so its load is triggered by a
        // message sent after 100 ms.
        if (fragments.size() > 0 && fragments.get(0) != null) {
            refreshHandler = new TrendHandler(fragments.get(0));
            refreshHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    @Override
    public void onLotteriesLoaded() {
        // Lotteries are laid out three per row, with the presenter's current index marked as
        // selected.
        GridHolder config = new GridHolder(3);
        HomeTrendAdapter adapter = new HomeTrendAdapter(getContext());
        adapter.setSelectedPosition(presenter.getLotteryIndex());
        adapter.setEntities(presenter.getLotteries());
        lotterySelectorDialog = DialogBuilder.newDialog(getContext()).setContentHolder(config).setGravity(Gravity.TOP).setAdapter(adapter).setOnItemClickListener(new DialogItemClickListener() {
            @Override
            public void onItemClick(DialogBuilder dialog, Object item, View view, int position) {
                // Picking a lottery only marks the change and dismisses; the tab rebuild and the
                // refresh happen in the dismiss listener.
                lotteryChanged = true;
                lotterySelectorShowing = false;
                presenter.selectLottery(position);
                selectLotteryName.setText(presenter.getLotteries().get(position).getLotteryName());
                lotterySelectorDialog.dismiss();
            }
        }).setExpanded(false).setOnDismissListener(new DialogDismissListener() {
            @Override
            public void onDismiss(DialogBuilder dialog) {
                lotterySelectorShowing = false;
                // Closing the dialog without a pick leaves the current tabs and trends untouched.
                if (lotteryChanged) {
                    resetTabs();
                    lotteryChanged = false;
                    presenter.refreshTrends();
                }
            }
        }).setPadding(com.cp99.tz01.lottery.util.ViewUtils.dpToPxRounded(10.0f, getContext()), 0, com.cp99.tz01.lottery.util.ViewUtils.dpToPxRounded(10.0f, getContext()), com.cp99.tz01.lottery.util.ViewUtils.dpToPxRounded(12.0f, getContext())).setCancelable(true).setMargin(0, com.cp99.tz01.lottery.util.ViewUtils.dpToPxRounded(44.0f, getContext()), 0, 0).create();
        // Horizontal spacing is applied after create(), once the holder's grid view exists.
        if (config.getInflatedView() != null && config.getInflatedView() instanceof GridView) {
            ((GridView) config.getInflatedView()).setHorizontalSpacing(com.cp99.tz01.lottery.util.ViewUtils.dpToPxRounded(12.0f, getContext()));
        }
        if (lotterySelectorDialog != null) {
            lotterySelectorShowing = true;
            lotterySelectorDialog.show();
        }
    }

    /**
     * Empties the titles, pages and name and installs an empty adapter, so nothing stale is shown
     * until onTrendsLoaded fills the pager again.
     */
    private void resetTabs() {
        if (tabTitles != null) {
            tabTitles = new String[0];
        }
        nameText.setText("");
        fragments.clear();
        TrendPagerAdapter adapter = new TrendPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(adapter);
        tabs.setViewPager(viewpager);
        tabs.notifyDataSetChanged();
    }

    @OnClick({R.id.layout_network_error, R.id.layout_home_trend_name, R.id.layout_home_trend_all_lottery})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_network_error:
                // Tapping the error layout clears needsLoad and reloads the lottery list.
                needsLoad = false;
                presenter.loadLotteries();
                break;
            case R.id.layout_home_trend_all_lottery:
                if (trendTypePicker != null) {
                    trendTypePicker.dismiss();
                }
                // This control toggles: it closes an open lottery dialog, or otherwise asks the
                // presenter for lotteries, whose callback builds and shows a new dialog.
                if (lotterySelectorDialog != null && lotterySelectorDialog.isShowing()) {
                    lotterySelectorShowing = false;
                    lotterySelectorDialog.dismiss();
                } else
                    presenter.loadLotteries();
                break;
            case R.id.layout_home_trend_name:
                if (lotterySelectorDialog != null) {
                    lotterySelectorDialog.dismiss();
                }
                // This control toggles the trend picker, and the lottery dialog is always
                // dismissed first so the two are never open together.
                if (trendTypePicker != null && trendTypePicker.isShowing()) {
                    trendTypeShowing = false;
                    trendTypePicker.dismiss();
                } else {
                    showTrendTypePicker();
                    rotateArrow();
                }
                break;
            default:
                break;
        }
    }

    private void showTrendTypePicker() {
        Holder config = new GridHolder(3);
        TrendGridAdapter adapter = new TrendGridAdapter(getContext());
        adapter.setItems(presenter.getTrends());
        trendTypePicker = DialogPlus.newDialog(getContext()).setContentHolder(config).setGravity(Gravity.TOP).setAdapter(adapter).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(DialogPlus picker, Object item, View view, int position) {
                trendTypeShowing = false;
                presenter.selectTrend(position);
                trendTypePicker.dismiss();
            }
        }).setExpanded(false).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus picker) {
                trendTypeShowing = false;
                rotateArrow();
            }
        }).setPadding(com.cp99.tz01.lottery.util.ViewUtils.dpToPxRounded(10.0f, getContext()), 0, com.cp99.tz01.lottery.util.ViewUtils.dpToPxRounded(10.0f, getContext()), com.cp99.tz01.lottery.util.ViewUtils.dpToPxRounded(12.0f, getContext())).setCancelable(true).setMargin(0, com.cp99.tz01.lottery.util.ViewUtils.dpToPxRounded(44.0f, getContext()), 0, 0).create();
        if (config.getInflatedView() != null && config.getInflatedView() instanceof GridView) {
            ((GridView) config.getInflatedView()).setHorizontalSpacing(com.cp99.tz01.lottery.util.ViewUtils.dpToPxRounded(12.0f, getContext()));
        }
        if (trendTypePicker != null) {
            trendTypeShowing = true;
            trendTypePicker.show();
        }
    }

    private void rotateArrow() {
        // Turns the arrow 180° around its centre over 300 ms; at the end the animation is cleared
        // and the icon is swapped, so the final direction comes from the image and not from the
        // rotation.
        Animation rotateAnim = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF
                , 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(300);
        rotateAnim.setInterpolator(new AccelerateInterpolator());
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (nameTriangleImage != null) {
                    nameTriangleImage.clearAnimation();
                }
                // Up while the trend picker is showing, down otherwise.
                if (trendTypeShowing) {
                    nameTriangleImage.setImageResource(R.mipmap.ic_white_triangle_up);
                } else {
                    nameTriangleImage.setImageResource(R.mipmap.ic_white_triangle_down);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        nameTriangleImage.startAnimation(rotateAnim);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Tapping a tab loads that page's data, as swiping to it does.
        if (fragments.size() > 0 && fragments.get(position) != null) {
            fragments.get(position).loadData();
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Reads the fragment's live lists, so getCount and titles always match the most recently built
     * pages.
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
            return tabTitles[position];
        }
    }

    /**
     * Holds the first page weakly, so the delayed message does not keep a discarded fragment
     * alive; if it has been collected, the message does nothing.
     */
    class TrendHandler extends Handler {
        private final WeakReference<TrendFragment> fragmentRef;

        private TrendHandler(TrendFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            TrendFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.loadData();
            }
        }
    }
}
